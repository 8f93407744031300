/*
 * Fills the rows of the language dialog's list and puts a tinted check icon on the row whose code
 * matches the current selection. Each row shows the language's name in that language and again in
 * the device's default language. A tap stores the row's code as the selection and passes it to the
 * owning dialog through listener, which later applies it.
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
import java.util.Locale;

import app.db.contract.RecentsHymnalsTable;
import app.databinding.LanguageItemBinding;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.OptionItem;

import org.apache.commons.lang3.StringUtils;

public class LanguageAdapter extends ListAdapter<OptionItem> {

    public LanguageAdapter() {
        super();
        items = new ArrayList<>();
        // The selection starts from the saved application language, not from the page's
        // selectedCode.
        selectedValue = AppPreferences.getApplicationLanguage();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        OptionItem optionItem = items.get(position);

        // In the light theme the check uses the saved status color; in other themes it is white.
        int selected_color = AppActions.isLightTheme(context) ? AppPreferences.getStatusColor() :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
        viewHolder.binding.checkIcon.setColor(selected_color);
        // The match is exact and case-sensitive, so a stored "en" does not mark a row whose code
        // is "EN".
        viewHolder.binding.checkIcon.setVisibility(optionItem.code.equals(selectedValue) ? View.VISIBLE : View.GONE);
        // For code "fr" this gives "Français", the name in its own language with its first letter
        // raised by StringUtils.capitalize. The next line names the same language in the device
        // locale, such as "French" on an English device.
        viewHolder.binding.nativeName.setText(StringUtils.capitalize(new Locale(optionItem.code).getDisplayLanguage(new Locale(optionItem.code))));
        viewHolder.binding.localeName.setText(StringUtils.capitalize(new Locale(optionItem.code).getDisplayLanguage(Locale.getDefault())));

        viewHolder.binding.containerLayout.setOnClickListener(view -> viewHolder.onItemClick(optionItem, view));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LanguageItemBinding binding;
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
            // Listener must be an OptionDialog or the cast throws; the page's onOkClick then
            // applies the code passed here.
            selectedValue = optionItem.code;
            ((OptionDialog) listener).setSelectedCode(selectedValue);
        }
    }
}
