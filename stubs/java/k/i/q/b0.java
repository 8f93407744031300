// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (core) under its shrunk name, as
// called by the app: the view's framework ViewPropertyAnimator.
package k.i.q;

import android.view.View;
import android.view.animation.Interpolator;

public class b0 {

    private final View view;

    public b0(View view) {
        this.view = view;
    }

    /** cancel. */
    public void a() {
        view.animate().cancel();
    }

    /** setDuration. */
    public b0 a(long duration) {
        view.animate().setDuration(duration);
        return this;
    }

    /** setInterpolator. */
    public b0 a(Interpolator interpolator) {
        view.animate().setInterpolator(interpolator);
        return this;
    }

    /** start. */
    public void b() {
        view.animate().start();
    }

    /** translationY. */
    public b0 b(float value) {
        view.animate().translationY(value);
        return this;
    }
}
