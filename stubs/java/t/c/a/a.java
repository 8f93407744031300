// Stand-in for net.steamcrafted.materialiconlib.MaterialDrawableBuilder (material-icon-lib) under
// its shrunk name, as called by the app: builds a drawable of one icon (the nested IconValue enum
// b, drawn as a symbol glyph) in a colour and size. a_5 is the context, field b the icon.
package t.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Builds a square drawable of one icon from the nested enum, in a chosen colour and pixel size (24
 * dp unless set); a() throws if the icon field is still null. Unlike the library, which draws each
 * icon from its bundled Material Design Icons font, this stub draws a plain symbol character in
 * the default typeface.
 */
public class a {

    public final Context a_5;
    public b b;
    private int color = 0xFF000000;
    private int sizePx;

    public a(Context context) {
        this.a_5 = context;
        this.sizePx = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** setColor. */
    public a a(int color) {
        this.color = color;
        return this;
    }

    /** setColorResource. */
    public a b(int colorRes) {
        this.color = a_5.getColor(colorRes);
        return this;
    }

    /** setSizeDp. */
    public a c(int sizeDp) {
        this.sizePx = Math.round(sizeDp * a_5.getResources().getDisplayMetrics().density);
        return this;
    }

    /** setSizePx. */
    public a d(int sizePx) {
        this.sizePx = sizePx;
        return this;
    }

    /** build. */
    public Drawable a() {
        if (b == null) {
            throw new IllegalStateException("Icon not set.");
        }
        return new IconDrawable(b, color, sizePx);
    }

    /** MaterialDrawableBuilder.IconValue: the icons the app uses, each with the glyph drawn for it. */
    public enum b {
        APPLICATION("\u25A3"), BELL_RING("\u266A"), BOOK("\u25A4"), BOOK_OPEN("\u25EB"),
        BOOK_OPEN_PAGE_VARIANT("\u25E7"), BRIGHTNESS_2("\u263E"), CHECK("\u2713"),
        CHEVRON_DOWN("\u25BE"), CHEVRON_RIGHT("\u25B8"), CLOUD_DOWNLOAD("\u2601"),
        COMMENT_MULTIPLE_OUTLINE("\u275E"), DELETE("\u2715"), DOWNLOAD("\u21E9"),
        FILTER_VARIANT("\u2261"), FORMAT_FONT("A"), HELP_CIRCLE("?"), HISTORY("\u21BA"),
        HOME("\u2302"), INFORMATION("\u2139"), MAGNIFY("\u2315"), MENU("\u2630"),
        NOTIFICATION_CLEAR_ALL("\u2263"), PALETTE("\u2756"), PAUSE("\u2016"), PLAY("\u25B6"),
        PLAYLIST_EDIT("\u270E"), PLAYLIST_PLAY("\u266C"), PLAY_CIRCLE("\u25BA"), PLUS("+"),
        REFRESH("\u27F3"), REORDER_HORIZONTAL("\u2261"), REPEAT("\u21BB"), REPEAT_ONCE("\u2460"),
        SELECT_ALL("\u25A6"), SEND("\u27A4"), SETTINGS_BOX("\u2699"), SETTINGS_OUTLINE("\u2699"),
        SHARE_OUTLINE("\u2934"), SHARE_VARIANT("\u2934"), SHUFFLE("\u292E"),
        SKIP_NEXT_CIRCLE("\u23ED"), SKIP_PREVIOUS_CIRCLE("\u23EE"), STAR("\u2605"),
        STAR_OUTLINE("\u2606"), STOP("\u25A0"), UPDATE("\u27F3");

        final String glyph;

        b(String glyph) {
            this.glyph = glyph;
        }
    }

    /** The icon's glyph drawn centred in its bounds, in one colour. */
    static final class IconDrawable extends Drawable {

        private final b icon;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();

        IconDrawable(b icon, int color, int size) {
            this.icon = icon;
            this.size = size;
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.CENTER);
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.85f);
            paint.getTextBounds(icon.glyph, 0, icon.glyph.length(), textBounds);
            float y = bounds.exactCenterY() - textBounds.exactCenterY();
            canvas.drawText(icon.glyph, bounds.exactCenterX(), y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
