// Stand-in for com.google.common.base.Optional (guava) under its shrunk name, as called by the app.
package m.f.b.a;

public abstract class i<T> {
    /** get(): an absent value throws. */
    public abstract T a();
}
