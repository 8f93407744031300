// Stand-in for com.google.common.collect.FluentIterable (guava) under its shrunk name, as called
// by the app; it delegates to guava's FluentIterable.
package m.f.b.b;

import com.google.common.collect.FluentIterable;

import m.f.b.a.k_2;

public class e<E> {
    private final Iterable<E> delegate;

    private e(Iterable<E> delegate) {
        this.delegate = delegate;
    }

    /** from(iterable) */
    public static <E> e<E> a(Iterable<E> iterable) {
        return new e<>(iterable);
    }

    /** filter(predicate) */
    public e<E> a(k_2<? super E> predicate) {
        return new e<>(FluentIterable.from(delegate).filter(predicate::a));
    }

    /** transform(function) */
    public <T> e<T> a(m.f.b.a.e<? super E, T> function) {
        return new e<>(FluentIterable.from(delegate).transform(function::a));
    }

    /** getDelegate(): the items, as a view. */
    public Iterable<E> c() {
        return delegate;
    }
}
