// Stand-in for eu.davidea.flexibleadapter.utils.Log (FlexibleAdapter) under its shrunk name, as
// called by the app: a(tag) turns the adapter's debug log on under that tag.
package o.a.b;

import android.util.Log;

public class n_2 {

    private static String tag;

    private n_2() {
    }

    /** useTag. */
    public static void a(String logTag) {
        tag = logTag;
    }

    static void log(String message) {
        if (tag != null) {
            Log.d(tag, message);
        }
    }
}
