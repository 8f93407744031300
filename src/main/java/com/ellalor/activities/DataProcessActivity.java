/*
 * Decides at startup whether the library must be downloaded, the user's settings and favorites
 * synced, or the home screen opened, and drives the progress display meanwhile. checkSyncState
 * reads the offline, anonymous-account and database-reset state. From that it shows the offline
 * panel, starts the download, goes home, or calls checkPremiumStatus, which may fetch premium
 * status before continueAfterPremiumCheck chooses the next step. Asynchronous results arrive
 * through the overridden callback methods, which read the shared Boolean flags to choose between
 * more syncing and goToHome. Progress lives in the percentage bar: onPageChanged grows its max and
 * onSectionChanged adds to its progress.
 */
package com.ellalor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.auth.FirebaseAuth;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import m.f.d.e0.s_2;
import m.f.d.e0.t_2;
import m.f.d.e0.y;

import app.common.util.text.Strings;
import app.data.LibraryManager;
import app.premium.sync.PremiumSyncScheduler;
import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LocaleHelper;
import app.support.LogUtils;
import app.support.UserSync;
import app.ui.callbacks.BookActionListener;
import app.ui.callbacks.DownloadCallback;
import app.download.DatabaseRebuildTask;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DataProcessActivity extends AppCompatActivity implements FirebaseAuth.a, DownloadCallback, BookActionListener {

    public static final String LOG_TAG = LogUtils.buildTag(DataProcessActivity.class.getSimpleName());
    @BindView(R.id.progress_indeterminate)
    public ProgressBar mProgressBarIndeterminate;
    @BindView(R.id.progress_percentage)
    public ProgressBar mProgressPercentage;
    @BindView(R.id.progress_percentage_text)
    public TextView mProgressPercentageText;
    @BindView(R.id.sh_process_message)
    public TextView mSyncMessage;
    @BindView(R.id.offline_buttons_container)
    public LinearLayout mButtonsContainer;
    @BindView(R.id.offline_image_container)
    public RelativeLayout mOfflineImageContainer;

    public Boolean syncFavorites = Boolean.FALSE;
    public Boolean forceDeviceSync = Boolean.FALSE;
    public Boolean offline = Boolean.FALSE;
    /**
     * Set from AppPreferences.isAnonymousAccount. When true, the gates in checkSyncState,
     * syncFavoritesIfNeeded and onProgressChanged skip every sync and leave only download or home.
     */
    public Boolean hasLocalData = Boolean.TRUE;
    public Boolean downloadRequired = Boolean.FALSE;

    /**
     * Replaced in onFailure after a premium fetch without error, and startDownload uses whichever
     * instance is current.
     */
    public LibraryManager dataDownloader;

    /**
     * Runs after the premium step. A pending database reset downloads, or shows the offline panel
     * without a network. Otherwise, offline goes home, while online runs the forced settings sync
     * if its preference is set, then the favorites sync if enabled, else home.
     */
    public void continueAfterPremiumCheck() {
        this.offline = AppUtils.isOffline();
        if (downloadRequired) {
            if (offline) {
                showOfflineState();
            } else {
                startDownload();
            }
        } else {
            if (!offline) {

                this.offline = AppUtils.isOffline();

                // Read fresh from shared preferences with a false default, instead of reusing the
                // value checkPremiumStatus stored.
                this.forceDeviceSync = PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_force_device_sync_key", Boolean.FALSE);
                if (forceDeviceSync) {
                    mSyncMessage.setText(R.string.sh_data_sync_settings_info);
                    UserSync.syncPreferences(this);
                    // The flag is cleared so the forced sync runs once. The flow continues in
                    // onSuccess.
                    AppPreferences.setForceDeviceSync(Boolean.FALSE);
                } else {
                    if (syncFavorites) {
                        // syncFavoritesIfNeeded still goes home when the account is anonymous or
                        // the network dropped.
                        syncFavoritesIfNeeded();
                    } else {
                        goToHome();
                    }
                }
            } else {
                goToHome();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, ahead of any view creation.
        LocaleHelper.syncLocale(this);

        super.onCreate(savedInstanceState);

        dataDownloader = new LibraryManager(this);
        // The manager is pointed back at this activity before any download can start.
        dataDownloader.downloadView = this;

        setContentView(R.layout.data_process_activity_layout);

        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        mProgressPercentage.setIndeterminate(false);
        // Max starts at 0 and grows in onPageChanged. updateProgressText(0, 0) shows "0%".
        mProgressPercentage.setMax(0);
        // mutate gives this bar its own drawable state, so the white filter does not reach other
        // views sharing the same drawable.
        Drawable progressDrawable = mProgressPercentage.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
        mProgressPercentage.setProgressDrawable(progressDrawable);
        updateProgressText(0, 0);

        AppActions.setStatusBarColorRes(this, R.color.primary);
        AppActions.setNavigationBarColorRes(this, R.color.primary);

        // Every start runs the full decision, and the retry button runs the same method again.
        checkSyncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppActions.setStatusBarColorRes(this, R.color.primary);
        AppActions.setNavigationBarColorRes(this, R.color.primary);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sign-out seen while loading opens the login screen (see a(FirebaseAuth)).
        FirebaseAuth.getInstance().a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FirebaseAuth.getInstance().d.remove(this);
    }

    public final void goToHome() {

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TOP plus finish leaves this screen off the back stack once home
        // opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void checkSyncState() {

        // The saved locale is reapplied on each call, so a retry also picks it up.
        LocaleHelper.applySavedLocale(this);

        this.offline = AppUtils.isOffline();

        this.hasLocalData = AppPreferences.isAnonymousAccount();
        this.downloadRequired = AppPreferences.isDbReset();

        // With a reset pending and no network, nothing can proceed, so only the offline panel with
        // its buttons is shown.
        if (downloadRequired && offline) {
            showOfflineState();
        } else {

            mProgressPercentage.setVisibility(View.VISIBLE);
            mProgressPercentageText.setVisibility(View.VISIBLE);

            mOfflineImageContainer.setVisibility(View.GONE);
            mButtonsContainer.setVisibility(View.GONE);

            // An anonymous account never syncs: it either downloads after a reset or opens home.
            if (hasLocalData) {
                if (downloadRequired) {
                    startDownload();
                } else {
                    goToHome();
                }
            } else {
                this.offline = AppUtils.isOffline();

                boolean learnedNetworkState = PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_user_learned_network_status", Boolean.FALSE);
                boolean value = !learnedNetworkState;

                // The warning shows only when offline, no download is needed, and the user has not
                // ticked the "don't show" box before.
                if (offline && !downloadRequired && value) {
                    new MaterialDialog.Builder(this)
                            .iconRes(R.mipmap.ic_launcher)
                            .limitIconToDefaultSize()
                            .theme(Theme.LIGHT)
                            .title(getString(R.string.sh_network_unreachable_dialog_title))
                            .content(RecentsHymnalsTable.Utils.INSTANCE.fromHtml(getString(R.string.sh_network_unreachable_dialog_description)))
                            .positiveText(R.string.sh_dialog_understand_answer)
                            .checkBoxPromptRes(R.string.sh_dont_show_network_status_dialog, false, (buttonView, isChecked) -> Strings.putBoolean(App.instance, "sh_user_learned_network_status", isChecked))
                            .onAny((dialog, which) -> checkPremiumStatus())
                            .show();
                } else {
                    checkPremiumStatus();
                }
            }
        }
    }

    public final void showOfflineState() {
        // The message is set first, but onTitleChanged replaces it with the download error text
        // afterwards.
        mSyncMessage.setText(R.string.sh_activities_no_connection_message);

        mProgressPercentage.setVisibility(View.GONE);
        mProgressPercentageText.setVisibility(View.GONE);
        mProgressBarIndeterminate.setVisibility(View.GONE);

        mOfflineImageContainer.setVisibility(View.VISIBLE);
        mButtonsContainer.setVisibility(View.VISIBLE);
    }

    public final void checkPremiumStatus() {
        // Both sync flags are stored here for continueAfterPremiumCheck and the callbacks that
        // follow.
        this.syncFavorites = AppPreferences.isDeviceSyncEnabled();
        this.forceDeviceSync = PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_force_device_sync_key", Boolean.FALSE);

        // Fetched only while the flag is true. onFailure clears it even when the fetch
        // fails.
        boolean value = PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean("sh_prefs_first_check_premium_key", Boolean.TRUE);
        if (value) {
            UserSync.fetchPremiumStatus(this);
        } else {
            continueAfterPremiumCheck();
        }
    }

    public void syncFavoritesIfNeeded() {
        this.offline = AppUtils.isOffline();
        // Goes home when the account is anonymous, favorites sync is off, or the device is
        // offline, so UserSync.syncFavorites runs only online for a non-anonymous user with sync
        // enabled.
        boolean value = hasLocalData || !syncFavorites || offline;
        if (value) {
            goToHome();
        } else {
            // Posted to the UI thread, so this method can be reached from a callback on any
            // thread.
            runOnUiThread(() -> mSyncMessage.setText(getString(R.string.sh_data_sync_favorites_info)));
            UserSync.syncFavorites(this);
        }
    }

    public final void updateProgressText(int fileDownloaded, int totalFiles) {
        runOnUiThread(() -> {
            // Integer percentage, clamped to 100: 3 of 8 files gives 300 / 8 = 37, shown as "37%".
            // A total of 0 or less shows "0%" and avoids dividing by zero.
            int percentage = totalFiles <= 0 ? 0 : fileDownloaded * 100 / totalFiles;
            if (percentage > 100) {
                percentage = 100;
            }

            mProgressPercentageText.setText(String.valueOf(percentage + "%"));
        });
    }

    @Override
    public void a(FirebaseAuth firebaseAuth) {
        // Opens the login screen and closes this one when the auth object's f field is null.
        if (firebaseAuth.f == null) {
            startActivity(new Intent(this, LoginAccountActivity.class));
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(Boolean bool, Exception exception) {

        // Cleared before the result is checked, so a premium fetch is attempted only once, error
        // or not.
        Strings.putBoolean(App.instance, "sh_prefs_first_check_premium_key", Boolean.FALSE);
        // From now on the premium list is re-read by the scheduled premium sync job.
        PremiumSyncScheduler.schedulePremiumSync();

        // Without an exception, the premium flag is stored and a fresh LibraryManager is built.
        // With one, only the message is logged. Both paths continue the same way.
        if (exception == null) {
            AppPreferences.setUserPremium(bool);
            dataDownloader = new LibraryManager(this);
            dataDownloader.downloadView = this;
        } else {
            LogUtils.logError(LOG_TAG, exception.getMessage());
        }
        continueAfterPremiumCheck();
    }

    @Override
    public void onStateChanged(Boolean updated, Boolean shouldCheck) {
        // The percentage bar is swapped for the indeterminate one while the database rebuild runs.
        runOnUiThread(() -> {
            mProgressPercentage.setVisibility(View.GONE);
            mProgressPercentageText.setVisibility(View.GONE);
            mProgressBarIndeterminate.setVisibility(View.VISIBLE);
            mSyncMessage.setText(R.string.sh_data_processing_text);
        });

        try {
            // If the task cannot be started, the trace goes to Crashlytics and the log, and the
            // screen stays in its processing state with no further step.
            new DatabaseRebuildTask(DataProcessActivity.this).execute(null, null, null);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
            LogUtils.logError(LOG_TAG, ex.getMessage());
        }
    }

    @Override
    public void onBooksSelected(Book... books) {
        // With favorites sync on, settings are synced next and the flow continues in onSuccess.
        // Otherwise home opens.
        if (syncFavorites) {
            runOnUiThread(() -> mSyncMessage.setText(R.string.sh_data_sync_settings_info));
            UserSync.syncPreferences(this);
        } else {
            goToHome();
        }
    }

    @Override
    public void onProgressChanged(Boolean synced) {
        this.offline = AppUtils.isOffline();
        // Uses the same gate as syncFavoritesIfNeeded. Song lists are imported next, then
        // onCancel goes home.
        if (hasLocalData || !syncFavorites || offline) {
            goToHome();
        } else {
            UserSync.importSongLists(this);
        }
    }

    @Override
    public void onCancel(Boolean imported) {
        goToHome();
    }

    @Override
    public void onSuccess(Boolean synced) {
        this.offline = AppUtils.isOffline();
        // The force flag is cleared again here, so the forced settings sync does not repeat on the
        // next start.
        if (!offline && (syncFavorites || forceDeviceSync)) {
            AppPreferences.setForceDeviceSync(Boolean.FALSE);
            syncFavoritesIfNeeded();
        } else {
            goToHome();
        }
    }

    @Override
    public void onSectionChanged(int fileDownloaded) {
        // Progress accumulates: with 2 of 8 done, a report of 1 file gives 3 and shows "37%". The
        // animated setProgress overload exists only from Nougat on.
        int progress = mProgressPercentage.getProgress() + fileDownloaded;
        if (AppUtils.isNougatOrLater()) {
            mProgressPercentage.setProgress(progress, true);
        } else {
            mProgressPercentage.setProgress(progress);
        }

        updateProgressText(progress, mProgressPercentage.getMax());
    }

    @Override
    public void onTitleChanged(String error) {
        // The error string passed in is not shown. The fixed download error message replaces the
        // one showOfflineState just set.
        showOfflineState();
        mSyncMessage.setText(R.string.sh_data_download_error_message);
    }

    @Override
    public void onPageChanged(int totalFiles) {
        // Totals accumulate across calls, so reports of 5 and then 3 files give a max of 8.
        int limit = mProgressPercentage.getMax() + totalFiles;
        mProgressPercentage.setMax(limit);

        updateProgressText(mProgressPercentage.getProgress(), limit);
    }

    public final void startDownload() {
        runOnUiThread(() -> mSyncMessage.setText(getString(R.string.sh_data_downloading_text)));

        LibraryManager downloader = dataDownloader;
        // A metadata file already on disk is loaded directly, and only a missing one is
        // downloaded.
        File libraryFile = new File(downloader.rootDir, "library_meta_release.json");
        if (libraryFile.exists()) {
            downloader.loadLibrary(libraryFile);
        } else {
            // The parent directory is created before the file is written into it.
            FileUtils.createDirectory(libraryFile.getParent());
            y downloadTask = t_2.b("gs://your-storage-bucket.appspot.com").a("data/" + AppPreferences.getMetaReleaseFileName())
                    .a(libraryFile);
            // The first listener passes the file and the result snapshot to onLibraryDownloaded,
            // and the second passes any failure to onLibraryDownloadFailed.
            downloadTask.a_6((m.f.a.b.m.f<s_2.a>) snapshot -> downloader.onLibraryDownloaded(libraryFile, snapshot));
            downloadTask.a_7(exception -> downloader.onLibraryDownloadFailed(exception));
        }
    }
}
