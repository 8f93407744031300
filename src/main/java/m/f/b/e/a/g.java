package m.f.b.e.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;

import com.ellalor.model.Hymn;
import com.media.audio.tunes.factory.TuneFactory;

import app.library.Tune;
import app.util.MetadataUtils;
import app.support.AppUtils;
import m.f.d.p.v.r;
import m.f.d.p.x.n;

/**
 * Static helpers of the app kept under this short name: screen metrics, the favorites projection,
 * media ids, tune duration, row backgrounds and building a Tune from a Hymn.
 */
public final class g {

    /**
     * The playable Tune of a hymn, as TuneFactory.fromHymn builds it.
     */
    public static Tune a(Hymn hymn) {
        return TuneFactory.fromHymn(hymn);
    }

    /**
     * Media id of a hymn inside a browse category, as MetadataUtils.firstNonEmpty builds it.
     */
    public static String a(String musicId, String[] categories) {
        return MetadataUtils.firstNonEmpty(musicId, categories);
    }

    /**
     * Priority node for a database write at the given path: none for null (what the app passes),
     * else the value.
     */
    public static n a(r path, Object priority) {
        return priority == null ? null : new n(priority);
    }

    /**
     * Height of the status bar in pixels; when the system gives none and force is set, 24dp.
     */
    public static int a(Context context, boolean force) {
        int height = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        if (height == 0 && force) {
            height = a(24f, context);
        }
        return height;
    }

    /**
     * dp to pixels.
     */
    public static int a(float dp, Context context) {
        return AppUtils.dpToPx(context, dp);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Row background: the colour when pressed or selected, transparent otherwise; animate fades
     * between the states.
     */
    public static Drawable b(Context context, int color, boolean animate) {
        StateListDrawable background = new StateListDrawable();
        ColorDrawable stateColor = new ColorDrawable(color);
        background.addState(new int[]{android.R.attr.state_pressed}, stateColor);
        background.addState(new int[]{android.R.attr.state_selected}, stateColor);
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        if (animate) {
            int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
            background.setEnterFadeDuration(duration);
            background.setExitFadeDuration(duration);
        }
        return background;
    }

    /**
     * Columns read from favorites_hymnals when the favorites of a hymn are collected.
     */
    public static String[] c() {
        return new String[]{"_id", "fh_favorite_id", "fh_hymnal_id"};
    }

    /**
     * Duration in milliseconds of the audio file at source; 0 when it cannot be read.
     */
    public static long e(String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
