package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellalor.activities.LoginAccountActivity;

import app.prefs.AppPreferences;
import app.support.LanguageItem;
import app.support.LocaleHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Triggered when a language is selected in the spinner
 */
public class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

    private final LoginAccountActivity activity;

    public AccountSelectionListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    // On selecting a spinner item
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LanguageItem selectedItem = (LanguageItem) activity.binding.languageSpinner.getAdapter().getItem(position);
        // Only a non-null item whose code differs from the activity's current language is applied;
        // reselecting the current one does nothing and causes no restart.
        if (selectedItem != null && StringUtils.isNotEmpty(selectedItem.code) && !selectedItem.code.equals(activity.currentLanguage)) {
            AppPreferences.setApplicationLanguage(selectedItem.code);
            LocaleHelper.syncLocale(activity);
            LocaleHelper.applySavedLocale(activity);
            // Restart the activity so the new language takes effect
            Intent intent = activity.getIntent();
            // Finishing and restarting with the activity's own intent reopens the same screen
            // under the newly saved language.
            activity.finish();
            activity.startActivity(intent);
        }

    }

    //Nothing to do on selection
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
