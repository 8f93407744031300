// Stand-in for com.google.common.base.Function (guava) under its shrunk name, as called by the app.
package m.f.b.a;

public interface e<F, T> {
    /** apply(input) */
    T a(F input);
}
