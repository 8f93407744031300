// Stand-in for com.getkeepsafe.taptargetview.TapTarget (TapTargetView) under its shrunk name, as
// set by the app: d target radius (dp), f icon, j target circle colour resource, l and m title and
// description text colour resources, n outer circle colour, x cancelable, z draw shadow.
package m.e.a;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class c {

    public int d = 44;
    public Drawable f;
    public int j;
    public int l;
    public int m;
    public int n;
    public boolean x = true;
    public boolean z;

    final CharSequence title;
    final CharSequence description;

    c(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    /** Where the target is on screen; the base target is the middle of the given root view. */
    Rect bounds(View root) {
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int cx = location[0] + root.getWidth() / 2;
        int cy = location[1] + root.getHeight() / 2;
        return new Rect(cx, cy, cx, cy);
    }
}
