// Stand-in for org.apache.commons.collections4.Predicate (commons-collections4): the lambda type of
// CollectionUtils.a(Iterable, Predicate) and FluentIterable.filter.
package org.apache.commons.collections4;

public interface Predicate<T> {

    boolean evaluate(T object);
}
