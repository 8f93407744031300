// Stand-in for com.mikepenz.materialdrawer.model.ProfileDrawerItem (materialdrawer) under its
// shrunk name, as set by the app: k the picture, l the name, m_3 the e-mail. As a row of the
// profile list it shows its picture, name and e-mail.
package m.h.c.a0;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class m_2 extends m.h.c.a0.q.b {

    public m.h.c.x.d k;
    public m.h.c.x.e l;
    public m.h.c.x.e m_3;

    @Override
    public m.h.c.x.d icon() {
        return k;
    }

    @Override
    public m.h.c.x.e name() {
        return l;
    }

    @Override
    public m.h.c.x.e email() {
        return m_3;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = row(context, 56);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(context, 16), 0, 0, 0);
        texts.addView(new TextView(context));
        texts.addView(new TextView(context));
        row.addView(texts);
        return row;
    }

    @Override
    public void bindView(View view, boolean selected) {
        LinearLayout row = (LinearLayout) view;
        m.h.d.f.a.a(k, (ImageView) row.getChildAt(0), "PROFILE_DRAWER_ITEM");
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        Context context = view.getContext();
        ((TextView) texts.getChildAt(0)).setText(l == null ? null : l.text(context));
        ((TextView) texts.getChildAt(1)).setText(m_3 == null ? null : m_3.text(context));
    }
}
