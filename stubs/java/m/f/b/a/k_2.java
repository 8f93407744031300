// Stand-in for com.google.common.base.Predicate (guava) under its shrunk name, as called by the app.
package m.f.b.a;

public interface k_2<T> {
    /** apply(input) */
    boolean a(T input);
}
