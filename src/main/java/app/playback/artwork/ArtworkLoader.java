package app.playback.artwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.util.BitmapUtils;
import app.support.LogUtils;

/**
 * Loads artwork off the main thread and keeps it in a cache. Subclasses get the result on the main
 * thread.
 */
public abstract class ArtworkLoader {

    public static final String TAG = LogUtils.buildTag(ArtworkLoader.class.getSimpleName());

    public static final int MAX_ART_WIDTH = 800;
    public static final int MAX_ART_HEIGHT = 480;
    public static final int MAX_ICON_SIZE = 128;

    /**
     * Artwork by URL: [0] the large bitmap, [1] the icon. Holds about 12 MiB of pixels.
     */
    public static final LruCache<String, Bitmap[]> cache = new LruCache<String, Bitmap[]>(12 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap[] value) {
            return value[0].getByteCount() + value[1].getByteCount();
        }
    };

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Called with the large bitmap and the icon of the URL.
     */
    public abstract void onBitmapLoaded(String uri, Bitmap bitmap, Bitmap icon);

    /**
     * Cached artwork is handed over at once; otherwise it is read on a worker thread, cached and
     * handed over on the main thread. Artwork that cannot be read is logged and not handed over.
     */
    public static void loadBitmap(final String url, final ArtworkLoader listener) {
        Bitmap[] cached = cache.get(url);
        if (cached != null) {
            listener.onBitmapLoaded(url, cached[0], cached[1]);
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                Bitmap source = read(url);
                if (source == null) {
                    LogUtils.logWarning(TAG, "No artwork at ", url);
                    return;
                }
                final Bitmap[] bitmaps = {
                        BitmapUtils.scaleBitmap(source, MAX_ART_WIDTH, MAX_ART_HEIGHT),
                        BitmapUtils.scaleBitmap(source, MAX_ICON_SIZE, MAX_ICON_SIZE)};
                cache.put(url, bitmaps);
                mainHandler.post(() -> listener.onBitmapLoaded(url, bitmaps[0], bitmaps[1]));
            } catch (IOException | RuntimeException e) {
                LogUtils.log(TAG, Log.ERROR, e, "Could not load artwork ", url);
            }
        });
    }

    /**
     * http(s) URLs are fetched; anything else is a local file, as a file: URI or a path.
     */
    private static Bitmap read(String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return BitmapUtils.loadSampledBitmap(url, MAX_ART_WIDTH, MAX_ART_HEIGHT);
        }
        return BitmapFactory.decodeFile("file".equals(scheme) ? uri.getPath() : url);
    }
}
