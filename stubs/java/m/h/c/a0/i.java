// Stand-in for com.mikepenz.materialdrawer.model.DividerDrawerItem (materialdrawer) under its
// shrunk name: a thin line between drawer rows.
package m.h.c.a0;

import android.view.View;
import android.view.ViewGroup;

public class i extends m.h.c.a0.q.a {

    public i() {
        e_3 = false;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public View createView(ViewGroup parent) {
        View line = new View(parent.getContext());
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(parent.getContext(), 1))));
        line.setBackgroundColor(0x1F000000);
        return line;
    }

    @Override
    public void bindView(View view, boolean selected) {
    }
}
