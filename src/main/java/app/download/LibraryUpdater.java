/*
 * Runs the library data update. onMetaDownloaded compares the version in the staged meta file with
 * the stored installed version and flags an update. startUpdate, or the dialog callback
 * startUpdate(dialog, which), then requests the meta file through storageRef into updateFile in
 * the data_up directory, and downloadLibrary and queueBooks turn its book entries into
 * pendingBooks. processNextBook hands the entries one at a time to BookUpdater while the shared
 * progress dialog counts them; once the queue is empty it stores the new version, clears the
 * update flag and offers a restart. The dialogs map is static, so all instances share one progress
 * dialog.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.activities.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import m.f.a.c.i0.o_2;
import m.f.a.c.i0.p_2;
import m.f.b.c.i;
import m.f.d.e0.s_2;
import m.f.d.e0.t_2;
import m.f.d.e0.x;
import m.f.d.e0.y;
import app.prefs.AppPreferences;
import app.db.contract.RecentsHymnalsTable;
import app.library.BookBucket;
import app.library.BookEntry;
import app.library.LibraryMeta;
import app.library.model.DetailLevel;
import app.ui.callbacks.ActionMarker;
import app.support.AppActions;
import app.support.DateUtils2;
import app.support.FileUtils;
import app.support.LogUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class LibraryUpdater implements ActionMarker {
    public static final String tag = LogUtils.buildTag(LibraryUpdater.class.getSimpleName());
    public static final String TAG = tag;

    /**
     * Staging directory data_up under the app's files directory. updateFile and the per-book
     * update folders live here, and startUpdate empties it first.
     */
    public File updateDir;
    public final File updateFile;
    /** The same file as updateFile: the local copy of the meta updater file. */
    public final File metaFile;
    /**
     * Installed data directory; processNextBook passes each book's existing folder under it to
     * BookUpdater.
     */
    public File dataDir;

    /**
     * Built from a fixed address plus the path data/<meta updater file name>; downloadLibrary
     * builds the same path again when updateFile is missing.
     */
    public final x storageRef;
    /** The same reference as storageRef: the remote meta updater file. */
    public final x metaReference;
    /**
     * Books waiting to be processed, taken from the head by processNextBook. queueBooks and
     * downloadBuckets append to it, so entries left from an earlier call stay queued.
     */
    public Queue<BookEntry> pendingBooks = new LinkedList<>();
    /**
     * Static and keyed by dialog_update, so the progress dialog outlives a single LibraryUpdater
     * and is shared by every instance.
     */
    public static Map<String, MaterialDialog> dialogs = new HashMap<>();
    public Context context;
    /**
     * Created with no Looper argument, so it posts to the thread that built this object;
     * startUpdate(dialog, which) uses it for its delayed start.
     */
    public Handler handler = new Handler();
    /**
     * When true, reaching the end of the queue skips dismissing the dialog, saving the version and
     * showing the result.
     */
    public boolean cancelled;
    /**
     * Version read from the meta file by queueBooks or downloadBuckets; saved as the installed
     * version when the queue empties.
     */
    public String latestVersion;

    public LibraryUpdater(Context context) {
        this.context = context;
        File dataDir = new File(context.getFilesDir(), "data");
        FileUtils.ensureDirectory(dataDir);
        this.dataDir = dataDir;

        File updateDir = new File(context.getFilesDir(), "data_up");
        FileUtils.ensureDirectory(updateDir);
        this.updateDir = updateDir;

        this.updateFile = new File(this.updateDir, AppPreferences.getMetaUpdaterFileName());
        storageRef = t_2.b("gs://library-bucket.example").a("data/" + AppPreferences.getMetaUpdaterFileName());
        metaFile = updateFile;
        metaReference = storageRef;
    }

    public void onMetaDownloaded(Date lastCheckDate, s_2.a listener) {
        try {
            // The text from updateFile is parsed as LibraryMeta. Any failure, including a missing
            // file, is caught below and only logged.
            String meta = i.a(updateFile, Charset.forName("UTF-8")).a();
            Gson gson = new Gson();
            final LibraryMeta libraryMeta = gson.fromJson(meta, LibraryMeta.class);

            // With no stored version, 1.0 is assumed.
            String currentVersion = StringUtils.defaultString(PreferenceManager.getDefaultSharedPreferences(App.instance).getString("sh_prefs_data_update_version_key", "1.0"));
            String updatedVersion = StringUtils.defaultString(libraryMeta.version);
            // Both versions are compared as doubles. Example: stored 1.0 and remote 1.5 set the
            // update flag, while stored 2.0 and remote 1.5 do not. An empty or non-numeric version
            // makes parseDouble throw, which the catch logs.
            if (!currentVersion.equals(updatedVersion) && (Double.parseDouble(currentVersion) < Double.parseDouble(updatedVersion))) {
                AppPreferences.setDataUpdateAvailable(true);

                String checkDate = DateUtils2.formatDate(lastCheckDate);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                // Stores the check date and resets the display count to 0 for the newly found
                // version.
                editor.putString("sh_prefs_data_update_last_ckeck_key", checkDate);
                editor.apply();
                SharedPreferences.Editor countEditor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                countEditor.putInt("sh_prefs_data_update_display_count_key", 0);
                countEditor.apply();
            }
        } catch (Exception ex) {
            LogUtils.logError(tag, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
        }
    }

    public void startUpdate() {
        try {
            MaterialDialog updateDialog = getProgressDialog();
            updateDialog.setProgress(0);
            updateDialog.show();

            AppPreferences.incrementUpdateDisplayCount();
            // Empties the staging directory so files from an earlier run are gone before the new
            // request; the dialog is shown and the display count is incremented first.
            FileUtils.deleteFile(this.updateDir);
            FileUtils.ensureDirectory(this.updateDir);
            y libRef = storageRef.a(updateFile);
            // The first registered callback continues with downloadLibrary, and the second reports
            // the exception's message through onUpdateFailed.
            libRef.a_6(taskSnapshot -> downloadLibrary());
            libRef.a_7(e -> onUpdateFailed(e.getMessage()));
        } catch (Exception e) {
            LogUtils.logError(tag, ExceptionUtils.getStackTrace(e));
        }
    }

    public final void downloadLibrary() {
        try {
            // An updateFile that is already present is queued directly. Otherwise its parent
            // directory is created and the meta file is first requested from the same remote path.
            if(updateFile.exists()){
                queueBooks();
            } else {
                FileUtils.createDirectory(updateFile.getParent());
                String cloudLibPath = "data/" + AppPreferences.getMetaUpdaterFileName();
                y downloadTask = t_2.b("gs://library-bucket.example")
                        .a(cloudLibPath)
                        .a(updateFile);
                downloadTask.a_6(taskSnapshot -> {
                    try {
                        // queueBooks runs inside the callback, so its IOException is handled here
                        // rather than by the outer catch.
                        queueBooks();
                    } catch (IOException e) {
                        LogUtils.logError(tag, e.getMessage());
                        FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
                        onUpdateFailed(e.getMessage());
                    }
                });
                downloadTask.a_7(e -> onUpdateFailed(e.getMessage()));
            }
        }catch (IOException ex) {
            LogUtils.logError(tag, ex.getMessage());
            onUpdateFailed(ex.getMessage());
        }
    }

    public final void queueBooks() throws IOException {
        String meta = i.a(updateFile, Charset.forName("UTF-8")).a();
        Gson gson = new Gson();
        final LibraryMeta libraryMeta = gson.fromJson(meta, LibraryMeta.class);

        latestVersion = StringUtils.defaultString(libraryMeta.version);

        // Keyed by language and book name so each book is queued only once
        Map<String, BookEntry> booksByKey = new HashMap<>();
        for (BookBucket bookBucket : libraryMeta.buckets.values()) {
            for (BookEntry entry : bookBucket.bookElements) {
                // Example: two buckets of language en that both list hymns produce the key
                // en_hymns_book once, and the entry seen last wins. The queue order then follows
                // HashMap iteration, not the order in the meta file.
                booksByKey.put(bookBucket.language + "_" + entry.name + "_book", entry);
            }
        }
        pendingBooks.addAll(booksByKey.values());

        // The maximum is the whole queue size, including entries queued by earlier calls.
        getProgressDialog().setMaxProgress(pendingBooks.size());

        processNextBook();
    }

    public void processNextBook()  {
        BookEntry entry = pendingBooks.poll();
        if (entry != null) {
            // Progress advances as soon as an entry is taken, so an entry that fails still counts.
            getProgressDialog().incrementProgress(1);
            try {
                // Example: language en and name hymns give data_up/en/hymns for the update and
                // data/en/hymns for the installed copy.
                File updateBookDir = new File(updateDir, entry.language + File.separator + entry.name);
                File existingBookDir = new File(dataDir, entry.language + File.separator + entry.name);
                BookUpdater bookUpdater = new BookUpdater(entry, existingBookDir, updateBookDir, this);

                // The stage is set to DETAILS just before the check, so the first half of the
                // condition holds and the book's meta file name is added to pending at most once.
                bookUpdater.stage = DetailLevel.DETAILS;

                if (bookUpdater.stage == DetailLevel.DETAILS && !bookUpdater.pending.contains(bookUpdater.book.meta)) {
                    bookUpdater.pending.add(bookUpdater.book.meta);
                }

                // An exception while setting up a book is logged and the next entry is taken.
                bookUpdater.processNext();
            } catch (Exception ex) {
                LogUtils.logError(tag, ex.getMessage());
                processNextBook();
            }
        }
        else {
            // The completion steps run only once the queue is empty and cancelled is false.
            if (!cancelled){
                try {
                    MaterialDialog dialogSHLibUpdate = dialogs.get("dialog_update");

                    if (dialogSHLibUpdate != null) {
                        dialogSHLibUpdate.dismiss();
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
                    LogUtils.logError(tag, ex.getMessage());
                }

                // Stored as the installed version that onMetaDownloaded compares against.
                String version = StringUtils.defaultString(latestVersion);

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                editor.putString("sh_prefs_data_update_version_key", version);
                editor.apply();
                AppPreferences.setDataUpdateAvailable(false);
                AppPreferences.updateLastCheckTime();
                AppPreferences.incrementUpdateDisplayCount();
                // context must be a BaseActivity here, or the cast throws. Without a root view a
                // short Toast is shown; otherwise a Snackbar with a restart action is shown.
                View coordinatorLayout = ((BaseActivity) context).getRootView();
                if (coordinatorLayout == null) {
                    Toast.makeText(context, R.string.sh_library_update_success_message, Toast
                            .LENGTH_SHORT).show();
                }

                else {
                    Snackbar snackbar = Snackbar.a(coordinatorLayout, R.string.sh_library_snackbar_update_success_restart_message_short, Snackbar.LENGTH_LONG);

                    View.OnClickListener listener = v -> AppActions.restartApp((BaseActivity) context);

                    CharSequence text = snackbar.b_3.getText(R.string.sh_library_snackbar_resfresh_button_action);
                    SnackbarContentLayout mView = (SnackbarContentLayout) snackbar.c.getChildAt(0);

                    TextView actionView = mView.getActionView();
                    // The action is shown only when the text resolves to a non-empty string; its
                    // click reaches AppActions.restartApp through listener.
                    if (!TextUtils.isEmpty(text)) {
                        snackbar.u = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(text);
                        actionView.setOnClickListener(new o_2(snackbar, listener));
                    } else {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.u = false;
                    }

                    int accentColor = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_green_700);
                    ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView()
                            .setTextColor(accentColor);

                    // The requested display time is 10000 ms.
                    snackbar.e = 10000;

                    // Resolve the display timeout with accessibility settings taken into account, then show
                    p_2 accessibilityHelper = p_2.b();
                    int d = snackbar.e;
                    // Example: on API 29 or later the duration comes from
                    // getRecommendedTimeoutMillis for 10000 ms with the content flags, adding
                    // FLAG_CONTENT_CONTROLS when the action is shown. Below 29, a shown action
                    // with touch exploration on gives LENGTH_INDEFINITE; otherwise 10000 stays.
                    int c = d != -2 ? Build.VERSION.SDK_INT >= 29 ? snackbar.t.getRecommendedTimeoutMillis(
                            d, 1 | ((snackbar.u
                                    ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0)
                                    | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT)) :
                            snackbar
                            .u ? (snackbar.t.isTouchExplorationEnabled() ? Snackbar.LENGTH_INDEFINITE :
                            d) : d : Snackbar.LENGTH_INDEFINITE;
                    accessibilityHelper.a(c, snackbar.o);
                }
            }
        }
    }

    public final MaterialDialog getProgressDialog() {
        MaterialDialog dialog = dialogs.get("dialog_update");
        // A cached dialog is reused only when it was built for this same Context. Otherwise a new
        // non-cancelable, determinate dialog replaces it in the shared map.
        if (dialog == null || dialog.getBuilder().getContext() != this.context) {
            dialog = new MaterialDialog.Builder(this.context)
                    .title(context.getString(R.string.sh_library_updates_progress_title))
                    .content(context.getString(R.string.sh_library_updates_progress_description))
                    .theme(AppActions.isLightTheme(this.context) ? Theme.LIGHT : Theme.DARK)
                    .progressIndeterminateStyle(false)
                    .cancelable(false)
                    .progress(false, 0)
                    .build();
            dialogs.put("dialog_update", dialog);
        }
        return dialog;
    }

    public void startUpdate(final MaterialDialog materialDialog, DialogAction which) {
        // Shows the dialog after a 300 ms delay. Unlike startUpdate(), the update directory is not
        // wiped, so an existing updateFile is reused.
        handler.postDelayed(() -> {
            try {
                MaterialDialog updateDialog = getProgressDialog();
                updateDialog.show();
                downloadLibrary();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
                LogUtils.logError(tag, ex.getMessage());
            }
        }, 300);
    }

    /**
     * A failed meta download is logged and reported; the next check retries it.
     */
    public static void onMetaDownloadFailed(Exception e) {
        LogUtils.logError(tag, e.getMessage());
        FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
    }

    /**
     * A failed download that nothing waits for: only logged.
     */
    public static void ignoreFailureQuietly(Exception e) {
        LogUtils.logInfo(tag, e.getMessage());
    }

    public void onUpdateFailed(String url) {
        try {
            MaterialDialog dialogSHUPdate = dialogs.get("dialog_update");
            if (dialogSHUPdate != null) {
                dialogSHUPdate.dismiss();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
            LogUtils.logError(tag, ex.getMessage());
        }
        // Leaves the update flagged as available after the failure.
        AppPreferences.setDataUpdateAvailable(true);
        Toast.makeText(context, R.string.sh_library_update_failed_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads bookBuckets as bucket names and skips each name missing from the meta file. Unlike
     * queueBooks, this method does not deduplicate entries or set the progress maximum. updateFile
     * must already exist, or the failure is only logged.
     */
    public void downloadBuckets(final Collection bookBuckets,
                                s_2.a onCompleteListener) {
        try {
            String meta = i.a(updateFile, Charset.forName("UTF-8")).a();
            Gson gson = new Gson();
            final LibraryMeta libraryMeta = gson.fromJson(meta, LibraryMeta.class);
            latestVersion = StringUtils.defaultString(libraryMeta.version);

            ArrayList<BookEntry> bucketBooks = new ArrayList<>();
            // A non-String element makes this cast fail; the exception is caught below.
            for (String bucketName : (Collection<String>) bookBuckets) {
                BookBucket tempBucket = libraryMeta.buckets.get(bucketName);
                if (tempBucket != null) {
                    bucketBooks.addAll(tempBucket.bookElements);
                }
            }
            pendingBooks.addAll(bucketBooks);

            processNextBook();

        } catch (Exception ex) {
            LogUtils.logError(tag, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
        }
    }
}
