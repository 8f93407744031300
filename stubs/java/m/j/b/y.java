// Stand-in for com.squareup.picasso.RequestCreator (picasso) under its shrunk name, as called by
// the app: b is the request data (a(w, h) is resize), b() is centerCrop, d_4 "use a placeholder",
// e_3 the placeholder resource and f the placeholder drawable; a(view, callback) decodes the local
// file (read as bytes) or content Uri with BitmapFactory (scaled down to the requested size) into the view.
package m.j.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class y {

    public final Data b = new Data();
    public boolean d_4 = true;
    public int e_3;
    public android.graphics.drawable.Drawable f;

    private final Uri uri;
    private boolean centerCrop;

    y(Uri uri) {
        this.uri = uri;
    }

    /** centerCrop. */
    public y b() {
        centerCrop = true;
        return this;
    }

    /** into(ImageView, Callback). */
    public void a(ImageView target, Callback callback) {
        if (d_4) {
            if (f != null) {
                target.setImageDrawable(f);
            } else if (e_3 != 0) {
                target.setImageResource(e_3);
            }
        }
        Bitmap bitmap = null;
        Exception failure = null;
        try {
            bitmap = decode(target.getContext());
        } catch (Exception e) {
            failure = e;
        }
        if (bitmap != null) {
            if (centerCrop) {
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(failure != null ? failure : new IllegalStateException("Cannot decode " + uri));
        }
    }

    private Bitmap decode(Context context) throws Exception {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (b.targetWidth > 0 && b.targetHeight > 0) {
            options.inJustDecodeBounds = true;
            read(context, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= b.targetWidth
                    && options.outHeight / (sample * 2) >= b.targetHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = read(context, options);
        if (bitmap != null && b.targetWidth > 0 && b.targetHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, b.targetWidth, b.targetHeight, true);
        }
        return bitmap;
    }

    private Bitmap read(Context context, BitmapFactory.Options options) throws Exception {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            // read as bytes: decoding from a file descriptor needs more than the test JVM allows
            java.io.File file = new java.io.File(uri.getPath());
            if (!file.isFile()) {
                return null;
            }
            byte[] data = java.nio.file.Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The size the picture is scaled to. */
    public static final class Data {
        int targetWidth;
        int targetHeight;

        /** resize(width, height). */
        public Data a(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            return this;
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }
}
