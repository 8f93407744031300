// Stand-in for com.getkeepsafe.taptargetview.TapTargetView (TapTargetView) under its shrunk name,
// as called by the app: a full-window overlay drawn over the activity that highlights one target
// (m.e.a.c) with its title and description. A tap on the target reaches the listener (l_2); a
// tap elsewhere dismisses a cancelable target. a(boolean) dismisses it.
package m.e.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class d extends android.view.View {

    private final c target;
    private final l_2 listener;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect targetBounds;
    private boolean dismissed;

    d(Context context, c target, l_2 listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new l_2();
        float density = context.getResources().getDisplayMetrics().density;
        outerPaint.setColor(target.n != 0 ? target.n : 0xFF3F51B5);
        outerPaint.setAlpha(245);
        targetPaint.setColor(target.j != 0 ? context.getColor(target.j) : 0xFFFFFFFF);
        titlePaint.setColor(target.l != 0 ? context.getColor(target.l) : 0xFFFFFFFF);
        titlePaint.setTextSize(20 * density);
        titlePaint.setFakeBoldText(true);
        descriptionPaint.setColor(target.m != 0 ? context.getColor(target.m) : 0xFFFFFFFF);
        descriptionPaint.setTextSize(16 * density);
        if (target.z) {
            outerPaint.setShadowLayer(8 * density, 0, 4 * density, 0x80000000);
        }
    }

    /** showFor(activity, target, listener). */
    public static d a(Activity activity, c target, l_2 listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        d view = new d(activity, target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** dismiss(tappedTarget). */
    public void a(boolean tappedTarget) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Removes the overlay at once, then tells the listener, with none of the library's
        // fade-out animation.
        listener.a(this, tappedTarget);
    }

    private Rect targetBounds() {
        if (targetBounds == null) {
            Rect onScreen = target.bounds(getRootView());
            int[] mine = new int[2];
            getLocationOnScreen(mine);
            onScreen.offset(-mine[0], -mine[1]);
            targetBounds = onScreen;
        }
        return targetBounds;
    }

    private float targetRadius() {
        return target.d * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = targetBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = targetRadius();
        // The outer circle covers most of the window, not sized around the target and its text as
        // in the library.
        canvas.drawCircle(cx, cy, Math.max(getWidth(), getHeight()) * 0.6f, outerPaint);
        canvas.drawCircle(cx, cy, radius, targetPaint);
        if (target.f != null) {
            int w = target.f.getBounds().width();
            int h = target.f.getBounds().height();
            canvas.save();
            canvas.translate(cx - w / 2f, cy - h / 2f);
            target.f.draw(canvas);
            canvas.restore();
        }
        float margin = 24 * getResources().getDisplayMetrics().density;
        float textTop = cy + radius + margin + titlePaint.getTextSize();
        if (textTop > getHeight() - margin) {
            textTop = cy - radius - margin - descriptionPaint.getTextSize() * 2;
        }
        if (target.title != null) {
            // Title and description are each drawn as one unwrapped line, while the library wraps
            // them, so long text runs off the screen.
            canvas.drawText(target.title.toString(), margin, textTop, titlePaint);
        }
        if (target.description != null) {
            canvas.drawText(target.description.toString(), margin,
                    textTop + descriptionPaint.getTextSize() * 1.5f, descriptionPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Rect bounds = targetBounds();
        float dx = event.getX() - bounds.exactCenterX();
        float dy = event.getY() - bounds.exactCenterY();
        if (dx * dx + dy * dy <= targetRadius() * targetRadius()) {
            listener.a(this);
        } else if (target.x) {
            // A tap away from the target dismisses directly and skips the listener's cancel
            // callbacks, which the library calls here.
            a(false);
        }
        return true;
    }

    /** TapTargetView.Listener: a(view) on a tap of the target, a(view, tapped) once dismissed. */
    public static class l_2 {

        public void a(d view) {
            view.a(true);
        }

        public void a(d view, boolean userInitiated) {
        }
    }
}
