/*
 * Language choice dialog page that offers only languages for which books are stored. loadItems
 * gathers each book's language and keeps the resource language codes found among them, with the
 * current application language first. When online, it also starts a library download for those
 * codes. setupList hands the items to a LanguageAdapter that reports taps back through
 * setSelectedCode, and onOkClick stores that code, reapplies the locale and recreates the
 * activity.
 */
package app.prefs.dialog;

import android.app.Activity;
import android.view.View;

import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.data.Repository;
import app.data.dao.BaseDao;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LocaleHelper;
import app.support.LogUtils;
import app.support.OptionItem;
import app.support.ResourceLookup;
import app.download.LibraryUpdater;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class LanguagePage extends OptionDialog<OptionItem> {

    private static final String TAG = LogUtils.buildTag(LanguagePage.class.getSimpleName());

    public LanguagePage(Activity act) {
        super(act);
        // The selection starts as the saved language, so pressing OK without a tap keeps it.
        selectedCode = AppPreferences.getApplicationLanguage();
        // optionSource supplies the codes that loadItems iterates and the names it looks up for
        // them.
        optionSource = new ResourceLookup(activity.getResources(),
                R.array.sh_prefs_languages_codes,
                R.array.sh_prefs_languages_names,
                R.string.sh_prefs_language_english_code,
                R.string.sh_prefs_language_english_name);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.sh_prefs_languages_title);
    }


    @Override
    public void loadItems() {
        try {
            items = new LinkedList<>();
            BaseDao bookDao = Repository.getBookDao();
            // A set, so each language counts once however many books use it.
            Set<String> languages = new HashSet<>();
            for (Book book : (List<Book>) bookDao.findAll()) {
                languages.add(book.getLanguage());
            }
            List<String> availableLanguages = new ArrayList<>(languages);
            // Iterating the resource keys rather than the book languages keeps resource order and
            // drops any book language with no resource entry.
            for (String key : optionSource.keys) {
                if (availableLanguages.contains(key)) {
                    OptionItem item = new OptionItem(optionSource.lookup(key), key);
                    // Example: keys en, fr, de; book languages fr and en; saved language "FR". fr
                    // is flagged and inserted at index 0, en is appended and de is skipped, giving
                    // fr, en. If the saved language is not among them, no item is flagged.
                    if (item.code.equalsIgnoreCase(AppPreferences.getApplicationLanguage())) {
                        item.selected = 1;
                        items.add(0, item);
                    } else {
                        items.add(item);
                    }
                }
            }

            // Start a library download for the collected language codes when online
            Collection<String> ignoredBuckets = CollectionUtils.intersection((Iterable<String>) availableLanguages,
                    (Iterable<String>) Arrays.asList(optionSource.keys));
            // The intersection holds the same codes that became items, so the download starts only
            // when the list is non-empty and the device is online.
            if (CollectionUtils.isNotEmpty(ignoredBuckets) && AppUtils.isNetworkConnected()) {
                LibraryUpdater updater = new LibraryUpdater(activity);
                updater.cancelled = true;
                FileUtils.ensureDirectory(updater.updateDir);
                m.f.d.e0.y downloadTask = updater.storageRef.a(updater.updateFile);
                // On success the snapshot and the collected codes go to downloadBuckets; a failure
                // goes to ignoreFailureQuietly.
                downloadTask.a_6(snapshot -> updater.downloadBuckets(ignoredBuckets, snapshot));
                downloadTask.a_7(LibraryUpdater::ignoreFailureQuietly);
            }
        } catch (Exception e) {
            // A failure is only logged, and items keeps whatever was added before it, possibly
            // nothing.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

    @Override
    public void setupList() {
        // A new adapter is built on each call. Its own starting list is replaced by this page's
        // items, and listener is set to this page so taps reach setSelectedCode.
        adapter = new LanguageAdapter();
        LanguageAdapter localeAdapter = (LanguageAdapter) adapter;
        localeAdapter.listener = this;
        localeAdapter.items = items;
        localeAdapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(activity));
        k.i.q.u_2.c(recyclerView, false);
    }

    /**
     * The application language gets the new code before applySavedLocale runs, so the locale it
     * applies is the new one. Recreating the activity then reloads strings in that locale. The
     * current (data) language follows when leaving the settings: data processing or a forced sync.
     */
    @Override
    public void onOkClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        AppPreferences.setApplicationLanguage(selectedCode);
        LocaleHelper.applySavedLocale(activity);
        AppActions.recreateActivity(activity);
    }
}
