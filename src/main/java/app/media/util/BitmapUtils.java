/*
 * Scales bitmaps to fit a bounding box and loads a downsampled bitmap from an HTTP URL. The loader
 * decodes one buffered stream twice. The first pass reads only the image bounds to choose a sample
 * size, and the second decodes the pixels. This relies on a mark before the first pass and a reset
 * before the second.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.support.LogUtils;

public class BitmapUtils {
    public static final String TAG = LogUtils.buildTag(BitmapUtils.class.getSimpleName());

    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight) {
        double widthPercentage = maxWidth / (double) source.getWidth();
        double heightPercentage = maxHeight / (double) source.getHeight();
        // The smaller ratio keeps the aspect ratio and fits both limits: a 400x200 source in a
        // 100x100 box gives ratios 0.25 and 0.5, factor 0.25, result 100x50.
        double scaleFactor = Math.min(widthPercentage, heightPercentage);
        int width = (int) (scaleFactor * source.getWidth());
        int height = (int) (scaleFactor * source.getHeight());
        return Bitmap.createScaledBitmap(source, width, height, false);
    }

    public static Bitmap loadSampledBitmap(
            String sourceUri, int width, int height) throws IOException {
        BufferedInputStream in = null;
        try {
            URL url = new URL(sourceUri);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            in = new BufferedInputStream(httpConnection.getInputStream());
            // The reset before the second decode only works if the bounds pass reads no more than
            // this 1 MiB.
            in.mark(1024 * 1024);

            // First pass: read only the image bounds.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);

            // Raw height and width of image
            final int outWidth = options.outWidth;
            final int outHeight = options.outHeight;
            // Calculate ratios of height and width to requested height and width
            final int widthRatio = outWidth / width;
            final int heightRatio = outHeight / height;
            // Integer ratios: a 1000x800 image requested at 200x200 gives 5 and 4, so the sample
            // size is 4; an image smaller than requested gives 0, which the decoder treats as 1.
            options.inSampleSize = Math.min(widthRatio, heightRatio);

            // Decode bitmap with inSampleSize set
            in.reset();
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
