// Stand-in for butterknife.internal.DebouncingOnClickListener (butterknife runtime) under its shrunk name.
package l.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener under its shrunk name: a(View) is doClick.
 */
public abstract class b extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
