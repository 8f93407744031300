// Stand-in for RxJava 2's internal ObjectHelper under its shrunk name (a = requireNonNull).
package q.c.y.b;

public final class b {

    public static <T> T a(T object, String message) {
        return io.reactivex.internal.functions.ObjectHelper.requireNonNull(object, message);
    }
}
