// Stand-in for net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout (multiline
// collapsing toolbar), as called by the app: a FrameLayout that paints a scrim colour behind the
// status bar inset at its top.
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {

    private final Paint scrimPaint = new Paint();
    private boolean hasScrim;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setStatusBarScrimColor(int color) {
        scrimPaint.setColor(color);
        hasScrim = true;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        WindowInsets insets = getRootWindowInsets();
        int top = insets == null ? 0 : insets.getSystemWindowInsetTop();
        if (hasScrim && top > 0) {
            canvas.drawRect(0, 0, getWidth(), top, scrimPaint);
        }
    }
}
