// Stand-in for com.google.common.base.Present (guava) under its shrunk name, as called by the app.
package m.f.b.a;

public class l_2<T> extends i<T> {
    private final T reference;

    public l_2(T reference) {
        this.reference = reference;
    }

    @Override
    public T a() {
        return reference;
    }
}
