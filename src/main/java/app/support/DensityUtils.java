/*
 * Converts dimension resources to whole px or dp values, truncating rather than rounding.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {
    static {
        LogUtils.buildTag(DensityUtils.class.getSimpleName());
    }

    public static int dimenToDp(Context context, int dimenRes) {
        Resources resources = context.getResources();
        float px = resources.getDimension(dimenRes);
        // Divides by the system display density, not the context's. Example: 24 px at density 2.0
        // gives 12.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dimenToPx(Context context, int dimenRes) {
        return (int) context.getResources().getDimension(dimenRes);
    }
}
