// Stand-in for androidx.loader.app.LoaderManager (loader) under its shrunk name, as called by the
// app, with its callback interface a_2 (LoaderCallbacks). Keeps one loader per id for an owner,
// starts it and passes its results to the callbacks.
package k.r.a;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class a extends LoaderManager {

    /** LoaderCallbacks under the shrunk names. */
    public interface a_2<D> {
        /** onCreateLoader. */
        k.r.b.b<D> a(int id, Bundle args);

        /** onLoadFinished. */
        void a(k.r.b.b<D> loader, D data);

        /** onLoaderReset. */
        void a(k.r.b.b<D> loader);
    }

    private static final Map<Object, a> MANAGERS = new WeakHashMap<>();

    private final Map<Integer, Record<?>> records = new HashMap<>();

    protected a() {
    }

    /** getInstance. */
    public static synchronized a a(Object owner) {
        a manager = MANAGERS.get(owner);
        if (manager == null) {
            manager = new a();
            MANAGERS.put(owner, manager);
        }
        return manager;
    }

    /** Destroys the loaders of an owner that is going away (called from its onDestroy). */
    public static synchronized void release(Object owner) {
        a manager = MANAGERS.remove(owner);
        if (manager != null) {
            for (Record<?> record : manager.records.values()) {
                record.destroy(true);
            }
            manager.records.clear();
        }
    }

    /** initLoader. */
    public <D> Loader<D> a(int id, Bundle args, a_2<D> callback) {
        return initLoader(id, args, adapt(callback));
    }

    /** restartLoader. */
    public <D> Loader<D> b(int id, Bundle args, a_2<D> callback) {
        return restartLoader(id, args, adapt(callback));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Record<D> record = (Record<D>) records.get(id);
        if (record == null) {
            return create(id, args, callback);
        }
        record.callback = callback;
        if (record.haveData) {
            callback.onLoadFinished(record.loader, record.data);
        }
        return record.loader;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        Record<D> old = (Record<D>) records.remove(id);
        if (old != null) {
            // as in androidx, a restart drops the old loader without onLoaderReset: the callbacks
            // keep showing its data until the new loader delivers
            old.destroy(false);
        }
        return create(id, args, callback);
    }

    private <D> Loader<D> create(int id, Bundle args, LoaderCallbacks<D> callback) {
        Loader<D> loader = callback.onCreateLoader(id, args);
        if (loader == null) {
            throw new IllegalArgumentException("Object returned from onCreateLoader must not be null");
        }
        Record<D> record = new Record<>(loader, callback);
        records.put(id, record);
        loader.registerListener(id, record);
        loader.startLoading();
        return loader;
    }

    private static <D> LoaderCallbacks<D> adapt(final a_2<D> callback) {
        return new LoaderCallbacks<D>() {
            @Override
            public Loader<D> onCreateLoader(int id, Bundle args) {
                return callback.a(id, args);
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callback.a((k.r.b.b<D>) loader, data);
            }

            @Override
            public void onLoaderReset(Loader<D> loader) {
                callback.a((k.r.b.b<D>) loader);
            }
        };
    }

    /** One loader with its callbacks and its last result. */
    private static final class Record<D> implements Loader.OnLoadCompleteListener<D> {
        final Loader<D> loader;
        LoaderCallbacks<D> callback;
        boolean haveData;
        D data;

        Record(Loader<D> loader, LoaderCallbacks<D> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        public void onLoadComplete(Loader<D> from, D result) {
            data = result;
            haveData = true;
            callback.onLoadFinished(from, result);
        }

        void destroy(boolean reset) {
            loader.b();
            loader.stopLoading();
            if (reset && haveData) {
                callback.onLoaderReset(loader);
            }
            loader.unregisterListener(this);
            loader.reset();
        }
    }
}
