/*
 * Shows touches on a view as pressed state on the nearest view, itself or an ancestor, whose id
 * matches the one given. On API 21 and up it also moves that view's drawable hotspot to the touch.
 * It never consumes an event, so the touched view's own handling still runs.
 */
package app.ui.callbacks;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class TouchHighlightListener implements View.OnTouchListener {
    public int viewId = -1;

    public TouchHighlightListener(int viewId) {
        this.viewId = viewId;
    }

    public View findTargetView(View view) {
        // Checks the view itself first, then walks up until a parent is not a View and returns
        // null.
        if (view.getId() == this.viewId) {
            return view;
        } else {
            if (view.getParent() instanceof View) {
                return findTargetView((View) view.getParent());
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Offsets the local touch coordinates by v's position, giving its parent's coordinates: a
        // touch at x 10 in a view at left 40 gives 50.
        float x = event.getX() + v.getLeft();
        float y = event.getY() + v.getTop();
        View target = findTargetView(v);
        if (target == null) return false;
        if (Build.VERSION.SDK_INT >= 21) {
            target.drawableHotspotChanged(x, y);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                target.setPressed(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                target.setPressed(false);
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }
}
