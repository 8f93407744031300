// Stand-in for androidx.appcompat.view.ActionMode (appcompat) under its shrunk name, as called by
// the app: a view of a framework ActionMode, with its callback interface a_2.
package k.b.p;

import android.view.Menu;
import android.view.MenuItem;

public class a {

    public final android.view.ActionMode mode;

    public a(android.view.ActionMode mode) {
        this.mode = mode;
    }

    /** setTitle. */
    public void b(CharSequence title) {
        mode.setTitle(title);
    }

    public void finish() {
        mode.finish();
    }

    /** ActionMode.Callback. */
    public interface a_2 {
        /** onCreateActionMode. */
        boolean a(a mode, Menu menu);

        /** onPrepareActionMode. */
        boolean b(a mode, Menu menu);

        /** onActionItemClicked. */
        boolean a(a mode, MenuItem item);

        /** onDestroyActionMode. */
        void b(a mode);
    }
}
