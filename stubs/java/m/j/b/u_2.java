// Stand-in for com.squareup.picasso.Picasso (picasso) under its shrunk name, as called by the app:
// a() is the shared instance, a(File) and a(Uri) start a request (m.j.b.y) for a local image, and
// a(ImageView) cancels the view's request. Images load at once, on the calling thread.
package m.j.b;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class u_2 {

    private static u_2 instance;

    private u_2() {
    }

    /** get(). */
    public static synchronized u_2 a() {
        if (instance == null) {
            instance = new u_2();
        }
        return instance;
    }

    /** load(File). */
    public y a(File file) {
        return new y(file == null ? null : Uri.fromFile(file));
    }

    /** load(Uri). */
    public y a(Uri uri) {
        return new y(uri);
    }

    /** cancelRequest(ImageView): loads finish before the call returns, so none is left pending. */
    public void a(ImageView imageView) {
    }
}
