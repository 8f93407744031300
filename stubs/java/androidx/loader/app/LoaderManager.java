// Stand-in for androidx.loader.app.LoaderManager (loader), as called by the app. The manager of an
// owner (activity or fragment) is k.r.a.a, its shrunk name, which holds the logic.
package androidx.loader.app;

import android.os.Bundle;

import androidx.loader.content.Loader;

public abstract class LoaderManager {

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    /** The manager of this owner, made on first use. */
    public static LoaderManager getInstance(Object owner) {
        return k.r.a.a.a(owner);
    }

    public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    public abstract <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback);
}
