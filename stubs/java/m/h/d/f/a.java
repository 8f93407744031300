// Stand-in for com.mikepenz.materialize.holder.ImageHolder.applyTo (materialize) under its shrunk
// name, as called by the app: puts an image holder's picture on an ImageView; a Uri goes through
// the drawer image loader (m.h.c.b0.b).
package m.h.d.f;

import android.widget.ImageView;

public class a {

    private a() {
    }

    /** applyTo(imageHolder, imageView, tag): false when there is nothing to show. */
    public static boolean a(m.h.c.x.d imageHolder, ImageView imageView, String tag) {
        if (imageHolder == null || imageView == null) {
            return false;
        }
        if (imageHolder.uri != null) {
            m.h.c.b0.a loader = m.h.c.b0.b.loader();
            if (loader == null) {
                return false;
            }
            loader.a(imageView, imageHolder.uri, null);
        } else if (imageHolder.icon != null) {
            imageView.setImageDrawable(imageHolder.icon);
        } else if (imageHolder.iconRes != 0) {
            imageView.setImageResource(imageHolder.iconRes);
        } else {
            return false;
        }
        return true;
    }
}
