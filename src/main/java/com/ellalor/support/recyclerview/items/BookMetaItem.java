/*
 * Builds a non-draggable list row showing an icon, a title and a description, spanning the full
 * width of a grid row. The constructor stores the three values. bindViewHolder copies them into
 * the holder's views and hides the separator on the first position only. The nested ViewHolder
 * fills its annotated view fields through ButterKnife when it is built.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import app.ui.dialog.BaseListItem;

import java.util.List;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.d.c;

import t.c.a.a;

public class BookMetaItem extends BaseListItem {

    public a.b icon;
    public String title;
    public String description;

    public BookMetaItem(String id, a.b icon, String title,
            String description) {
        super(id);
        this.icon = icon;
        this.title = title;
        this.description = description;
        // Meta rows cannot be dragged to reorder.
        setDraggable(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.book_metadata_item_layout;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // Returning the full span count makes the row fill the grid; with spanCount 3 it takes all
        // 3 columns.
        return spanCount;
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder holder, int position,
            List payloads) {

        ViewHolder h = (ViewHolder)holder;
        h.description.setText(description);
        h.title.setText(title);
        h.icon.setIcon(icon);
        // Position 0 gets no divider, so the separator only shows between rows; position 1 and
        // above get VISIBLE.
        h.separator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    public static class ViewHolder extends c {

        @BindView(R.id.meta_separator)
        public View separator;
        @BindView(R.id.meta_title)
        public TextView title;
        @BindView(R.id.meta_desc)
        public TextView description;
        @BindView(R.id.meta_icon)
        public MaterialIconView icon;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            // Fills the @BindView fields that bindViewHolder reads, so it must run before any
            // bind.
            ButterKnife.bind(this, view);
        }

        @Override
        public boolean g() {
            return false;
        }
    }
}
