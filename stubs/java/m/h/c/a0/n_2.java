// Stand-in for com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem (materialdrawer) under
// its shrunk name, as set by the app: an action row (j its name) in the profile list; it is not a
// profile one can switch to.
package m.h.c.a0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class n_2 extends m.h.c.a0.q.b {

    public m.h.c.x.e j;

    public n_2() {
        e_3 = false;
    }

    @Override
    public m.h.c.x.e name() {
        return j;
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        row.setMinHeight(dp(parent.getContext(), 48));
        row.setPadding(dp(parent.getContext(), 72), dp(parent.getContext(), 12), dp(parent.getContext(), 16),
                dp(parent.getContext(), 12));
        return row;
    }

    @Override
    public void bindView(View view, boolean selected) {
        ((TextView) view).setText(j == null ? null : j.text(view.getContext()));
    }
}
