// Stand-in for a shrunk static holder (R8 merged: Preconditions.checkNotNull / checkArgument,
// Ints.saturatedCast, Tasks.forResult / forException, ApiExceptionUtil.fromStatus), as called by
// the app.
package k.f0;

public class z {

    /** checkNotNull. */
    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** checkArgument. */
    public static void c(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }

    /** saturatedCast. */
    public static int a(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /** Tasks.forResult: a task complete with this result. */
    public static <T> m.f.a.b.m.h<T> c(T result) {
        return new m.f.a.b.m.h<>(result, null);
    }

    /** Tasks.forException: a task failed with this exception. */
    public static <T> m.f.a.b.m.h<T> a(Exception failure) {
        return new m.f.a.b.m.h<>(null, failure);
    }

    /** ApiExceptionUtil.fromStatus: the exception that reports a failed status. */
    public static com.google.android.gms.common.api.ApiException a(com.google.android.gms.common.api.Status status) {
        return new com.google.android.gms.common.api.ApiException(status);
    }
}
