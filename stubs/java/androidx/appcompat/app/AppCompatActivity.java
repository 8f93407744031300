// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat), as called by the app.
// Holds the logic; k.b.k.m_2 (the same class under its shrunk name) extends it.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private k.n.d.b0 supportFragmentManager;
    private k.b.k.o_2 delegate;

    public AppCompatActivity() {
    }

    /** The delegate puts the default night mode into this activity's configuration first. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        getDelegate().onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
        k.r.a.a.release(this);
    }

    /** The fragment manager of this activity (the framework one, wrapped). */
    public k.n.d.b0 getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new k.n.d.b0(getFragmentManager());
        }
        return supportFragmentManager;
    }

    /** The toolbar becomes this window's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public k.b.k.a getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new k.b.k.a(bar);
    }

    public k.b.k.o_2 getDelegate() {
        if (delegate == null) {
            delegate = new k.b.k.o_2(this);
        }
        return delegate;
    }

    /** Starts a contextual action mode whose callback is given under the appcompat interface. */
    public k.b.p.a startSupportActionMode(final k.b.p.a.a_2 callback) {
        final k.b.p.a[] holder = new k.b.p.a[1];
        android.view.ActionMode mode = startActionMode(new android.view.ActionMode.Callback() {
            private k.b.p.a wrap(android.view.ActionMode m) {
                if (holder[0] == null) {
                    holder[0] = new k.b.p.a(m);
                }
                return holder[0];
            }

            @Override
            public boolean onCreateActionMode(android.view.ActionMode m, Menu menu) {
                return callback.a(wrap(m), menu);
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode m, Menu menu) {
                return callback.b(wrap(m), menu);
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode m, MenuItem item) {
                return callback.a(wrap(m), item);
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode m) {
                callback.b(wrap(m));
            }
        });
        if (mode != null && holder[0] == null) {
            holder[0] = new k.b.p.a(mode);
        }
        return mode == null ? null : holder[0];
    }
}
