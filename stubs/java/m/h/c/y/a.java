// Stand-in for com.mikepenz.materialdrawer.icons.MaterialDrawerFont (materialdrawer) under its
// shrunk name: its icon enum a_2, drawn by the IconicsDrawable stand-in (m.h.b.a).
package m.h.c.y;

public class a {

    private a() {
    }

    /** MaterialDrawerFont.Icon. */
    public enum a_2 {
        mdf_arrow_drop_down
    }
}
