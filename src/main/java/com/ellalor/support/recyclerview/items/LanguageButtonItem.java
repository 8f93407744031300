/*
 * Shows one language as a chip with its name and flag, colored to mark whether it is the selected
 * choice. The selected flag is stored on the item and read only at bind time, so a call to
 * setSelected appears once the adapter rebinds this row. Tapping the chip reports the bound
 * position and the language code to the listener passed in.
 */
package com.ellalor.support.recyclerview.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.ellalor.R;

import java.util.List;

import app.prefs.AppPreferences;
import app.db.contract.RecentsHymnalsTable;
import app.library.Language;
import app.ui.callbacks.TitleSelectListener;
import app.ui.dialog.BaseListItem;
import app.support.AppActions;

public class LanguageButtonItem extends BaseListItem {

    public final TitleSelectListener clickListener;
    public Language language;
    public boolean selected;

    public LanguageButtonItem(Language language, boolean selected, TitleSelectListener clickListener) {
        // language.key becomes the base item's id.
        super(language.key);
        this.language = language;
        this.selected = selected;
        this.clickListener = clickListener;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Language getLanguageItem() {
        return language;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.language_picker_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, o.a.b.d adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(o.a.b.d adapter, RecyclerView.ViewHolder obj, int position, List payloads) {
        ViewHolder holder = (ViewHolder) obj;

        Context context = holder.itemView.getContext();

        // In light theme a selected chip gets the status color with white text, and others get
        // white with black text. Dark theme overrides both: white with black text when selected,
        // and the dark hymnal color with white text otherwise.
        int themeColor = selected ? AppPreferences.getStatusColor() : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
        int titleColor = selected ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000) : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000);
        if(AppActions.isDarkTheme(context)) {
            themeColor = selected ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000) : RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark);
            titleColor = selected ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000) : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
        }

        // Only the enabled state is listed, and it maps to the single background color chosen
        // above.
        int[][] states = {
                { android.R.attr.state_enabled}
        };

        holder.button.setTextColor(titleColor);
        holder.button.setChipBackgroundColor(new ColorStateList(states, new int[] { themeColor }));
        holder.button.setText(language.displayName);
        holder.button.setChipIconResource(language.flagResId);
        // position is captured when the row is bound, so the listener reports the position from
        // the last bind rather than one looked up at click time.
        holder.button.setOnClickListener(v -> clickListener.onTitleSelected(position, language.code));
    }

    public static class ViewHolder extends o.a.d.c {

        @BindView(R.id.language_button)
        public Chip button;
        @BindView(R.id.language_picker_item_layout)
        public RelativeLayout parent;

        public ViewHolder(View view, o.a.b.d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
