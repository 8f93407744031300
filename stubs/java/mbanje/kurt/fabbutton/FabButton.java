// Stand-in for mbanje.kurt.fabbutton.FabButton (FabButton), as called by the app: a round button
// (the CircleImageView l) inside a progress ring that can spin (indeterminate) or show a
// percentage. s_3 hides the ring when the progress reaches 100.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stacks a determinate ring, a spinning ProgressBar and the circle icon l (inset 4 dp) in one
 * frame; showProgress and setIndeterminate together choose whether the ring, the spinner or
 * neither is visible, and setProgress redraws the ring's arc.
 */
public class FabButton extends FrameLayout {

    public CircleImageView l;
    public boolean s_3;

    private ProgressBar spinner;
    private RingView ring;
    private boolean progressShown;
    private boolean indeterminate;
    private float progress;

    public FabButton(Context context) {
        super(context);
        init(context);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int inset = Math.round(4 * context.getResources().getDisplayMetrics().density);
        ring = new RingView(context);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        l = new CircleImageView(context);
        LayoutParams circleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        circleParams.setMargins(inset, inset, inset, inset);
        addView(l, circleParams);
        updateRing();
    }

    /** showProgress. */
    public void b(boolean show) {
        progressShown = show;
        updateRing();
    }

    /** Whether the icon swaps to its end icon when the progress completes. */
    public void setAnimated(boolean animated) {
        l.E = animated;
    }

    public void setColor(int color) {
        l.setCircleColor(color);
        ring.paint.setColor(color);
        ring.invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        updateRing();
    }

    public void setProgress(float progress) {
        // Progress is clamped to 0–100, so 150 draws a full circle and still triggers the end-icon
        // swap.
        this.progress = Math.max(0f, Math.min(100f, progress));
        ring.invalidate();
        if (this.progress >= 100f) {
            l.showEndIcon();
            if (s_3) {
                b(false);
            }
        }
    }

    private void updateRing() {
        spinner.setVisibility(progressShown && indeterminate ? View.VISIBLE : View.GONE);
        ring.setVisibility(progressShown && !indeterminate ? View.VISIBLE : View.GONE);
    }

    /** The determinate ring: an arc whose sweep follows the progress. */
    private final class RingView extends View {

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        RingView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(0xFF808080);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = paint.getStrokeWidth() / 2;
            oval.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint);
        }
    }
}
