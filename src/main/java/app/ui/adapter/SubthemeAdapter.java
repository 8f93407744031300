package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;
import com.ellalor.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import k.l.g;

import app.databinding.LanguageItemBinding;
import app.prefs.AppPreferences;
import app.settings.reading.DrawerNavigator;
import app.support.AppActions;
import app.support.LanguageItem;
import app.support.LocaleHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists languages. A check icon marks items whose selected is 1, and a click switches the app to
 * that language.
 */
public class SubthemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SubthemeAdapter() {
    }

    /**
     * Both are set from outside. navigator must be set before a row is clicked, or the click
     * handler throws.
     */
    public List<LanguageItem> items = new ArrayList<>();
    public DrawerNavigator navigator;


    @Override
    public int getItemCount() {
        return items.size();
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder itemHolder = (LanguageViewHolder) holder;
        LanguageItem item = items.get(position);

        itemHolder.binding.checkIcon.setVisibility(item.selected == 1 ? View.VISIBLE : View.GONE);
        // The first name is in the device locale and the second in the language itself, each
        // capitalized: "de" on an English device gives "German" and "Deutsch".
        itemHolder.binding.localeName.setText(StringUtils.capitalize(new Locale(item.code).getDisplayLanguage(Locale.getDefault())));
        itemHolder.binding.nativeName.setText(StringUtils.capitalize(new Locale(item.code).getDisplayLanguage(new Locale(item.code))));

        // Read at click time, so a click uses the listener present when its row is clicked.
        itemHolder.binding.containerLayout.setOnClickListener((v) -> itemHolder.onLanguageClick(navigator, item, v));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageItemBinding binding = g.a(
                                                LayoutInflater.from(parent.getContext()),
                                                R.layout.custom_dialog_item_layout,
                                                parent,
                                                false
                                        );
        LanguageViewHolder holder = new LanguageViewHolder(binding);
        binding.executePendingBindings();
        return holder;
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding.q);
            this.binding = binding;
        }

        /**
         * The language is saved first, then the saved locale is applied, then the activity is
         * recreated to show it. listener.context must be a HomeActivity or the cast throws.
         */
        public static void onLanguageClick(DrawerNavigator listener, LanguageItem item, View view) {
            listener.homeController.dismiss();
            AppPreferences.setApplicationLanguage(item.code);
            LocaleHelper.applySavedLocale(listener.context);
            AppActions.recreateActivity((HomeActivity) listener.context);
        }
    }
}
