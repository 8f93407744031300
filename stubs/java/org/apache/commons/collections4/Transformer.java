// Stand-in for org.apache.commons.collections4.Transformer (commons-collections4): the lambda type
// of FluentIterable.transform.
package org.apache.commons.collections4;

public interface Transformer<I, O> {

    O transform(I input);
}
