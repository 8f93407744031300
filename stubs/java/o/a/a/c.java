// Stand-in for eu.davidea.fastscroller.BubbleAnimator (FastScroller) under its shrunk name: fades
// the fast scroller's bubble in and out.
package o.a.a;

import android.view.View;

public class c {

    private final View bubble;
    private final long duration;

    public c(View bubble, long duration) {
        this.bubble = bubble;
        this.duration = duration;
    }

    public void show() {
        if (bubble == null) {
            return;
        }
        bubble.animate().cancel();
        bubble.setVisibility(View.VISIBLE);
        bubble.animate().alpha(1f).setDuration(duration).start();
    }

    public void hide() {
        if (bubble == null) {
            return;
        }
        bubble.animate().cancel();
        bubble.animate().alpha(0f).setDuration(duration)
                .withEndAction(() -> bubble.setVisibility(View.INVISIBLE)).start();
    }
}
