// Stand-in for the update listener of an unidentified animation library (shrunk s.a.a.d), as
// created by RecentsHymnalsTable.Utils.createAnimator for an alpha animator: each frame sets the
// animated value as the view's alpha.
package s.a.a;

import android.animation.ValueAnimator;
import android.view.View;

public class d implements ValueAnimator.AnimatorUpdateListener {

    private final i listener;
    private final View view;

    public d(i listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
