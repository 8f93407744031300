// Stand-in for com.getkeepsafe.taptargetview.ToolbarTapTarget (TapTargetView) under its shrunk
// name, as called by the app: a target on a toolbar's menu item (by id).
package m.e.a;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class f extends c {

    private final Toolbar toolbar;
    private final int menuItemId;

    public f(Toolbar toolbar, int menuItemId, String title, String description) {
        super(title, description);
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    /** The menu item's view when the toolbar shows it, else the toolbar's end. */
    @Override
    Rect bounds(View root) {
        View item = toolbar.findViewById(menuItemId);
        View target = item != null ? item : toolbar;
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        if (item == null) {
            location[0] += target.getWidth() - target.getHeight() / 2;
            return new Rect(location[0], location[1] + target.getHeight() / 2,
                    location[0], location[1] + target.getHeight() / 2);
        }
        return new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
    }
}
