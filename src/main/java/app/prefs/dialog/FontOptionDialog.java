/*
 * Option dialog for choosing the page font. The constructor takes the saved pageLayout code and
 * the font code and name resource arrays. loadItems turns them into OptionItems and setupList
 * shows them through a FontAdapter. onOkClick writes the chosen code back to pageLayout, uploads
 * preferences and recreates the activity.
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


public class FontOptionDialog extends OptionDialog<OptionItem> {
    private static final String TAG = LogUtils.buildTag(FontOptionDialog.class.getSimpleName());

    public FontOptionDialog(Activity activity) {
        super(activity);

        this.selectedCode = AppPreferences.getDisplayOptions().pageLayout;
        this.optionSource = new ResourceLookup(activity.getResources(),
                R.array.sh_prefs_font_name_codes,
                R.array.sh_prefs_font_name_names,
                R.string.sh_prefs_font_code_advent_pro,
                R.string.sh_prefs_font_name_advent_pro);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.sh_prefs_font_name);
    }

    @Override
    public void loadItems() {
        try {
            items = new LinkedList<>();
            for (String key : optionSource.keys) {
                OptionItem option = new OptionItem(optionSource.lookup(key), key);
                // The saved option is flagged and moved to the front, while the others keep
                // resource order. Example: codes a, b, c with b saved are listed as b, a, c.
                if (option.code.equalsIgnoreCase(selectedCode)) {
                    option.selected = 1;
                    items.add(0, option);

                } else {
                    items.add(option);
                }
            }

        } catch (Exception e) {
            // A failure part-way through keeps the items built so far, and setupList then shows
            // that partial list.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    @Override
    public void setupList() {
        FontAdapter adapter = new FontAdapter();
        this.adapter = adapter;
        adapter.listener = this;
        // The adapter shares the dialog's list itself, and its selectedValue starts from the saved
        // preference rather than from selectedCode.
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

        // selectedCode holds the code of the last tapped row, or the saved value if nothing was
        // tapped, so pressing OK without a tap rewrites the same value.
        readingPreferences.pageLayout = selectedCode;

        AppPreferences.setDisplayOptions(readingPreferences);
        UserSync.uploadPreferences();

        AppActions.recreateActivity(activity);
    }
}
