// Stand-in for org.apache.commons.collections4.FluentIterable (commons-collections4), as called by
// the app: a lazy view; filter and transform run only while the result is iterated.
package org.apache.commons.collections4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class FluentIterable<E> implements Iterable<E> {

    private final Iterable<E> source;

    private FluentIterable(Iterable<E> source) {
        this.source = source;
    }

    public static <T> FluentIterable<T> of(Iterable<T> iterable) {
        if (iterable == null) {
            throw new NullPointerException("Iterable must not be null");
        }
        return new FluentIterable<>(iterable);
    }

    public FluentIterable<E> filter(Predicate<? super E> predicate) {
        return new FluentIterable<>(() -> new Iterator<E>() {
            private final Iterator<E> it = source.iterator();
            private E next;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && it.hasNext()) {
                    E candidate = it.next();
                    if (predicate.evaluate(candidate)) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }
        });
    }

    public <O> FluentIterable<O> transform(Transformer<? super E, ? extends O> transformer) {
        return new FluentIterable<>(() -> new Iterator<O>() {
            private final Iterator<E> it = source.iterator();

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public O next() {
                return transformer.transform(it.next());
            }
        });
    }

    public List<E> toList() {
        List<E> list = new ArrayList<>();
        for (E e : this) {
            list.add(e);
        }
        return list;
    }

    @Override
    public Iterator<E> iterator() {
        return source.iterator();
    }
}
