// Stand-in for com.mikepenz.materialdrawer.util.DrawerImageLoader (materialdrawer) under its
// shrunk name, as called by the app: a(loader) (init) sets the loader the drawer uses for images
// given by Uri.
package m.h.c.b0;

public class b {

    private static a loader;

    private b() {
    }

    /** init. */
    public static void a(a imageLoader) {
        loader = imageLoader;
    }

    public static a loader() {
        return loader;
    }
}
