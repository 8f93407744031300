// Stand-in for androidx.core.view.ViewCompat (core) under its shrunk name, as called by the app.
package k.i.q;

import android.graphics.drawable.Drawable;
import android.view.View;

public class u_2 {

    /** animate. */
    public static b0 a(View view) {
        return new b0(view);
    }

    /** setBackground. */
    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }

    /** setNestedScrollingEnabled. */
    public static void c(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }
}
