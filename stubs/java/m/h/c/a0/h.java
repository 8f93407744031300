// Stand-in for com.mikepenz.materialdrawer.model.ContainerDrawerItem (materialdrawer) under its
// shrunk name, as set by the app: a row holding a given view k (the account header), j its
// height in px (null: its own), l where it sits, m_3 a divider under it.
package m.h.c.a0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class h extends m.h.c.a0.q.a {

    public Integer j;
    public View k;
    public b l = b.TOP;
    public boolean m_3 = true;

    public h() {
        e_3 = false;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    @Override
    public void bindView(View view, boolean selected) {
        LinearLayout column = (LinearLayout) view;
        column.removeAllViews();
        if (k != null) {
            if (k.getParent() instanceof ViewGroup) {
                ((ViewGroup) k.getParent()).removeView(k);
            }
            column.addView(k, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    j != null ? j : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (m_3) {
            View divider = new View(view.getContext());
            divider.setBackgroundColor(0x1F000000);
            column.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, dp(view.getContext(), 1))));
        }
    }

    /** Position of the view: at the top of the list, or in its place. */
    public enum b {
        TOP,
        NONE
    }
}
