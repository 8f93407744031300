// Stand-in for eu.davidea.fastscroller.ScrollbarAnimator (FastScroller) under its shrunk name:
// shows the fast scroller's bar and handle while scrolling and hides them after a delay, unless
// the handle is always visible.
package o.a.a;

import android.view.View;

public class f {

    private final View bar;
    private final View handle;
    private final boolean handleAlwaysVisible;
    private final long delay;
    private final long duration;

    public f(View bar, View handle, boolean handleAlwaysVisible, long delay, long duration) {
        this.bar = bar;
        this.handle = handle;
        this.handleAlwaysVisible = handleAlwaysVisible;
        this.delay = delay;
        this.duration = duration;
    }

    public void show() {
        for (View view : new View[]{bar, handle}) {
            if (view != null) {
                view.animate().cancel();
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setStartDelay(0).setDuration(duration).start();
            }
        }
    }

    public void hide() {
        for (View view : new View[]{bar, handleAlwaysVisible ? null : handle}) {
            if (view != null) {
                view.animate().cancel();
                view.animate().alpha(0f).setStartDelay(delay).setDuration(duration).start();
            }
        }
    }
}
