// Stand-in for com.google.android.gms.common.internal.Preconditions (play-services-basement), as called by the app.
package m.f.a.b.e.m;

public class r_2 {
    /** checkNotEmpty(string) */
    public static String b(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }

    /** checkArgument(condition, message) */
    public static void a(boolean condition, Object message) {
        if (!condition) throw new IllegalArgumentException(String.valueOf(message));
    }

    /** checkNotNull(reference) */
    public static <T> T a(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }
}
