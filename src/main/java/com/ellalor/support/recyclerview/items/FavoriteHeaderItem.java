/*
 * Builds an expandable header row for one Language, holding its FavoriteItem children and an
 * expanded flag that starts true and is set through a(boolean). b() reports the flag and c() hands
 * back the children. Binding paints the background: a left-to-right gradient of status and toolbar
 * colors under a light theme, solid black otherwise. It then sets the title, colors the chevron,
 * shows the language flag and picks the chevron from expanded. The nested ViewHolder points the
 * chevron down in c(int) and right in b(int).
 */
package com.ellalor.support.recyclerview.items;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import app.library.Language;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.ui.dialog.BaseListItem;

import java.util.List;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.b.q.b;
import o.a.b.q.e;

import t.c.a.a;

public class FavoriteHeaderItem extends BaseListItem
        implements b, e {

    public Language data;
    /**
     * Not assigned here; c() returns whatever a caller stores, null until then.
     */
    public List<FavoriteItem> subItems;
    public boolean expanded;

    public FavoriteHeaderItem(Language data) {
        // The language key becomes the item id, so a null data throws here.
        super(data.key);
        this.data = data;
        setDraggable(false);
        setHidden(false);
        // Starts expanded, so b() reports true until a(false) is called.
        this.expanded = true;
        setSelectable(false);
    }

    @Override
    public void a(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.language_header_layout;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder holder, int position,
            List payloads) {
        ViewHolder h = (ViewHolder)holder;
        Context context = h.itemView.getContext();
        if(AppActions.isLightTheme(context)) {
            int status = AppPreferences.getStatusColor();
            int toolbar = AppPreferences.getToolbarColor();
            // The gradient runs status, then toolbar, then the status color passed through
            // Utils.darkenColorRepeated with 2.
            int[] colors =
                    new int[]{status, toolbar, Utils.darkenColorRepeated(AppPreferences.getStatusColor(), 2)};

            GradientDrawable drawable = new
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    colors);
            // A zero radius keeps the header corners square.
            drawable.setCornerRadius(0f);
            h.parent.setBackground(drawable);

        } else {
            h.parent.setBackgroundColor(Utils
                    .getThemeColor(R.color.md_black_1000));
        }
        // Light theme gives white text and chevron; any other theme gives grey 300.
        int white = AppActions.isLightTheme(context) ? R.color.md_white_1000 :
                R.color.md_grey_300;
        int color = Utils.getThemeColor(white);
        h.title.setText(data.displayName);
        h.title.setTextColor(color);
        // Binding sets the tint, visibility and the chevron shape from the expanded state, so a
        // rebound holder matches this header.
        h.icon.setIcon(expanded ? ((a.b) null).CHEVRON_DOWN : ((a.b) null).CHEVRON_RIGHT);
        // The chevron is tinted the same color as the title.
        h.icon.setColorFilter(color);
        h.icon.setVisibility(View.VISIBLE);

        // The flag is taken straight from the Language with no fallback.
        h.flag.setImageDrawable(data.flagDrawable);
    }

    @Override
    public boolean b() {
        return expanded;
    }

    @Override
    public List<FavoriteItem> c() {
        return subItems;
    }

    @Override
    public int d() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    public static class ViewHolder extends o.a.d.b {

        @BindView(R.id.parent)
        public View parent;
        @BindView(R.id.label)
        public TextView title;
        @BindView(R.id.flag)
        public ImageView flag;
        @BindView(R.id.collapse)
        public MaterialIconView icon;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            a(true);
        }

        @Override
        public boolean i() {
            return true;
        }

        @Override
        public void c(int position) {
            n.a(position, false, false, l());
            // Sets the chevron to down after the call, whatever the item's expanded field holds.
            icon.setIcon(((a.b) null).CHEVRON_DOWN);
        }

        @Override
        public void b(int position) {
            // The base behaviour runs first, then the chevron is set to point right.
            super.b(position);
            icon.setIcon(((a.b) null).CHEVRON_RIGHT);
        }

        @Override
        public boolean j() {
            return true;
        }

        @Override
        public void m() {
            super.m();
        }

        @Override
        public boolean k() {
            return true;
        }

        @Override
        public boolean l() {
            return true;
        }
    }
}
