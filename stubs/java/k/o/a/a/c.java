// Stand-in for androidx.interpolator.view.animation.FastOutSlowInInterpolator (interpolator) under
// its shrunk name, as called by the app: the framework path interpolator of that curve.
package k.o.a.a;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class c implements Interpolator {

    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public c() {
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
