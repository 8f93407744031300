// Stand-in for androidx.loader.content.AsyncTaskLoader (loader) under its shrunk name, as called by
// the app: i() (loadInBackground) runs on a background thread, its result comes back on the main
// thread through a(D) (deliverResult), or b(D) (onCanceled) when the load was cancelled.
package k.r.b;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public abstract class a<D> extends b<D> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The running load; a finished or cancelled one no longer equals it. */
    private Object task;

    public a(Context context) {
        super(context);
    }

    /** loadInBackground. */
    public abstract D i();

    /** onCanceled. */
    public void b(D data) {
    }

    @Override
    public void c() {
        b();
        final Object current = new Object();
        task = current;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            D result = null;
            RuntimeException failure = null;
            try {
                result = i();
            } catch (RuntimeException e) {
                failure = e;
            }
            final D data = result;
            final RuntimeException error = failure;
            MAIN.post(() -> {
                if (error != null) {
                    throw new RuntimeException("An error occurred while executing loadInBackground()", error);
                }
                if (task != current || e_3) {
                    b(data);
                } else {
                    task = null;
                    a(data);
                }
            });
        });
    }

    @Override
    public boolean b() {
        if (task == null) {
            return false;
        }
        task = null;
        return true;
    }
}
