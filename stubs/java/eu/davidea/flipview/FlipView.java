// Stand-in for eu.davidea.flipview.FlipView (FlipView), as called by the app: a FrameLayout
// showing one of its children, the front (0) or the rear (1). a(showRear, delay) and a(child,
// delay) flip to a child. D and E (static, for every FlipView) fade new views in over E ms.
// Without children from the layout it makes a plain front disc and a rear disc with a check mark.
package eu.davidea.flipview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FlipView extends FrameLayout {

    public static boolean D;
    public static long E;

    private int displayed;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (D && E > 0) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(E).start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            addView(disc(0xFFBDBDBD, null));
            addView(disc(0xFF43A047, "\u2713"));
        }
        show(displayed);
    }

    private View disc(int color, String mark) {
        TextView view = new TextView(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        view.setBackground(shape);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setText(mark);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** flip(showRear, delay). */
    public void a(boolean showRear, long delay) {
        flipTo(showRear ? 1 : 0, delay);
    }

    /** flip to a child, after a delay in ms. */
    public void a(int whichChild, int delay) {
        flipTo(whichChild, delay);
    }

    private void flipTo(final int child, long delay) {
        if (delay > 0) {
            postDelayed(() -> show(child), delay);
        } else {
            show(child);
        }
    }

    private void show(int child) {
        if (getChildCount() == 0) {
            displayed = child;
            return;
        }
        displayed = Math.max(0, Math.min(child, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == displayed ? VISIBLE : GONE);
        }
    }
}
