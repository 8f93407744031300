/*
 * Models a collapsible subtheme header that groups hymn items in a flexible adapter. The header
 * starts expanded, non-draggable and non-selectable. Its expanded flag is read and written through
 * b() and a(boolean), and that flag drives both the subtitle text and the chevron drawn on bind.
 * Binding gives the header a gradient background in light theme or black otherwise. The hidden
 * flag passed at construction makes the whole header view GONE. Equality and hashing rest on the
 * id alone.
 */
package com.ellalor.support.recyclerview.items;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.ui.dialog.BaseListItem;

import com.ellalor.R;

import java.util.List;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.b.q.b;
import o.a.b.q.e;

public class SubThemeHeaderItem extends BaseListItem implements b, e {

    /**
     * Returned as-is by c() as the header's children.
     */
    public List<HymnItem> subItems;
    /**
     * Controls only whether the header view is GONE on bind. The base item's own hidden state is
     * set to false separately in the constructor.
     */
    public boolean hidden;
    public boolean expanded = false;

    public SubThemeHeaderItem(@NonNull String id, @NonNull String title, boolean hidden) {
        super(id);
        this.title = title;
        this.hidden = hidden;
        setDraggable(false);
        setHidden(false);
        expanded = true;
        setSelectable(false);
    }

    @Override
    public List<HymnItem> c() {
        return subItems;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hymn_subtheme_list_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder viewHolder, int position,
                               List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // With payloads the first title set is skipped, but the title is set again further down,
        // so every bind shows the current title.
        if (payloads.size() > 0) {
            String payloadInfo = "SubThemeHeaderItem Payload " + payloads + " - " + getTitle();
        } else {
            getTitle();
            holder.title.setText(getTitle());
        }
        String mode = expanded ? "expanded" : "collapsed";
        // The subtitle counts the children the adapter reports for this header. For example, three
        // children while expanded gives "3 subItems (expanded)".
        int subItemsCount = adapter.a((b) this).size();
        setSubtitle(subItemsCount + " subItems (" + mode + ")");

        Context ctx = holder.itemView.getContext();
        if (AppActions.isLightTheme(ctx)) {
            // In light theme the background runs left to right from the status color, through the
            // toolbar color, to the status color darkened twice, with square corners.
            int[] colors = new int[] {AppPreferences.getStatusColor(), AppPreferences.getToolbarColor(),
                    RecentsHymnalsTable.Utils.darkenColorRepeated(AppPreferences.getStatusColor(), 2)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(0f);
            holder.parent.setBackground(gradientDrawable);
        } else {
            int title = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000);
            holder.parent.setBackgroundColor(title);
        }

        int title;
        if (AppActions.isLightTheme(ctx))
            title = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
        else
            title = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_grey_300);

        holder.title.setText(getTitle());
        holder.title.setTextColor(title);
        // The chevron points down when expanded and right when collapsed, matching the icons the
        // holder's b and c overrides set.
        holder.icon.setIcon(expanded ? ((t.c.a.a.b) null).CHEVRON_DOWN : ((t.c.a.a.b) null).CHEVRON_RIGHT);
        holder.icon.setColorFilter(title);

        //Hide subtheme header
        holder.parent.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the id is compared, so two headers with the same id but different titles are equal.
     * This is consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SubThemeHeaderItem && getId().equals(((SubThemeHeaderItem) o).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "SubThemeHeaderItem[" + "id=" + id + ", title=" + title + "]";
    }

    @Override
    public boolean b() {
        return expanded;
    }

    @Override
    public void a(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int d() {
        return 1;
    }

    /**
     * A full span makes the header cover the whole grid row.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public static class ViewHolder extends o.a.d.b {

        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_collapse)
        public MaterialIconView icon;
        @BindView(R.id.subtheme_list_layout)
        public RelativeLayout parent;

        public ViewHolder(View itemView, d adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            a(true);
        }

        /**
         * i through l all return true. The result of l() is also passed into the call in
         * c(position).
         */
        @Override
        public boolean i() {
            return true;
        }

        @Override
        public boolean j() {
            return true;
        }

        @Override
        public boolean k() {
            return true;
        }

        @Override
        public boolean l() {
            return true;
        }

        /**
         * Lets the base class handle the position first, then shows the right chevron, the same
         * icon bind uses when collapsed.
         */
        @Override
        public void b(int position) {
            super.b(position);
            this.icon.setIcon(((t.c.a.a.b) null).CHEVRON_RIGHT);
        }

        @Override
        public void c(int position) {
            this.n.a(position, false, false, l());
            this.icon.setIcon(((t.c.a.a.b) null).CHEVRON_DOWN);
        }

        @Override
        public void m() {
            super.m();
        }
    }
}
