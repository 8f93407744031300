// Stand-in for androidx.appcompat.app.ActionBar (appcompat) under its shrunk name, as called by
// the app: a view of the window's framework ActionBar.
package k.b.k;

public class a {

    public final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
