// Stand-in for androidx.loader.content.Loader (loader), as called by the app. Holds the logic; the
// app's loaders extend it under its shrunk name k.r.b.b (through AsyncTaskLoader, k.r.b.a), and
// override its members under their shrunk names, which are kept here.
package androidx.loader.content;

import android.content.Context;

public class Loader<D> {

    /** Receives the loader's results (the LoaderManager). */
    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(Loader<D> loader, D data);
    }

    /** The application context. */
    public Context c_3;
    /** Started. */
    public boolean d_4;
    /** Abandoned. */
    public boolean e_3;
    /** Reset. */
    public boolean f_3 = true;
    /** Content changed while stopped. */
    public boolean contentChanged;

    private int id;
    private OnLoadCompleteListener<D> listener;

    public Loader(Context context) {
        c_3 = context.getApplicationContext();
    }

    public void registerListener(int id, OnLoadCompleteListener<D> listener) {
        this.id = id;
        this.listener = listener;
    }

    public void unregisterListener(OnLoadCompleteListener<D> listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** deliverResult. */
    public void a(D data) {
        if (listener != null) {
            listener.onLoadComplete(this, data);
        }
    }

    /** onContentChanged: loads again now if started, else remembers it. */
    public void a() {
        if (d_4) {
            c();
        } else {
            contentChanged = true;
        }
    }

    /** cancelLoad: whether a running load was cancelled. */
    public boolean b() {
        return false;
    }

    /** forceLoad. */
    public void c() {
    }

    /** onReset. */
    public void d() {
    }

    /** onStartLoading. */
    public void e() {
    }

    /** onStopLoading. */
    public void f() {
    }

    /** takeContentChanged. */
    public boolean g() {
        boolean changed = contentChanged;
        contentChanged = false;
        return changed;
    }

    public void startLoading() {
        d_4 = true;
        f_3 = false;
        e_3 = false;
        e();
    }

    public void stopLoading() {
        d_4 = false;
        f();
    }

    public void reset() {
        d();
        f_3 = true;
        d_4 = false;
        e_3 = false;
        contentChanged = false;
    }
}
