// Stand-in for androidx.appcompat.app.AlertDialog (appcompat) under its shrunk name, as called by
// the app: only the static theme resolution.
package k.b.k;

import android.content.Context;
import android.util.TypedValue;

public class j_2 {

    /** resolveDialogTheme: a theme resource id is kept; anything else gives the context's alertDialogTheme. */
    public static int a(Context context, int resId) {
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
