// Stand-in for androidx.core.view.WindowInsetsCompat (core) under its shrunk name, as named by the
// app; it is androidx.core.view.WindowInsetsCompat.
package k.i.q;

import androidx.core.view.WindowInsetsCompat;

public class f0 extends WindowInsetsCompat {
}
