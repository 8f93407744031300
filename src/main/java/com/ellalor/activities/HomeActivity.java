/*
 * Runs the home screen: a shelf of books from which the user can download tunes, cancel a
 * download, delete tunes or hide a book through a popup menu, with the shelf reloading after those
 * changes. Loader id 1 builds HomeBookLoader lists; each result fills bookAdapter and replaces the
 * search suggestions. Download, cancel and delete jobs go to a one-thread executor, so they run
 * one at a time in submission order. Live TunesDownloader instances sit in downloadTasks by cover
 * id until they report completion or cancellation. refreshContent colours the bars, search view
 * and drawer actions for the light, bright or dark theme, and leaving needs two back presses
 * within three seconds.
 */
package com.ellalor.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.HomeBookItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.Repository;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.SearchScreenBinding;
import app.library.model.ActivationState;
import app.library.model.DownloadState;
import app.settings.reading.DrawerNavigator;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.ui.callbacks.HomeBookClickListener;
import app.ui.callbacks.ThemeItemCallbacks;
import app.download.FileDeleteTask;
import app.download.TunesDownloader;
import app.ui.adapter.HymnAdapter;
import app.ui.adapter.SubthemeAdapter;
import app.ui.loader.HomeBookLoader;
import app.ui.library.BookDownloadNotification;
import app.search.filter.SearchViewController;
import app.support.AppActions;
import app.support.FileUtils;
import app.support.LocaleHelper;
import app.support.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k.b.q.l0;
import k.l.g;


import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import p.a.a.d;

public class HomeActivity extends BaseActivity implements AppBarLayout.d, HomeBookClickListener, ThemeItemCallbacks,
        k.r.a.a.a_2<List<HomeBookItem>> {

    /**
     * Created in onCreate and reused: shown on the first back press and cancelled on the second,
     * so onBackPressed relies on onCreate having run.
     */
    public Toast exitToast;
    public DrawerNavigator drawerController;
    public SearchScreenBinding binding;
    public SearchViewController searchController = new SearchViewController();
    /**
     * One worker thread, so submitted menu jobs never overlap and run in order. It is shut down in
     * onDestroy, after which a further submit is rejected with RejectedExecutionException.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Built while the activity is constructed, so it posts to the main thread; it only schedules
     * the reset of backPressCount.
     */
    public Handler handler = new Handler();
    /**
     * Keyed by cover id, so each book has at most one live downloader. An entry is removed in
     * onTunesDownloadCancelled and onTunesDownloaded. The map belongs to this activity instance
     * and starts empty whenever a new one is created.
     */
    public Map<String, TunesDownloader> downloadTasks = Collections.synchronizedMap(new HashMap<>());

    public HymnAdapter bookAdapter = new HymnAdapter();
    /**
     * Receives drawerController as its navigator in onCreate, so it is usable only after onCreate.
     */
    public SubthemeAdapter languageAdapter = new SubthemeAdapter();

    @Override
    public void onTunesDeleted(FileDeleteTask task) {
        // The tag is the cover id that the delete action handed to FileDeleteTask.
        String coverId = task.tag;
        Book book = Repository.getBookByCoverId(coverId);
        // Back to AVAILABLE, so the popup offers a download for this book again.
        book.setTunesStatus(DownloadState.AVAILABLE);
        Repository.deleteBook(book);
        Toast.makeText(HomeActivity.this, R.string.sh_book_tunes_deleted, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is forwarded to searchController; other results stop after the
        // super call.
        if (requestCode == 100) {
            searchController.handleSpeechResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        // When this call on the search view returns true, the press is consumed and backPressCount
        // is left unchanged.
        if (binding.searchView.c(false)) return;

        // a second back press within 3 seconds leaves the app
        if (backPressCount == 1) {
            exitToast.cancel();
            NotificationManager manager = (NotificationManager) App.instance.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // getSystemService can return null, so cancelAll runs only when a manager exists; it
            // clears every notification this app has posted.
            if (manager != null) manager.cancelAll();
            MediaControllerCompat controller = MediaControllerCompat.a(HomeActivity.this);

            if (controller != null && null != controller.c()) {
                controller.c().e();
            }

            AppActions.goToHome(HomeActivity.this);
            return;
        }

        // Example: a press at 0 s sets the count to 1 and posts a reset for 3 s later. A press at
        // 2 s takes the exit branch above. A press at 4 s sees 0 and only shows the toast again.
        backPressCount += 1;
        handler.postDelayed(() -> backPressCount = 0, 3000);
        exitToast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved locale is applied before super.onCreate and before the layout is inflated
        // below.
        AnalyticsLogger.logEvent("event_home_open");
        LocaleHelper.applySavedLocale(HomeActivity.this);

        super.onCreate(savedInstanceState);
        binding = g.a(this, R.layout.home_activity_layout);

        // show the rate dialog once its launch and interval conditions are met
        p.a.a.a rateDialog = p.a.a.a.g;
        if (!rateDialog.f) {
            SharedPreferences prefs = rateDialog.a.getSharedPreferences(
                    "android_rate_pref_file", Context.MODE_PRIVATE);
            boolean isAllowed = prefs.getBoolean("android_rate_is_agree_show_dialog", true);
            // All four checks must pass. A missing agree flag counts as true. The stored launch
            // count must reach the rate dialog's threshold, and both stored times, which read as 0
            // when absent, must pass the static check.
            final boolean shouldUpdate = isAllowed
                    && (prefs.getInt("android_rate_launch_times", 0) >= rateDialog.d)
                    && p.a.a.a.a(prefs.getLong("android_rate_install_date", 0),
                            rateDialog.c)
                    && p.a.a.a.a(prefs.getLong("android_rate_remind_interval",
                    0), rateDialog.e);
            if (shouldUpdate) {
                p.a.a.a rateDialogue = p.a.a.a.g;

                // No dialog is built once the activity is finishing.
                if (!this.isFinishing()) {
                    p.a.a.e config = rateDialogue.b;
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    int APIVersionLollipop = Build.VERSION_CODES.LOLLIPOP;
                    int APIVersionLollipopMR1 = Build.VERSION_CODES.LOLLIPOP_MR1;

                    // Only API 21 and 22 get the custom dialog style. Other levels pass theme 0,
                    // which AlertDialog.Builder resolves to the default alert theme.
                    boolean isLollipop = currentapiVersion == APIVersionLollipop
                            || currentapiVersion == APIVersionLollipopMR1;

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, isLollipop ?
                            p.a.a.h.CustomLollipopDialogStyle : 0);

                    // Each text takes the config's string when it is non-null and otherwise loads
                    // the matching resource id. The title and every button follow the same
                    // pattern.
                    String message = config.l != null ? config.l :
                            getString(config.g_2);

                    builder.setMessage(message);
                    if (config.c) {
                        builder.setTitle(config.k != null ? config.k : getString(config.f));
                    }
                    builder.setCancelable(config.d);
                    builder.setPositiveButton(config.m != null ? config.m
                                    : getString(config.h),
                            new p.a.a.b(config, this, null));

                    // The neutral and negative buttons are optional, each gated by its own boolean
                    // on the config; the positive button is always added.
                    if (config.a)
                        builder.setNeutralButton(config.n != null ? config.n :
                                getString(config.i_2), new p.a.a.c(this, null));

                    if (config.b)
                        builder.setNegativeButton(config.o != null ? config.o :
                                getString(config.j), new d(this, null));

                    builder.create().show();
                }
            }
        }

        exitToast = Toast.makeText(this, R.string.sh_activity_pressed_again_to_exit, Toast.LENGTH_LONG);

        // Needs binding, so it must follow the layout inflation above. languageAdapter gets it
        // right after.
        drawerController = new DrawerNavigator(this, binding);

        languageAdapter.navigator = drawerController;
        binding.topLeftAction.title.setText(R.string.sh_drawer_library_title);
        binding.bottomLeftAction.title.setText(R.string.sh_drawer_favorites_title);
        binding.topRightAction.title.setText(R.string.sh_drawer_song_list_title);
        binding.bottomRightAction.title.setText(R.string.sh_drawer_history_title);
        setupDrawer();
        // Applies the theme colours on first creation; onRestart calls it again.
        refreshContent();

        final FloatingSearchView searchView = binding.searchView;
        // Reads drawer only after setupDrawer has run above.
        DrawerLayout drawerLayout = drawer.a.o;
        drawerLayout.a(searchView.x0);
        searchView.setOnLeftMenuClickListener(searchView.new i(drawerLayout));

        searchController.context = HomeActivity.this;
        searchController.attachSearchView(binding.searchView);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new k.z.e.m_2());
        // Orientation argument 0 with no reversed layout.
        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(HomeActivity.this, 0, false));
        binding.recyclerView.setAdapter(bookAdapter);
        bookAdapter.a(savedInstanceState);

        // Loader id 1 with this activity as callbacks, the same id and callbacks that
        // restartLoader and the hide action use.
        k.r.a.a.a(this).a(1, null, this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        if (!preferences.getBoolean("sh_user_learned_drawer", false)) {
            // open the drawer once so new users discover it
            m.h.c.m_2 drawerBuilder = drawer.a;
            DrawerLayout builderLayout = drawerBuilder.o;
            if (builderLayout != null && drawerBuilder.p != null) {
                builderLayout.e(drawerBuilder.v.intValue());
            }
            // Set even when the layout or its counterpart was null and nothing opened, so the
            // attempt happens only once per install.
            preferences.edit().putBoolean("sh_user_learned_drawer", true).apply();
        }
    }

    @Override
    public void onDestroy() {
        // Queued jobs still run after shutdown, so a download or cancel submitted just before
        // destruction finishes on the worker thread.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // Night mode is applied before super.onRestart, and refreshContent then recolours the
        // views for it.
        AppActions.applyNightMode();
        super.onRestart();
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the initial load is
        // followed at once by a restart.
        restartLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state into the bundle only when one is supplied.
        if (outState != null) {
            bookAdapter.b(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View getRootView() {
        return binding.rootLayout;
    }

    @Override
    public void refreshContent() {
        // Three cases: light and bright, light but not bright, and dark.
        if (AppActions.isLightTheme(HomeActivity.this)) {
            int statusColor = AppPreferences.getStatusColor();
            // The bars get the status colour lightened once, while the shelf keeps the plain
            // colour. In the bright case the status bar is later reset to the plain colour, so
            // only the navigation bar keeps the lightened one.
            int lightStatusColor = Utils.lightenColorRepeated(statusColor, 1);
            binding.searchView.setBackgroundColor(Utils.getColor(R.color.md_white_1000));
            AppActions.setStatusBarColor(HomeActivity.this, lightStatusColor);
            AppActions.setNavigationBarColor(HomeActivity.this, lightStatusColor);
            binding.shelf.setBackgroundColor(AppPreferences.getStatusColor());

            // Three stops from top to bottom: the status colour at the top fades to white by the
            // middle and stays white to the bottom.
            final @ColorInt int[] colors = new int[]{AppPreferences.getStatusColor(),
                    Utils.getColor(R.color.md_white_1000),
                    Utils.getColor(R.color.md_white_1000)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            float radius = 0.0F;
            gradientDrawable.setCornerRadius(radius);

            if (AppActions.isBrightTheme(HomeActivity.this)) {

                int[] coloursList = new int[]{
                        Utils.getColor(R.color.md_white_1000),
                        Utils.getColor(R.color.md_white_1000)};
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, coloursList);
                gradient.setCornerRadius(radius);

                // menu items colors

                binding.topLeftAction.icon.setColorResource(R.color.md_light_blue_700);
                binding.topLeftAction.icon.setIcon(((t.c.a.a.b) null).BOOK);
                binding.bottomLeftAction.icon.setColorResource(R.color.md_amber_700);
                binding.bottomLeftAction.icon.setIcon(((t.c.a.a.b) null).STAR_OUTLINE);

                binding.topRightAction.icon.setColorResource(R.color.md_purple_700);
                binding.topRightAction.icon.setIcon(((t.c.a.a.b) null).PLAYLIST_EDIT);
                binding.bottomRightAction.icon.setColorResource(R.color.md_teal_700);
                binding.bottomRightAction.icon.setIcon(((t.c.a.a.b) null).HISTORY);


                AppActions.setStatusBarColor(HomeActivity.this, AppPreferences.getStatusColor());
            } else {

                // Both icons and titles are white, drawn over contentLayout filled with the status
                // colour.
                @ColorInt int primaryColor = Utils.getColor(R.color.md_white_1000);
                @ColorInt int accentColor = Utils.getColor(R.color.md_white_1000);

                binding.contentLayout.setBackground(new ColorDrawable(AppPreferences.getStatusColor()));

                setMenuColors(primaryColor, accentColor);
            }

            // root container gradient background
            binding.rootLayout.setBackground(gradientDrawable);

        }

        else {

            // Dark theme: black bars, search view and shelf, a grey top layout, a flat dark
            // gradient, and white menu items.
            @ColorInt int accentColor = Utils.getColor(R.color.md_white_1000);
            @ColorInt int primaryColor = Utils.getColor(R.color.md_white_1000);
            AppActions.setStatusBarColorRes(this, R.color.md_black_1000);
            AppActions.setNavigationBarColorRes(this, R.color.md_black_1000);

            binding.searchView.setBackgroundColor(Utils.getColor(R.color.md_black_1000));
            binding.topLayout.setBackgroundColor(Utils.getColor(R.color.md_grey_900));
            binding.shelf.setBackgroundColor(Utils.getColor(R.color.md_black_1000));

            // gradient background
            @ColorInt int[] colors = new int[]{
                    Utils.getColor(R.color.sh_hymnal_theme_dark),
                    Utils.getColor(R.color.sh_hymnal_theme_dark)};

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            float radius = 0.0F;
            gradientDrawable.setCornerRadius(radius);
            binding.rootLayout.setBackground(gradientDrawable);

            setMenuColors(primaryColor, accentColor);
        }

    }

    /**
     * Same id and callbacks as onCreate. The loader is recreated through a(int, Bundle) below.
     */
    public final void restartLoader() {
        k.r.a.a.a(this).b(1, null, this);
    }

    @Override
    public k.r.b.b<List<HomeBookItem>> a(int id, Bundle args) {
        // Ignores id and args and returns a new HomeBookLoader on each call.
        return new HomeBookLoader(this, this);
    }

    @Override
    public void a(k.r.b.b<List<HomeBookItem>> loader, List<HomeBookItem> data) {


        // The adapter receives its own copy of the list.
        bookAdapter.a(new ArrayList<>(data), false);

        // cover ids serve as the search suggestions
        ArrayList<String> coverIds = new ArrayList<>();
        // One suggestion per item, in shelf order, with duplicates kept. For example, items with
        // cover ids x and y give the suggestions [x, y].
        for (int index = 0; index < data.size(); index++) {
            coverIds.add(data.get(index).coverId);
        }
        // Suggestions are never left null. They start empty and are replaced by coverIds only when
        // coverIds is not empty.
        searchController.suggestions = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(coverIds)) {
            searchController.suggestions = coverIds;
        }
    }

    @Override
    public void a(k.r.b.b<List<HomeBookItem>> loader) {
        if (null != bookAdapter) {
            // On loader reset the shelf is emptied and redrawn.
            bookAdapter.a(new ArrayList<>(), false);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        // The search view is shifted by the same vertical offset the app bar reports.
        binding.searchView.setTranslationY(verticalOffset);
    }

    @Override
    public void onBookClick(View v, final HomeBookItem book, int position) {
        // The popup appears while the shelf has at least one item.
        if (bookAdapter.getItemCount() >= 1) {
            // subtitle is used as the tunes directory path, here and by the delete action.
            boolean shouldDelete = FileUtils.isNonEmptyDirectory(book.subtitle);
            l0 popupMenu = new l0(HomeActivity.this, v);
            popupMenu.a(R.menu.menu_book_item);
            // Example: DOWNLOADING shows only cancel among these three. AVAILABLE shows download,
            // plus delete when the directory holds files. DOWNLOADED always shows delete.
            popupMenu.b.findItem(R.id.action_cancel_download).setVisible(book.status == DownloadState.DOWNLOADING);
            popupMenu.b.findItem(R.id.action_download_tunes).setVisible(book.status == DownloadState.AVAILABLE);
            popupMenu.b.findItem(R.id.action_delete_tunes).setVisible((shouldDelete && book.status
                    != DownloadState.DOWNLOADING) || book.status == DownloadState.DOWNLOADED);
            popupMenu.d = menuItem -> {
                switch (menuItem.getItemId()) {

                    case R.id.action_download_tunes:

                        executor.submit(() -> {
                            // An existing downloader for this cover id is reused, so a repeated
                            // download calls startDownload on it instead of creating a second one.
                            // The status changes only when a new task is made.
                            TunesDownloader task = downloadTasks.get(book.coverId);
                            if (null == task) {
                                // Changed on the worker thread on the shared item; the UI shows it
                                // only once the item is bound again.
                                book.status = DownloadState.DOWNLOADING;
                                task = new TunesDownloader(HomeActivity.this);
                                task.prepareBook(book.coverId);
                                downloadTasks.put(book.coverId, task);
                            }

                            task.startDownload();

                        });
                        break;

                    case R.id.action_cancel_download:

                        executor.submit(() -> {

                            // The item is reset before the lookup, whether or not a downloader
                            // exists.
                            book.status = DownloadState.AVAILABLE;
                            TunesDownloader task = downloadTasks.get(book.coverId);
                            if (null != task) {
                                // Setting the flag does not remove the map entry;
                                // onTunesDownloadCancelled removes it.
                                task.cancelled = true;
                                BookDownloadNotification notifier = task.notifier;
                                // Only a hymn-by-hymn download has a notification.
                                if (notifier != null) {
                                    // If cancelling the single notification throws, every
                                    // notification is cleared and the stack trace goes to the log
                                    // and to Crashlytics.
                                    try {
                                        notifier.notificationManager.cancel(notifier.notificationId);
                                    } catch (Exception e) {
                                        notifier.notificationManager.cancelAll();
                                        LogUtils.logError(BookDownloadNotification.TAG, e.getMessage());
                                        FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
                                    }
                                }
                            } else {
                                // No live downloader in this activity, for example after it was
                                // recreated with an empty map. The stored book is reset directly,
                                // and the reload is posted to the main thread because this runs on
                                // the worker.
                                Book savedCopy = Repository.getBookByCoverId(book.coverId);
                                savedCopy.setTunesStatus(DownloadState.AVAILABLE);
                                Repository.deleteBook(savedCopy);
                                runOnUiThread(this::restartLoader);
                            }
                        });
                        break;

                    case R.id.action_delete_tunes:

                        executor.submit(() -> {

                            // The item is marked AVAILABLE before the files go. The stored book is
                            // updated only when onTunesDeleted runs.
                            book.status = DownloadState.AVAILABLE;
                            // The cover id becomes the task tag, which onTunesDeleted reads back
                            // to find the book once deletion completes.
                            FileDeleteTask task = new FileDeleteTask(HomeActivity.this, book.coverId);
                            // The directory path comes from subtitle, the same path the menu
                            // checked.
                            task.execute(new File(book.subtitle));
                        });
                        break;

                    case R.id.action_hide_book:

                        // Unlike the three actions above, this runs on the main thread and reloads
                        // at once with the same loader id.
                        Book saved = Repository.getBookByCoverId(book.coverId);
                        saved.setStatus(ActivationState.HIDDEN);
                        Repository.deleteBook(saved);
                        k.r.a.a.a(HomeActivity.this).b(1, null, HomeActivity.this);
                        break;

                    default:
                        break;
                }

                // Every item, including unknown ids, reports the click as handled.
                return true;
            };
            popupMenu.a();
        }
    }

    @Override
    public void onTunesDownloadFailed(TunesDownloader downloadTask, String message) {
        // Called from the download thread too, so the toast and the reload run on the main thread.
        runOnUiThread(() -> {
            Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
            restartLoader();
        });
    }

    @Override
    public void onTunesDownloadCancelled(TunesDownloader downloadTask) {
        // The map entry is removed first, so a new download for this book creates a fresh
        // downloader. Unlike onTunesDownloadFailed, this posts nothing to the main thread, so the
        // toast and reload need the caller to be on it.
        downloadTasks.remove(downloadTask.getCoverId());
        String coverId = downloadTask.getCoverId();
        Book book = Repository.getBookByCoverId(coverId);
        book.setTunesStatus(DownloadState.AVAILABLE);
        Repository.deleteBook(book);
        restartLoader();
        Toast.makeText(HomeActivity.this, R.string.sh_book_tunes_download_cancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTunesDownloaded(TunesDownloader download) {
        downloadTasks.remove(download.getCoverId());
        String coverId = download.getCoverId();
        Book book = Repository.getBookByCoverId(coverId);
        // DOWNLOADED makes the popup offer delete next time. As with cancellation, the main-thread
        // toast and reload run directly.
        book.setTunesStatus(DownloadState.DOWNLOADED);
        Repository.deleteBook(book);
        restartLoader();
        Toast.makeText(HomeActivity.this, R.string.sh_book_tunes_downloaded, Toast.LENGTH_LONG).show();
    }

    /**
     * Same four actions in each branch: titles take accentColor and icons take primaryColor. Both
     * callers pass white for both.
     */
    public final void setMenuColors(int primaryColor, int accentColor) {

        binding.topLeftAction.title.setTextColor(accentColor);
        binding.topLeftAction.icon.setColor(primaryColor);
        binding.topLeftAction.icon.setIcon(((t.c.a.a.b) null).BOOK);

        binding.bottomLeftAction.icon.setColor(primaryColor);
        binding.bottomLeftAction.title.setTextColor(accentColor);
        binding.bottomLeftAction.icon.setIcon(((t.c.a.a.b) null).STAR_OUTLINE);

        binding.topRightAction.icon.setColor(primaryColor);
        binding.topRightAction.title.setTextColor(accentColor);
        binding.topRightAction.icon.setIcon(((t.c.a.a.b) null).PLAYLIST_EDIT);

        binding.bottomRightAction.title.setTextColor(accentColor);
        binding.bottomRightAction.icon.setColor(primaryColor);
        binding.bottomRightAction.icon.setIcon(((t.c.a.a.b) null).HISTORY);
    }

    @Override
    public Context getContext() {
        return HomeActivity.this;
    }

    @Override
    public int getCurrentSelection() {
        // Returns the constant 1.
        return 1;
    }
}
