// Stand-in for androidx.core.provider.CallbackWithHandler (core) under its shrunk name, as called
// by the app: passes a font result to the callback on the thread that made the request.
package k.i.n;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public class c {

    private final i callback;
    private final Handler handler;

    public c(i callback) {
        this.callback = callback;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** onTypefaceResult. */
    public void a(final Typeface typeface) {
        handler.post(() -> callback.a(typeface));
    }

    /** onTypefaceRequestFailed. */
    public void a(final int reason) {
        handler.post(() -> callback.a(reason));
    }
}
