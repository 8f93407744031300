/*
 * Shows the book library as a list filled by a LibraryLoader, and lets the user open, download,
 * activate or delete books. The activity is both the loader's callbacks and the adapter's book
 * listener. The loader with id 5 is started in onCreate and restarted on resume, on refresh and by
 * an offline timer, and each result replaces the adapter's items. Book taps open BookActivity,
 * long taps and the download entry start a BookDownloadStarter, and every removal path ends in
 * deleteBook. The toolbar's update action either shows the dataUpdater's dialog or falls back to
 * updateLibrary, and a Handler shared by onCreate and onDestroy drives the timer.
 */
package com.ellalor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.LibraryBookItem;
import com.ellalor.support.recyclerview.items.LibraryUpdateItem;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.Collections;
import java.util.List;

import k.b.q.l0;

import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.library.model.ActivationState;
import app.ui.callbacks.LibraryBookListener;
import app.ui.adapter.HymnAdapter;
import app.ui.dialog.BaseListItem;
import app.ui.loader.LibraryLoader;
import app.download.BookDownloadStarter;
import app.download.DataLoadTask;
import app.download.LibraryUpdater;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.LogUtils;

public class LibraryActivity extends BaseActivity implements LibraryBookListener, LoaderManager.LoaderCallbacks<List<BaseListItem>> {

    public static final String TAG = LogUtils.buildTag(LibraryActivity.class.getSimpleName());

    // ButterKnife
    @BindView
    public LinearLayout mLibraryParentLayout;
    /**
     * Both views are assigned by LibraryActivity_ViewBinding from R.id.library_parent and
     * R.id.fragment_rv, so they are null until that binding has run in onCreate.
     */
    @BindView
    public RecyclerView mRecyclerView;

    // Model
    public HymnAdapter adapter;
    public List<BaseListItem> items;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so the
     * offline reload posted in onCreate runs there; onDestroy clears everything posted to it.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_library_open");
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because the toolbar lookup in refreshContent and the
        // view fields used below come from it.
        setContentView(R.layout.library_activity_layout);
        ButterKnife.a(this, getWindow().getDecorView());
        initNavigationToolbar(getString(R.string.sh_activity_library_title));
        setupDrawer();
        refreshContent();
        adapter = new HymnAdapter();
        adapter.a(this);
        adapter.f();
        adapter.d(false);
        adapter.e(true);
        adapter.k(Integer.MAX_VALUE);
        adapter.f(true);
        adapter.b(true);
        adapter.c(true);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Up to 20 off-screen item views are kept ready for reuse before RecyclerView hands them
        // to its shared pool.
        mRecyclerView.setItemViewCacheSize(20);
        o.a.b.o.a itemDecoration = new o.a.b.o.a(this);
        itemDecoration.a(R.layout.library_book_item_layout);
        itemDecoration.a(R.layout.language_header_layout);
        itemDecoration.b(4);
        mRecyclerView.a(itemDecoration);
        adapter.a(savedInstanceState);
        // The id 5 must match the id passed to restartLoader in onResume and onRefresh.
        // Otherwise those calls would create a second loader instead of replacing this one's data.
        LoaderManager.getInstance(this).initLoader(5, null, this);
        // While offline, keep reloading the library so the list follows the connection state
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads only while offline; when connected, the tick does nothing but schedule
                // the next one.
                if (!AppUtils.isNetworkConnected()) {
                    onRefresh();
                }
                // The first run is after 10000 ms, and the task posts itself again every 10000 ms.
                handler.postDelayed(this, 10000);
            }
        }, 10000);
    }

    /**
     * The cast assumes the update item's icon in menu_activity_library is a LayerDrawable. The
     * badge with the text 1 appears only while preferences flag a data update; otherwise the menu
     * stays as inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_library, menu);
        if (AppPreferences.isDataUpdateAvailable()) {
            MenuItem item = menu.findItem(R.id.action_update);
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            AppUtils.setBadgeText(this, icon, "1");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_update) {
            // The update item's icon is replaced before either branch below runs, so it changes
            // even when only a toast or updateLibrary follows.
            t.c.a.a icon = new t.c.a.a(this);
            icon.b = ((t.c.a.a.b) null).UPDATE;
            icon.c(24);
            icon.b(R.color.md_white_1000);
            item.setIcon(icon.a());
            // The dialog path needs both a dataUpdater and a flagged update. Online, the display
            // count and last check time are recorded, then a non-cancelable dialog offers the
            // update and Yes calls startUpdate. Offline, only a toast appears. If either condition
            // fails, updateLibrary runs instead.
            if (dataUpdater != null && AppPreferences.isDataUpdateAvailable()) {
                LibraryUpdater updater = dataUpdater;
                if (AppUtils.isNetworkConnected()) {
                    AppPreferences.incrementUpdateDisplayCount();
                    AppPreferences.updateLastCheckTime();
                    new MaterialDialog.Builder(updater.context)
                            .title(updater.context.getString(R.string.sh_library_updates_available_title))
                            .content(updater.context.getString(R.string.sh_library_updates_available_description))
                            .positiveText(updater.context.getString(R.string.sh_dialog_yes_answer))
                            .negativeText(updater.context.getString(R.string.sh_dialog_not_now_answer))
                            .cancelable(false)
                            .theme(AppActions.isLightTheme(updater.context) ? Theme.LIGHT : Theme.DARK)
                            .onPositive((dialog, which) -> updater.startUpdate(dialog, which))
                            .show();
                } else {
                    Toast.makeText(updater.context, R.string.sh_library_book_offline_update_message,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                updateLibrary();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Restarting drops the previous load and delivers a fresh list to onLoadFinished on every
     * resume, including the first one right after onCreate's initLoader.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoaderManager.getInstance(this).restartLoader(5, null, this);
    }

    @Override
    public void onDestroy() {
        // The offline reload stops with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * This is also what the offline timer in onCreate calls; it reloads the same way onResume
     * does.
     */
    @Override
    public void onRefresh() {
        LoaderManager.getInstance(this).restartLoader(5, null, this);
    }

    /**
     * The adapter is given the bundle only when one exists, and before super saves the rest of the
     * state.
     */
    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        if (saveInstanceState != null) {
            adapter.b(saveInstanceState);
        }
        super.onSaveInstanceState(saveInstanceState);
    }

    @Override
    public int getCurrentSelection() {
        return 2;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the bound parent layout, which stays null until LibraryActivity_ViewBinding sets it.
     */
    @Override
    public View getRootView() {
        return mLibraryParentLayout;
    }

    @Override
    public void refreshContent() {
        if (AppActions.isLightTheme(this)) {
            AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
        } else {
            AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
        }
    }

    /**
     * Online, a BookDownloadStarter is built from this activity and the item, and its
     * startDownload runs on the UI thread through the starter's context cast to Activity. Offline,
     * only an information dialog is shown and nothing starts.
     */
    @Override
    public void onBookLongClick(View view, final LibraryBookItem item) {
        if (AppUtils.isNetworkConnected()) {
            try {
                BookDownloadStarter starter = new BookDownloadStarter(this, item, this);
                ((Activity) starter.context).runOnUiThread(starter::startDownload);
            } catch (Exception e) {
                // Any exception while creating the starter or scheduling it is logged, and the
                // book is then passed to deleteBook.
                LogUtils.logError(TAG, e.getMessage());
                deleteBook(item);
            }
        } else {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.sh_library_prompt_book_offline_download_dialog_title))
                    .content(getString(R.string.sh_library_prompt_book_offline_download_dialog_description))
                    .positiveText(getString(R.string.sh_dialog_ok_answer))
                    .theme(AppActions.isDarkTheme(this) ? Theme.DARK : Theme.LIGHT)
                    .show();
        }
    }

    /**
     * Entries of menu_library_item are shown or hidden from the item's flags, and the lambda below
     * handles the chosen entry.
     */
    @Override
    public void onBookMenuClick(View view, final LibraryBookItem result) {
        l0 menu = new l0(this, view);
        menu.a(R.menu.menu_library_item);
        menu.b.findItem(R.id.action_add_home_library).setVisible(result.hidden);
        menu.b.findItem(R.id.action_delete_book).setVisible(result.enabled);
        menu.b.findItem(R.id.action_cancel_download).setVisible(result.downloading);
        // Download shows when nothing is downloading and the book is either not enabled or has an
        // update. Example: enabled true, hasUpdate false, downloading false gives Delete visible
        // and Download hidden; with hasUpdate true both show.
        menu.b.findItem(R.id.action_download_book).setVisible(!result.downloading && (!result.enabled || result.hasUpdate));
        menu.d = menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_add_home_library:
                    // The activation is written to the stored book found by cover id, not to this
                    // item, so the list shows it only after the next load.
                    Book book = Repository.getBookByCoverId(result.coverId);
                    book.setStatus(ActivationState.ACTIVATED);
                    Repository.saveBook(book);
                    Toast.makeText(LibraryActivity.this,
                            R.string.sh_library_book_added_to_home_message,
                            Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_cancel_download:
                    // Cancelling a download goes through the same deleteBook path as deleting.
                    deleteBook(result);
                    return true;
                case R.id.action_download_book:
                    onBookLongClick(view, result);
                    return true;
                case R.id.action_delete_book:
                    // Deletion waits for confirmation; the book name is inserted into the prompt,
                    // which is then rendered from HTML.
                    new MaterialDialog.Builder(LibraryActivity.this)
                            .content(RecentsHymnalsTable.Utils.Companion.fromHtml(getString(R.string.sh_library_prompt_book_delete_dialog_description, result.name)))
                            .positiveText(getString(R.string.sh_dialog_yes_answer))
                            .negativeText(getString(R.string.sh_dialog_cancel_answer))
                            .theme(AppActions.isDarkTheme(LibraryActivity.this) ? Theme.DARK : Theme.LIGHT)
                            .onPositive((dialog, which) -> {
                                deleteBook(result);
                                Toast.makeText(LibraryActivity.this,
                                        R.string.sh_library_book_deleted_message,
                                        Toast.LENGTH_SHORT).show();
                            })
                            .show();
                    return true;
            }
            return true;
        };
        menu.a();
    }

    /**
     * Only enabled books open; others get an information dialog. Unless custom colours are on, the
     * stored toolbar and status colours are first set to R.color.primary and R.color.primary_dark,
     * then BookActivity starts with the book's cover id.
     */
    @Override
    public void onBookClick(View view, final LibraryBookItem result) {
        if (result.enabled) {
            if (!AppPreferences.isCustomColorEnabled()) {
                SharedPreferences.Editor toolbarEditor =
                        PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                toolbarEditor.putString("sh_prefs_windows_toolbar_color",
                        RecentsHymnalsTable.Utils.Companion.getColorValue(App.instance, R.color.primary));
                toolbarEditor.apply();
                SharedPreferences.Editor statusEditor =
                        PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                statusEditor.putString("sh_prefs_windows_status_color",
                        RecentsHymnalsTable.Utils.Companion.getColorValue(App.instance, R.color.primary_dark));
                statusEditor.apply();
            }
            Intent intent = new Intent(this, BookActivity.class);
            intent.putExtra("args_book_cover_id", result.coverId);
            // REORDER_TO_FRONT brings an existing BookActivity in the task to the front instead of
            // starting another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.sh_library_prompt_book_download_dialog_title))
                    .content(getString(R.string.sh_library_prompt_book_unaivalable_dialog_description))
                    .positiveText(getString(R.string.sh_dialog_ok_answer))
                    .theme(AppActions.isDarkTheme(this) ? Theme.DARK : Theme.LIGHT)
                    .show();
        }
    }

    @Override
    public Loader<List<BaseListItem>> onCreateLoader(int id, Bundle args) {
        return new LibraryLoader(this);
    }

    /**
     * The list is kept in items and handed to the adapter, then every row is rebound through
     * notifyDataSetChanged.
     */
    @Override
    public void onLoadFinished(Loader<List<BaseListItem>> loader, List<BaseListItem> data) {
        this.items = data;
        if (adapter != null) {
            adapter.a(items, false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When the loader's data goes away, the list shrinks to a single LibraryUpdateItem built with
     * 0 and this activity.
     */
    @Override
    public void onLoaderReset(Loader<List<BaseListItem>> loader) {
        if (adapter != null) {
            adapter.a(Collections.<BaseListItem>singletonList(new
                    LibraryUpdateItem(0, this)), false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a download error dialog for the book; whichever button closes it, the book is passed
     * to deleteBook.
     */
    @Override
    public void onBookAction(LibraryBookItem result, String message) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.sh_library_prompt_book_downloa_error_dialog_title))
                .content(getString(R.string.sh_library_prompt_book_download_error_dialog_description))
                .positiveText(getString(R.string.sh_dialog_ok_answer))
                .theme(AppActions.isDarkTheme(this) ? Theme.DARK : Theme.LIGHT)
                .onAny((dialog, which) -> deleteBook(result))
                .show();
    }

    /**
     * All four removal paths in this class (cancel, confirmed delete, a failed download start and
     * the error dialog) end here, each running a new DataLoadTask with the book's cover id.
     */
    public void deleteBook(final LibraryBookItem result) {
        new DataLoadTask(this, result.coverId).execute();
    }

}
