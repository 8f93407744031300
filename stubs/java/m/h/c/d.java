// Stand-in for com.mikepenz.materialdrawer.Drawer (materialdrawer) under its shrunk name, as
// called by the app: a is the builder that made it (with its views), a() closes the drawer when it
// is open and opens it when it is closed (the screens call it from the toolbar's home button and
// from a tap on the current item). The nested a is the OnDrawerItemClickListener.
package m.h.c;

import android.view.View;

public class d {

    public final m_2 a;

    d(m_2 builder) {
        this.a = builder;
    }

    /** Closes the drawer when it shows, else opens it. */
    public void a() {
        if (a.p != null && a.p.getVisibility() == View.VISIBLE) {
            a.closeDrawer();
        } else if (a.o != null && a.p != null) {
            a.o.e(a.v);
        }
    }

    /** OnDrawerItemClickListener: returns true when it took care of the drawer itself. */
    public interface a {
        boolean a(View view, int position, m.h.c.a0.q.a drawerItem);
    }
}
