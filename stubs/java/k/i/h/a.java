// Stand-in for androidx.core.app.ActivityCompat (core) under its shrunk name, as called by the
// app; the logic is in androidx.core.app.ActivityCompat.
package k.i.h;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a extends ActivityCompat {

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
