/*
 * Reading background choice dialog page. loadItems lists every background code from resources in
 * resource order and flags the one that matches the saved code. setupList shows them through a
 * ReadingBackgroundAdapter that reports taps via setSelectedCode. onOkClick writes the chosen code
 * into the saved display options, uploads the preferences and recreates the activity.
 */
package app.prefs.dialog;

import android.app.Activity;
import android.view.View;

import com.ellalor.R;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.LinkedList;

import app.prefs.AppPreferences;
import app.settings.reading.ReadingPreferences;
import app.support.AppActions;
import app.support.LogUtils;
import app.support.OptionItem;
import app.support.ResourceLookup;
import app.support.UserSync;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ReadingBackgroundPage extends OptionDialog<OptionItem> {

    private static final String TAG = LogUtils.buildTag(ReadingBackgroundPage.class.getSimpleName());

    public ReadingBackgroundPage(Activity act) {
        super(act);
        // Starts as the saved background, so OK without a tap stores the same value.
        selectedCode = AppPreferences.getDisplayOptions().backgroundCode;
        optionSource = new ResourceLookup(activity.getResources(),
                R.array.sh_prefs_reading_background_codes,
                R.array.sh_prefs_reading_background_names,
                R.string.sh_prefs_reading_background_code_light,
                R.string.sh_prefs_reading_background_name_light);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.sh_prefs_reading_background);
    }


    @Override
    public void loadItems() {
        try {
            items = new LinkedList<>();

            for (String key : optionSource.keys) {
                OptionItem item = new OptionItem(optionSource.lookup(key), key);
                // The test ignores case, unlike the adapter's check-icon test, so a code that
                // differs only in case is still flagged.
                if (item.code.equalsIgnoreCase(selectedCode)) {
                    item.selected = 1;
                }
                items.add(item);
            }

        } catch (Exception e) {
            // A failure is only logged, and items keeps whatever was added before it.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }


    @Override
    public void setupList() {
        adapter = new ReadingBackgroundAdapter();
        ReadingBackgroundAdapter localeAdapter = (ReadingBackgroundAdapter) adapter;
        localeAdapter.listener = this;
        localeAdapter.items = items;
        localeAdapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(activity));
        k.i.q.u_2.c(recyclerView, false);
    }

    @Override
    public void onOkClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reads the whole options object, changes one field and writes it back, so the other
        // display settings keep their saved values.
        ReadingPreferences displayOptions = AppPreferences.getDisplayOptions();
        displayOptions.backgroundCode = selectedCode;
        AppPreferences.setDisplayOptions(displayOptions);
        // The upload and the recreate both run after the new code is stored.
        UserSync.uploadPreferences();
        AppActions.recreateActivity(activity);
    }
}
