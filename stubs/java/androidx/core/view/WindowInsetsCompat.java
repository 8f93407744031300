// Stand-in for androidx.core.view.WindowInsetsCompat (core), as named by the app: only a type (the
// app passes it on and makes none). k.i.q.f0 (its shrunk name) extends it.
package androidx.core.view;

public class WindowInsetsCompat {
}
