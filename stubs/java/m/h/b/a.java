// Stand-in for com.mikepenz.iconics.IconicsDrawable (iconics) under its shrunk name, as called by
// the app: draws a drawer font icon (a downward triangle for mdf_arrow_drop_down) in a colour,
// a_5 the context, b and c the width and height in px, d(px) the padding.
package m.h.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class a extends Drawable {

    public final Context a_5;
    public int b;
    public int c;

    private final m.h.c.y.a.a_2 icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int padding;

    public a(Context context, m.h.c.y.a.a_2 icon) {
        this.a_5 = context;
        this.icon = icon;
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        this.b = size;
        this.c = size;
        paint.setColor(0xFF000000);
    }

    /** color. */
    public a b(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    /** paddingPx. */
    public a d(int paddingPx) {
        this.padding = paddingPx;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left + padding;
        float right = bounds.right - padding;
        float width = right - left;
        float top = bounds.exactCenterY() - width / 4;
        path.reset();
        if (icon == m.h.c.y.a.a_2.mdf_arrow_drop_down) {
            path.moveTo(left + width / 4, top);
            path.lineTo(right - width / 4, top);
            path.lineTo(bounds.exactCenterX(), top + width / 4);
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return b;
    }

    @Override
    public int getIntrinsicHeight() {
        return c;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
