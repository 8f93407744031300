// Stand-in for com.google.common.base.Absent (guava) under its shrunk name, as called by the app.
package m.f.b.a;

public class a<T> extends i<T> {
    /** INSTANCE */
    public static final a<Object> l = new a<>();

    private a() {
    }

    @Override
    public T a() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
