/*
 * RecyclerView adapter for the main theme options. Each row shows the option label twice, with a
 * check mark on the code equal to selectedValue, which starts from the saved main theme. Tapping a
 * row updates selectedValue and calls setSelectedCode on the owning OptionDialog, which refreshes
 * the rows so the mark moves.
 */
package app.prefs.dialog;

import android.content.Context;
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
import app.support.OptionItem;

public class ThemeAdapter extends ListAdapter<OptionItem> {

    public ThemeAdapter() {
        items = new ArrayList<>();
        this.selectedValue = AppPreferences.getMainTheme();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LanguageItemBinding binding = g.a(LayoutInflater.from(parent.getContext()),
                R.layout.custom_dialog_item_layout, parent, false);

        ThemeViewHolder viewHolder = new ThemeViewHolder(binding);
        binding.executePendingBindings();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        OptionItem item = items.get(position);

        // The check colour follows the current theme: the status colour on a light theme, white
        // otherwise.
        if (AppActions.isLightTheme(context)) {
            viewHolder.binding.checkIcon.setColor(AppPreferences.getStatusColor());
        } else {
            viewHolder.binding.checkIcon.setColor(RecentsHymnalsTable.Utils
                    .getThemeColor(R.color.md_white_1000));
        }

        // This comparison is case-sensitive, unlike the case-insensitive match in
        // ThemeOptionDialog.loadItems.
        viewHolder.binding.checkIcon.setVisibility(item.code.equals(selectedValue)
                ? View.VISIBLE : View.GONE);

        viewHolder.binding.nativeName.setText(item.label);
        viewHolder.binding.localeName.setText(item.label);
        // Setting the listener on every bind ties a recycled row to the item at its new position.
        viewHolder.binding.containerLayout.setOnClickListener(view ->
                viewHolder.onItemClick(item, view));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public LanguageItemBinding binding;

        public ThemeViewHolder(LanguageItemBinding binding) {
            super(binding.q);
            this.binding = binding;
        }

        public void onItemClick(OptionItem item, View view) {
            // The cast needs listener to be an OptionDialog, as ThemeOptionDialog.setupList sets
            // it.
            selectedValue = item.code;
            ((OptionDialog<?>) listener).setSelectedCode(selectedValue);
        }
    }
}
