/*
 * Option dialog for the reading font size. It follows the same flow as the font dialog, but works
 * with fontSizeCode and the font size arrays, shows the list through a ThemeOptionAdapter, and on
 * OK saves the code, uploads preferences and recreates the activity.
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
import app.settings.reading.ReadingPreferences;
import app.support.AppActions;
import app.support.LogUtils;
import app.support.OptionItem;
import app.support.ResourceLookup;
import app.support.UserSync;


public class FontSizeDialog extends OptionDialog<OptionItem> {
    private static final String TAG = LogUtils.buildTag(FontSizeDialog.class.getSimpleName());

    public FontSizeDialog(Activity activity) {
        super(activity);

        this.selectedCode = AppPreferences.getDisplayOptions().fontSizeCode;
        this.optionSource = new ResourceLookup(activity.getResources(),
                R.array.sh_prefs_font_size_codes,
                R.array.sh_prefs_font_size_names,
                R.string.sh_prefs_font_size_code_medium,
                R.string.sh_prefs_font_size_name_medium);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.sh_prefs_font_size);
    }

    @Override
    public void loadItems() {
        try {

            items = new LinkedList<>();
            for (String key : optionSource.keys) {
                OptionItem option = new OptionItem(optionSource.lookup(key), key);
                // Unlike the font dialog, the selected option keeps its position in resource order
                // and is only flagged.
                if (option.code.equalsIgnoreCase(selectedCode)) {
                    option.selected = 1;
                }
                items.add(option);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    @Override
    public void setupList() {
        // The adapter gets this dialog as its listener and shares the items list before it is
        // attached to the RecyclerView.
        ThemeOptionAdapter adapter = new ThemeOptionAdapter();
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

        ReadingPreferences readingPreferences = AppPreferences.getDisplayOptions();
        // Only fontSizeCode changes; the other ReadingPreferences fields are written back as they
        // were read.
        readingPreferences.fontSizeCode = selectedCode;

        AppPreferences.setDisplayOptions(readingPreferences);
        UserSync.uploadPreferences();

        AppActions.recreateActivity(activity);
    }
}
