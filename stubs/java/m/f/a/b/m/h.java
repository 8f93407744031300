// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks), as called by the app.
// A task here is already complete (a result or a failure); listeners added to it run on the
// main thread.
package m.f.a.b.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h<T> {
    private final T result;
    private final Exception failure;

    public h(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** isSuccessful() */
    public boolean e() {
        return failure == null;
    }

    /** getException(): null on success. */
    public Exception a() {
        return failure;
    }

    /** getResult(): a failed task throws. */
    public T b() {
        if (failure != null) throw new RuntimeException(failure);
        return result;
    }

    /** getResult(Class): a failure of the given type is thrown as it is. */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(failure)) throw type.cast(failure);
        return b();
    }

    /** addOnCompleteListener(listener) */
    public h<T> a(d<T> listener) {
        post(() -> listener.a(this));
        return this;
    }

    /** addOnCompleteListener(activity, listener) */
    public h<T> a(Activity activity, d<T> listener) {
        return a(listener);
    }

    protected static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
