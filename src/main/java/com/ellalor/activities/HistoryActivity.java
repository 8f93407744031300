/*
 * Lists history items and lets the user delete every row of recents_hymnals after a confirmation
 * dialog. onCreate binds the views with ButterKnife and configures historyAdapter around the
 * initially empty historyItems. It then hands id 4 and this activity to k.r.a.a, whose matching
 * a(int, Bundle) returns a RecentItemsLoader, and posts a HistoryMenuUpdater on handler, which
 * onDestroy clears. The list is refilled from a(k.r.b.b, Object), from Repository.getHistory() in
 * onRestart, and again after the clear dialog deletes its rows. The static
 * showClearHistoryTutorial builds a highlight for the toolbar's clear action.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import k.z.e.m_2;

import m.a.a.a.Strings;
import app.ui.HistoryMenuCallback;
import app.ui.HistoryMenuUpdater;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.data.DatabaseHelper;
import app.data.Repository;
import app.data.dao.BaseDao;
import app.ui.adapter.HymnAdapter;
import app.ui.dialog.BaseListItem;
import app.ui.loader.RecentItemsLoader;
import app.support.AppActions;

import o.a.b.n_2;

public class HistoryActivity extends BaseActivity implements k.r.a.a.a_2 {

    public HymnAdapter historyAdapter;
    public MenuItem clearMenuItem;
    /**
     * Starts as an empty list passed to the adapter constructor; a(k.r.b.b, Object) replaces the
     * reference with the loaded list.
     */
    public List<BaseListItem> historyItems = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy removes everything
     * posted to it.
     */
    public final Handler handler = new Handler();

    @BindView(R.id.history_parent)
    public CoordinatorLayout mHistoryParentLayout;

    @BindView(R.id.hymnals_recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_history_open");
        AppActions.applyNightMode();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_activity_layout);
        // Must follow setContentView: binding looks up history_parent and hymnals_recycler_view
        // under the decor view, so the layout has to be inflated first.
        ButterKnife.bind(this, getWindow().getDecorView());

        initNavigationToolbar(getString(R.string.sh_activity_history_title));
        // init drawer
        setupDrawer();
        this.refreshContent();

        n_2.a("ExpandableSectionAdapter");

        // Initialize adapters
        historyAdapter = new HymnAdapter(historyItems);
        historyAdapter.a(this);
        historyAdapter.f();
        historyAdapter.d(false);
        historyAdapter.e(true);
        historyAdapter.k(Integer.MAX_VALUE);
        historyAdapter.f(true);
        historyAdapter.b(true);
        historyAdapter.c(true);

        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new m_2());

        historyAdapter.a(savedInstanceState);
        // a(int, Bundle) ignores the id 4 and the null args and always returns a
        // RecentItemsLoader.
        k.r.a.a.a(this).a(4, null, this);
        handler.post(new HistoryMenuUpdater(this));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (historyAdapter != null) {
            this.historyAdapter.clear();
            // Refills straight from Repository.getHistory() on the calling thread instead of going
            // through the loader, copying the result into a new list.
            this.historyAdapter.a(new ArrayList<>(Repository.getHistory()), false);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Stops HistoryMenuUpdater, which reposts itself every 150 ms while the handler runs it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adapter state is written before super; a null bundle skips it.
        if (outState != null) historyAdapter.b(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View getRootView() {
        return mHistoryParentLayout;
    }

    @Override
    public int getCurrentSelection() {
        return 4;
    }

    @Override
    public void refreshContent() {
        if (AppActions.isLightTheme(this)) {
            AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
        } else {
            AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_history, menu);
        // Stays null until the menu is first created.
        clearMenuItem = menu.findItem(R.id.action_clear);
        t.c.a.a clearIcon = new t.c.a.a(this);
        clearIcon.b = ((t.c.a.a.b) null).NOTIFICATION_CLEAR_ALL;
        Strings.setMenuIcon(clearIcon, R.color.md_white_1000, 24, clearMenuItem);
        // The clear action is visible only while the adapter has items.
        if (clearMenuItem != null)
            clearMenuItem.setVisible(historyAdapter.getItemCount() > 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear:
                // With an empty list no dialog opens, but the click is still reported as handled.
                if (historyAdapter.getItemCount() > 0) {
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.sh_history_clear_dialog_title))
                            .positiveText(getString(R.string.sh_dialog_yes_answer))
                            .content(getString(R.string.sh_history_clear_dialog_description))
                            .negativeText(getString(R.string.sh_dialog_no_answer))
                            .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                            .onPositive((dialog, which) -> {
                                BaseDao historyDao = Repository.getHistoryDao();
                                DatabaseHelper databaseHelper = new DatabaseHelper(historyDao.context);
                                // The helper is closed in finally even if execSQL throws, and the
                                // exception still leaves the dialog callback.
                                try {
                                    databaseHelper.getReadableDatabase().execSQL("DELETE FROM recents_hymnals");
                                } finally {
                                    databaseHelper.close();
                                }
                                // Reloads from Repository.getHistory() right after the delete
                                // instead of clearing the list locally.
                                historyAdapter.a(new ArrayList<>(Repository.getHistory()), true);
                                historyAdapter.notifyDataSetChanged();
                            })
                            .show();
                }
                return true;
            case android.R.id.home:
                drawer.a();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public k.r.b.b<List<BaseListItem>> a(int id, Bundle args) {
        return new RecentItemsLoader(this);
    }

    @Override
    public void a(k.r.b.b loader, Object data) {
        // Keeps the loaded list as historyItems, then clears the adapter and refills it with that
        // same list.
        this.historyItems = (List<BaseListItem>) data;
        if (historyAdapter != null) {
            this.historyAdapter.clear();
            this.historyAdapter.a(historyItems, true);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(k.r.b.b loader) {
        if (historyAdapter != null) {
            this.historyAdapter.clear();
            this.historyAdapter.a(new ArrayList<>(), true);
        }
    }

    public static void showClearHistoryTutorial(HistoryActivity parentActivity) {
        // Runs only while isHistoryCleanLearning() and historyAdapter.l() are both false. It
        // expects the toolbar menu to already contain action_clear, whose title is then blanked.
        if (!AppPreferences.isHistoryCleanLearning() && !parentActivity.historyAdapter.l()) {
            parentActivity.mToolbar.getMenu().findItem(R.id.action_clear).setTitle("");
            Toolbar toolbar = parentActivity.mToolbar;
            String title = parentActivity.getString(R.string.sh_history_clear_learn_dialog_title);
            String description = parentActivity.getString(R.string.sh_history_clear_learn_dialog_description);
            m.e.a.c toolbarTapTarget = new m.e.a.f(toolbar, R.id.action_clear, title, description);
            t.c.a.a deleteIcon = new t.c.a.a(parentActivity);
            deleteIcon.b = ((t.c.a.a.b) null).DELETE;
            deleteIcon.a(AppPreferences.getToolbarColor());
            deleteIcon.c(24);
            toolbarTapTarget.f = deleteIcon.a();
            // The delete icon is tinted with the toolbar color at size 24, and its bounds are set
            // to its intrinsic width and height.
            toolbarTapTarget.f.setBounds(new Rect(0, 0, toolbarTapTarget.f.getIntrinsicWidth(), toolbarTapTarget.f.getIntrinsicHeight()));
            toolbarTapTarget.l = R.color.md_white_1000;
            toolbarTapTarget.m = R.color.md_white_1000;
            toolbarTapTarget.n = AppPreferences.getToolbarColor();
            toolbarTapTarget.j = R.color.md_white_1000;
            toolbarTapTarget.z = false;
            toolbarTapTarget.x = false;
            toolbarTapTarget.d = 30;
            toolbarTapTarget.l = R.color.md_white_1000;
            toolbarTapTarget.m = R.color.md_white_1000;
            m.e.a.d.a(parentActivity, toolbarTapTarget, new HistoryMenuCallback(parentActivity));
            // The flag is stored as soon as the target is handed to m.e.a.d.a, not when the user
            // acts on it.
            Strings.putBoolean(App.getInstance(), "sh_user_history_clean_learning", true);
        }
    }
}
