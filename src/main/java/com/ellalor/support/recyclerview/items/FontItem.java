/*
 * A list row for choosing a font: it holds a FontFamily and a flag for whether the font's key
 * matched the selected key when the row was built. Binding shows the display name styled with the
 * font, bold-style code 1 when selected, and an underline only for the selected row. A tap reports
 * the row's current adapter position and font key to the ThemeSelectListener. Rows sort by the
 * numeric value of the id they were built with.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;

import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.ui.callbacks.ThemeSelectListener;
import app.ui.dialog.BaseListItem;
import app.support.FontFamily;
import app.support.Fonts;

import o.a.b.d;
import o.a.d.c;

public class FontItem extends BaseListItem implements Comparable<FontItem> {

    public FontFamily font;
    public ThemeSelectListener listener;
    public boolean selected;

    public FontItem(int id, FontFamily font, ThemeSelectListener listener, String selectedFontKey) {
        // The int id is stored as text in the base item, and getNumericId parses it back.
        super(String.valueOf(id));
        this.font = font;
        // Computed once here; a null selectedFontKey gives false, and a later change of selection
        // needs new items.
        this.selected = font.key.equals(selectedFontKey);
        this.listener = listener;
    }

    public int getNumericId() {
        return Integer.valueOf(getId());
    }

    @Override
    public int compareTo(FontItem otherItem) {
        // Numeric order, so id 2 sorts before 10, where string order would put "10" first.
        return Integer.compare(getNumericId(), otherItem.getNumericId());
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder holder, int position, List list) {
        ViewHolder vh = (ViewHolder) holder;

        vh.underline.setVisibility(selected ? View.VISIBLE : View.GONE);
        vh.fontName.setText(font.displayName);
        // Style 1 is passed for the selected font and 0 for all others.
        Fonts.applyFontWithStyle(vh.fontName, font, selected ? 1 : 0);
        // The position is read when the click happens, so it reflects moves made after binding.
        vh.layout.setOnClickListener(view -> listener.onSelected(vh.getAdapterPosition(), font.key));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.font_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Non-static, so each holder keeps a reference to the FontItem that created it.
     */
    public class ViewHolder extends c {

        @BindView(R.id.font_item_layout)
        public View layout;
        @BindView(R.id.font_name)
        public TextView fontName;
        @BindView(R.id.underline)
        public View underline;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void a(List<Animator> animators, int position, boolean isSelected) {
            RecentsHymnalsTable.Utils.addAlphaAnimator(animators, itemView, 0F);
        }
    }
}
