// Stand-in for androidx.core.view.WindowInsetsCompat (core) under its shrunk name, as named by the
// app; the holder is androidx.core.view.WindowInsetsCompat.
package k.i.q;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public class f0 extends WindowInsetsCompat {

    public f0(WindowInsets insets) {
        super(insets);
    }
}
