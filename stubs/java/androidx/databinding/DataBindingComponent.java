// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime), as called by the app.
package androidx.databinding;

/**
 * Holder of binding adapters handed to every binding. The app declares no adapters, so it has no
 * members; k.l.f is its shrunk name.
 */
public interface DataBindingComponent {
}
