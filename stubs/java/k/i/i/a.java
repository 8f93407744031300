// Stand-in for androidx.core.content.ContextCompat (core) under its shrunk name, as called by the
// app; the logic is in androidx.core.content.ContextCompat.
package k.i.i;

import android.content.Context;
import android.os.Process;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getColor. */
    public static int a(Context context, int id) {
        return getColor(context, id);
    }
}
