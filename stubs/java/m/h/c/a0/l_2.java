// Stand-in for com.mikepenz.materialdrawer.model.PrimaryDrawerItem (materialdrawer) under its
// shrunk name, as called by the app: a row with an icon and a name (a(res), a(icon)); while
// selected the name takes c(color) and the icon b(color). p_2 (a row with a switch) extends it.
package m.h.c.a0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class l_2 extends m.h.c.a0.q.a {

    private int nameRes;
    private Drawable icon;
    private Integer selectedIconColor;
    private Integer selectedTextColor;

    /** withName. */
    public l_2 a(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    /** withIcon. */
    public l_2 a(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /** withSelectedIconColor. */
    public l_2 b(int color) {
        this.selectedIconColor = color;
        return this;
    }

    /** withSelectedTextColor. */
    public l_2 c(int color) {
        this.selectedTextColor = color;
        return this;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = row(context, 48);
        ImageView iconView = new ImageView(context);
        row.addView(iconView, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        TextView nameView = new TextView(context);
        nameView.setPadding(dp(context, 32), 0, 0, 0);
        row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    @Override
    public void bindView(View view, boolean selected) {
        LinearLayout row = (LinearLayout) view;
        ImageView iconView = (ImageView) row.getChildAt(0);
        TextView nameView = (TextView) row.getChildAt(1);
        iconView.setImageDrawable(icon);
        nameView.setText(nameRes != 0 ? view.getContext().getText(nameRes) : null);
        nameView.setTextColor(selected && selectedTextColor != null ? selectedTextColor : themeTextColor(view.getContext()));
        if (selected && selectedIconColor != null) {
            iconView.setColorFilter(selectedIconColor);
        } else {
            iconView.clearColorFilter();
        }
        row.setBackgroundColor(selected ? 0x1F000000 : 0);
    }
}
