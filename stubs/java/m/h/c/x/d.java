// Stand-in for com.mikepenz.materialdrawer.holder.ImageHolder (materialdrawer) under its shrunk
// name: an image given as a drawable, a drawable resource or a Uri (text) that the drawer image
// loader fetches. m.h.d.f.a puts it on an ImageView.
package m.h.c.x;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class d {

    public final Drawable icon;
    public final int iconRes;
    public final Uri uri;

    public d(Drawable icon) {
        this.icon = icon;
        this.iconRes = 0;
        this.uri = null;
    }

    public d(String url) {
        this.icon = null;
        this.iconRes = 0;
        this.uri = url == null ? null : Uri.parse(url);
    }

    public d(int iconRes) {
        this.icon = null;
        this.iconRes = iconRes;
        this.uri = null;
    }
}
