// Stand-in for com.mikepenz.materialdrawer.Drawer (materialdrawer) under its shrunk name, as
// called by the app: a is the builder that made it (with its views), a() closes the drawer. The
// nested a is the OnDrawerItemClickListener.
package m.h.c;

import android.view.View;

public class d {

    public final m_2 a;

    d(m_2 builder) {
        this.a = builder;
    }

    /** closeDrawer. */
    public void a() {
        a.closeDrawer();
    }

    /** OnDrawerItemClickListener: returns true when it took care of the drawer itself. */
    public interface a {
        boolean a(View view, int position, m.h.c.a0.q.a drawerItem);
    }
}
