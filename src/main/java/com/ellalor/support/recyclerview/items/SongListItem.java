/*
 * Shows one saved song list as a full-width card row in a flexible adapter. The item supplies its
 * layout and creates a ViewHolder that binds its views by id. On each bind it paints the card
 * stroke, the checked icon and the title, choosing colors by light or dark theme. A tap on the
 * flip view passes the position to the adapter's listener, and the holder then resets the flip
 * view from the adapter's selection state. Items sort by their song list's creation date.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.ui.adapter.HymnAdapter;
import app.ui.dialog.BaseListItem;

import com.google.android.material.card.MaterialCardView;
import com.ellalor.R;
import com.ellalor.model.SongList;

import eu.davidea.flipview.FlipView;

import java.util.List;

import k.i.q.u_2;

import m.f.b.e.a.g;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;

import t.c.a.a;

public class SongListItem extends BaseListItem implements Comparable {
    public SongList songList;

    /**
     * The song list's id becomes the item id, and the row cannot be dragged.
     */
    public SongListItem(@NonNull SongList sl) {
        super(sl.getId());
        this.songList = sl;
        setDraggable(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.song_list_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final HymnAdapter hymnAdapter = (HymnAdapter) adapter;
        final Context context = hymnAdapter.context;
        // A reused row shows this row's selection, not the last one it showed.
        holder.flipView.a(adapter.d(position), 0L);

        // The icon builder gets the CHECK icon and a color: the status color in light theme, white
        // otherwise. Its result becomes the card's checked icon.
        final a checked = new a(context);
        checked.b = ((a.b) null).CHECK;
        checked.a(AppActions.isLightTheme(context) ? AppPreferences.getStatusColor() :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000));
        checked.c(24);
        Drawable check = checked.a();

        int borderCol = AppActions.isLightTheme(context) ? AppPreferences.getStatusColor() :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000);
        // The state list has one entry, the enabled state, mapped to borderCol. That is the status
        // color in light theme and black otherwise.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}
        };
        ColorStateList colorStateList = new ColorStateList(states, new int[]{borderCol});
        holder.cardView.setStrokeColor(colorStateList);
        holder.cardView.setCheckedIcon(check);

        final int colorTxt = AppActions.isLightTheme(context) ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000) :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_grey_300);

        holder.title.setText(songList.getName());
        holder.title.setTextColor(colorTxt);
        holder.collapse.setColorFilter(colorTxt);
        int drawable = -3355444;
        // The collapse icon is tinted but hidden, so song list rows show no expand control.
        holder.collapse.setVisibility(View.GONE);
        u_2.a(holder.parent, g.b(context, drawable, false));
    }

    @Override
    public int compareTo(Object object) {
        SongListItem i = (SongListItem) object;
        return songList.getCreatedDate().compareTo(i.songList.getCreatedDate());
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    @m.f.d.p.e
    public boolean shouldNotifyChange(@NonNull o.a.b.q.d newItem) {
        SongListItem item = (SongListItem) newItem;
        return this.hashCode() != item.hashCode();
    }

    public static class ViewHolder extends o.a.d.c {
        @BindView(R.id.parent)
        public View parent;
        @BindView(R.id.card_view)
        public MaterialCardView cardView;
        @BindView(R.id.select)
        public FlipView flipView;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.collapse)
        public MaterialIconView collapse;

        public ViewHolder(View itemView, d adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);

            // A tap does something only when the listener field is set. It then passes the current
            // adapter position to the listener and refreshes the flip view through h().
            flipView.setOnClickListener(v -> {
                d.l_2 listener = n.B0;
                if (listener != null) {
                    listener.d(getAdapterPosition());
                    h();
                }
            });
        }

        @Override
        public boolean g() {
            return false;
        }

        /**
         * Returns 4 dp converted to pixels for the current display.
         */
        @Override
        public float f() {
            return AppUtils.dpToPx(itemView.getContext(), 4);
        }

        @Override
        public View b() {
            return parent;
        }

        /**
         * After the base handling, reads the selection flag for the current adapter position and
         * sets the flip view to that value.
         */
        @Override
        public void h() {
            super.h();
            boolean enable = n.d(getAdapterPosition());
            flipView.a(enable, 0L);
        }

        /**
         * Whatever the position or selection, the only animator added is one alpha animator on the
         * row view, given 0f.
         */
        @Override
        public void a(List<Animator> animators, int position, boolean isSelected) {
            RecentsHymnalsTable.Utils.addAlphaAnimator(
                    animators, itemView, 0f);
        }
    }
}
