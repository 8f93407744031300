// Stand-in for com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader (materialdrawer) under
// its shrunk name, as implemented by the app: a(view, uri, placeholder) loads a picture into a
// drawer image, a(view) cancels it.
package m.h.c.b0;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public abstract class a {

    /** set(imageView, uri, placeholder). */
    public abstract void a(ImageView imageView, Uri uri, Drawable placeholder);

    /** cancel(imageView). */
    public abstract void a(ImageView imageView);
}
