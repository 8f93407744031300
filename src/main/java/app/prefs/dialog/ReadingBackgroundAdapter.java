/*
 * Fills the rows of the reading background dialog. Each row shows the option's label in both text
 * fields, and a tinted check icon marks the row whose code equals the current selection. The
 * selection starts from the saved background code. A tap stores the row's code as the selection
 * and passes it to the owning dialog.
 */
package app.prefs.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;

import java.util.ArrayList;

import app.db.contract.RecentsHymnalsTable;
import app.databinding.LanguageItemBinding;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.OptionItem;

public class ReadingBackgroundAdapter extends ListAdapter<OptionItem> {

    public ReadingBackgroundAdapter() {
        super();
        items = new ArrayList<>();
        // In onBindViewHolder each row's code is compared with this by exact, case-sensitive
        // equality.
        selectedValue = AppPreferences.getDisplayOptions().backgroundCode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        OptionItem optionItem = items.get(position);

        // The check uses the saved status color in the light theme and white otherwise.
        int selected_color = AppActions.isLightTheme(context) ? AppPreferences.getStatusColor() :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
        viewHolder.binding.checkIcon.setColor(selected_color);
        viewHolder.binding.checkIcon.setVisibility(optionItem.code.equals(selectedValue) ? View.VISIBLE : View.GONE);
        // The shared item layout has two text fields, and both get the same label here.
        viewHolder.binding.nativeName.setText(optionItem.label);
        viewHolder.binding.localeName.setText(optionItem.label);

        viewHolder.binding.containerLayout.setOnClickListener(view -> viewHolder.onItemClick(optionItem, view));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LanguageItemBinding binding;
        // Reuses the language item layout and its binding class for these rows.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_dialog_item_layout, parent, false);
        OptionViewHolder optionViewHolder = new OptionViewHolder(binding);
        binding.executePendingBindings();

        return optionViewHolder;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public LanguageItemBinding binding;

        public OptionViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onItemClick(OptionItem optionItem, View v) {
            // Listener must be an OptionDialog or the cast throws.
            selectedValue = optionItem.code;
            ((OptionDialog) listener).setSelectedCode(selectedValue);
        }
    }
}
