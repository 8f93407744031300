// Stand-in for androidx.core.view.WindowInsetsCompat (core), as named by the app: a holder of the
// framework WindowInsets. k.i.q.f0 (its shrunk name) extends it.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {

    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
