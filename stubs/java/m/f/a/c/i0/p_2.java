// Stand-in for com.google.android.material.snackbar.SnackbarManager (material), as called by the
// app: shows a bar through its callback and dismisses it (event 2, timeout) when its time is up;
// never for -2 (LENGTH_INDEFINITE).
package m.f.a.c.i0;

import android.os.Handler;
import android.os.Looper;

import com.google.android.material.snackbar.Snackbar;

public class p_2 {
    private static final p_2 instance = new p_2();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** getInstance() */
    public static p_2 b() {
        return instance;
    }

    /** show(duration, callback): -1 short, 0 long, otherwise milliseconds. */
    public void a(int duration, Snackbar.ManagerCallback callback) {
        callback.show();
        if (duration == -2) return;
        long millis = duration == -1 ? 1500 : duration == 0 ? 2750 : duration;
        handler.postDelayed(() -> callback.dismiss(2), millis);
    }
}
