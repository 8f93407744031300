// Stand-in for eu.davidea.flexibleadapter.helpers.ActionModeHelper (FlexibleAdapter) under its
// shrunk name, as called by the app: a long tap starts the contextual action mode (s) with the
// given menu and puts the adapter in multi selection; taps then toggle the selection; c(count)
// titles the mode with the count; a() ends the mode, which clears the selection and puts the
// adapter back to idle. The app's own ActionMode.Callback is called along the way.
package o.a.b.p;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("rawtypes")
public class a implements k.b.p.a.a_2 {

    public k.b.p.a s;

    private final o.a.b.d adapter;
    private final int menuRes;
    private final k.b.p.a.a_2 callback;
    private k.b.p.a created;

    public a(o.a.b.d adapter, int menuRes, k.b.p.a.a_2 callback) {
        this.adapter = adapter;
        this.menuRes = menuRes;
        this.callback = callback;
    }

    /** updateContextTitle. */
    public void c(int count) {
        if (s != null) {
            s.b(String.valueOf(count));
        }
    }

    /** destroyActionMode. */
    public void a() {
        if (s != null) {
            s.finish();
        } else {
            adapter.o_4 = o.a.b.d.IDLE;
            adapter.clearSelection();
        }
    }

    /** onClick: in action mode a tap toggles the selection of the row. */
    public boolean a(int position) {
        if (position < 0) {
            return false;
        }
        toggleSelection(position);
        return true;
    }

    /** onLongClick: starts the action mode when needed and toggles the row. */
    public k.b.p.a a(AppCompatActivity activity, int position) {
        if (s == null) {
            adapter.o_4 = o.a.b.d.MULTI;
            s = activity.startSupportActionMode(this);
        }
        toggleSelection(position);
        return s;
    }

    /** restoreSelection: a selection kept over a restart brings the action mode back. */
    public boolean a(AppCompatActivity activity) {
        if (adapter.c() == 0 || s != null) {
            return false;
        }
        adapter.o_4 = o.a.b.d.MULTI;
        s = activity.startSupportActionMode(this);
        c(adapter.c());
        return true;
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.c();
        if (count == 0 && s != null) {
            s.finish();
        } else {
            c(count);
        }
    }

    /** The first call for a mode creates it (menu, multi selection); later calls prepare it. */
    private boolean createOrPrepare(k.b.p.a mode, Menu menu) {
        if (created == mode) {
            return callback != null && callback.a(mode, menu);
        }
        created = mode;
        s = mode;
        if (menuRes != 0) {
            mode.mode.getMenuInflater().inflate(menuRes, menu);
        }
        adapter.o_4 = o.a.b.d.MULTI;
        return callback == null || callback.b(mode, menu);
    }

    @Override
    public boolean a(k.b.p.a mode, Menu menu) {
        return createOrPrepare(mode, menu);
    }

    @Override
    public boolean b(k.b.p.a mode, Menu menu) {
        return createOrPrepare(mode, menu);
    }

    @Override
    public boolean a(k.b.p.a mode, MenuItem item) {
        boolean consumed = callback != null && callback.a(mode, item);
        if (!consumed) {
            mode.finish();
        }
        return consumed;
    }

    @Override
    public void b(k.b.p.a mode) {
        adapter.o_4 = o.a.b.d.IDLE;
        adapter.clearSelection();
        s = null;
        created = null;
        if (callback != null) {
            callback.b(mode);
        }
    }
}
