// Stand-in for androidx.appcompat.widget.PopupMenu (appcompat) under its shrunk name, as called by
// the app: a framework PopupMenu anchored to a view.
package k.b.q;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class l0 {

    private final PopupMenu popup;
    /** The menu. */
    public final Menu b;
    /** The item click listener. */
    public PopupMenu.OnMenuItemClickListener d;

    public l0(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        popup.setOnMenuItemClickListener(item -> d != null && d.onMenuItemClick(item));
    }

    /** inflate. */
    public void a(int menuRes) {
        popup.inflate(menuRes);
    }

    /** show. */
    public void a() {
        popup.show();
    }
}
