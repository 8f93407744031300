/*
 * RecyclerView adapter that lists the font options, drawing each row in its own typeface and
 * placing a check mark on the selected code. Rows are inflated from custom_dialog_item_layout
 * through a data binding. Tapping a row stores its code in selectedValue and passes it to the
 * owning OptionDialog via setSelectedCode, which refreshes every row so the check mark moves.
 */
package app.prefs.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;

import java.util.ArrayList;

import k.l.g;

import app.databinding.LanguageItemBinding;
import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.FontFamily;
import app.support.Fonts;
import app.support.OptionItem;

public class FontAdapter extends ListAdapter<OptionItem> {

    public FontAdapter() {
        items = new ArrayList<>();
        // Starts from the saved pageLayout value, the same field FontOptionDialog reads and writes
        // for the font choice. The dialog replaces items in setupList.
        this.selectedValue = AppPreferences.getDisplayOptions().pageLayout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LanguageItemBinding binding = g.a(LayoutInflater.from(parent.getContext()),
                R.layout.custom_dialog_item_layout, parent, false);

        FontViewHolder viewHolder = new FontViewHolder(binding);
        binding.executePendingBindings();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = (FontViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        OptionItem item = items.get(position);

        // On a light theme the check icon takes the status colour; otherwise it is white.
        if (AppActions.isLightTheme(context)) {
            viewHolder.binding.checkIcon.setColor(AppPreferences.getStatusColor());
        } else {
            viewHolder.binding.checkIcon.setColor(RecentsHymnalsTable.Utils
                    .getThemeColor(R.color.md_white_1000));
        }

        // This is an exact, case-sensitive match, while the dialog's loadItems ignores case, so a
        // code that differs only in case gets no check mark.
        viewHolder.binding.checkIcon.setVisibility(item.code.equals(selectedValue)
                ? View.VISIBLE : View.GONE);

        viewHolder.binding.nativeName.setText(item.label);
        // Both text views show the same label; they differ only in the style applied below.
        viewHolder.binding.localeName.setText(item.label);


        // The font family is looked up by code. A code missing from Fonts.getFonts() yields null,
        // which is passed to applyFontWithStyle as is.
        FontFamily fontFamily = Fonts.getFonts().get(item.code);
        Fonts.applyFontWithStyle(viewHolder.binding.nativeName,
                fontFamily, Typeface.NORMAL);

        Fonts.applyFontWithStyle(viewHolder.binding.localeName,
                fontFamily, Typeface.BOLD);

        // The lambda captures this position's item, so a recycled holder gets a fresh listener
        // each time it is rebound.
        viewHolder.binding.containerLayout.setOnClickListener(view ->
                viewHolder.onItemClick(item, view));
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public LanguageItemBinding binding;

        public FontViewHolder(LanguageItemBinding binding) {
            super(binding.q);
            this.binding = binding;
        }

        public void onItemClick(OptionItem item, View view) {
            // The listener must be an OptionDialog, as FontOptionDialog.setupList sets it; any
            // other listener makes this cast fail.
            selectedValue = item.code;
            ((OptionDialog<?>) listener).setSelectedCode(selectedValue);
        }
    }
}
