/*
 * Option dialog for the app's main theme. It starts from the saved main theme, lists the theme
 * codes and names from resources in their own order, and shows them through a ThemeAdapter. On OK
 * it saves the chosen code with setMainTheme and uploads preferences.
 */
package app.prefs.dialog;

import android.app.Activity;
import android.view.View;

import com.ellalor.R;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedList;

import org.apache.commons.lang3.exception.ExceptionUtils;

import app.prefs.AppPreferences;
import app.support.LogUtils;
import app.support.OptionItem;
import app.support.ResourceLookup;
import app.support.UserSync;


public class ThemeOptionDialog extends OptionDialog<OptionItem> {
    private static final String TAG = LogUtils.buildTag(ThemeOptionDialog.class.getSimpleName());

    public ThemeOptionDialog(Activity activity) {
        super(activity);

        this.selectedCode = AppPreferences.getMainTheme();
        this.optionSource = new ResourceLookup(activity.getResources(),
                R.array.sh_prefs_main_themes_codes,
                R.array.sh_prefs_main_themes_names,
                R.string.sh_prefs_main_theme_code_bright,
                R.string.sh_prefs_main_theme_name_bright);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.sh_prefs_main_theme_title);
    }

    @Override
    public void loadItems() {
        try {

            items = new LinkedList<>();
            for (String key : optionSource.keys) {
                OptionItem option = new OptionItem(optionSource.lookup(key), key);
                // Matching ignores case; the matched option is flagged but stays in its place.
                if (option.code.equalsIgnoreCase(selectedCode)) {
                    option.selected = 1;
                }
                items.add(option);
            }

        } catch (Exception e) {
            // The error is reported, and any items added before the failure are still shown.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    @Override
    public void setupList() {
        ThemeAdapter adapter = new ThemeAdapter();
        this.adapter = adapter;
        adapter.listener = this;
        adapter.items = items;
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(activity));
        k.i.q.u_2.c(recyclerView, false);
    }

    @Override
    public void onOkClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Unlike the font dialogs, this does not recreate the activity; the theme code is only
        // stored and uploaded here.
        AppPreferences.setMainTheme(selectedCode);
        UserSync.uploadPreferences();
    }
}
