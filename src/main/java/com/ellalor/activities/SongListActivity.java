/*
 * Shows the user's song lists, lets them create a list from the floating button's input dialog,
 * delete selected lists from an action mode, choose a stored filter option, and open one list in
 * SongListDetailActivity. All reloads go through loadSongLists, which runs on resume, after a
 * create or delete, and after a filter choice. SongListLoader is built in the one-int a method,
 * and its items arrive in the two-argument a, which fills hymnAdapter and hides the loading bar
 * that onResume showed. hymnAdapter and actionModeHelper are shared by the click handler and the
 * action mode methods. Both are assigned in onCreate, and several later methods use them without
 * null checks, so they depend on onCreate having run first.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.SongList;
import com.ellalor.support.recyclerview.items.SongListItem;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import k.l.g;
import k.z.e.m_2;

import app.common.icon.menu.Strings;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.ListScreenBindingBase;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.ui.SongListActionModeCallback;
import app.settings.reading.ReaderInitializer;
import app.support.AppActions;
import app.support.AppUtils;
import app.ui.adapter.HymnAdapter;
import app.ui.dialog.BaseListItem;
import app.ui.loader.SongListLoader;

import o.a.b.d;

import org.apache.commons.collections4.CollectionUtils;

public class SongListActivity extends BaseActivity implements k.b.p.a.a_2, d.k_2, d.l_2,
        k.r.a.a.a_2<List<BaseListItem>> {

    /**
     * Set once in onCreate; every view lookup in this class goes through it, including the list,
     * floating button, loading bar and empty view.
     */
    public ListScreenBindingBase binding;
    /**
     * Holds the displayed SongListItem rows; the create dialog, click handler and delete action
     * all read items from it by position or by iterating F.
     */
    public HymnAdapter hymnAdapter;
    /**
     * Built in onCreate over hymnAdapter with R.menu.menu_context; clicks are routed to it while
     * hymnAdapter.o_4 is non-zero.
     */
    public o.a.b.p.a actionModeHelper;
    private ArrayList<String> collectionIds = new ArrayList<>();

    /**
     * Created from the binding in onCreate and torn down in onDestroy, which is why it must follow
     * the binding assignment.
     */
    public ReaderInitializer readerInitializer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, so the event fires on every creation, including recreation
        // from saved state.
        AnalyticsLogger.logEvent("event_song_list_open");
        super.onCreate(savedInstanceState);

        binding = g.a(this, R.layout.song_list_activity_layout);
        readerInitializer = new ReaderInitializer(binding);

        // The toolbar is titled before refreshContent runs, because refreshContent looks the
        // toolbar up by id and styles it.
        initNavigationToolbar(getString(R.string.sh_activity_song_list_title));

        setupDrawer();
        refreshContent();

        // Setup Adapter
        hymnAdapter = new HymnAdapter(this);
        hymnAdapter.a(this);
        hymnAdapter.f();
        hymnAdapter.d(false);
        hymnAdapter.e(true);
        hymnAdapter.f(true);

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        binding.recyclerView.setAdapter(hymnAdapter);
        // Keeps up to 20 off-screen row views ready for reuse before they go back to the shared
        // pool.
        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setItemAnimator(new m_2());

        // Item decoration
        o.a.b.o.a itemDecoration = new o.a.b.o.a(this);
        itemDecoration.a(R.layout.song_list_item_layout);
        itemDecoration.b(4);
        binding.recyclerView.a(itemDecoration);

        // Receives the saved bundle, which is null on a fresh start. This happens after the
        // adapter is attached to the list and before the action mode helper is built around it.
        hymnAdapter.a(savedInstanceState);
        actionModeHelper = new SongListActionModeCallback(this, hymnAdapter,
                R.menu.menu_context, this);

        // Light themes tint the button with the stored status color; any other theme uses black.
        // The action mode's end method b applies the same rule to the status bar.
        int color;
        if (AppActions.isLightTheme(this)) {
            color = AppPreferences.getStatusColor();
        } else {
            color = Utils.Companion.getThemeColor(R.color.md_black_1000);
        }

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
        };

        int[] colorResId = new int[]{
                color,
        };

        // A single state set (enabled) mapped to the single chosen color, used as the button's
        // background tint.
        ColorStateList colorStateList = new ColorStateList(states, colorResId);

        t.c.a.a fabIcon = new t.c.a.a(this);
        fabIcon.b = ((t.c.a.a.b) null).PLUS;
        fabIcon.b(R.color.md_white_1000);
        fabIcon.c(24);
        binding.fab.setImageDrawable(fabIcon.a());
        binding.fab.setBackgroundTintList(colorStateList);

        // Create a new song list
        binding.fab.setOnClickListener(v ->

                // Input Dialog
                new MaterialDialog.Builder(this)
                        .title(R.string.sh_song_list_create_title)
                        .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                        .inputRange(3, 45)
                        .input("Collection title", "",
                                false, (dialog, input) -> {
                                    // Names with special characters are rejected first with a
                                    // toast, and nothing is saved.
                                    if (AppUtils.hasSpecialCharacters(input.toString())) {
                                        Toast.makeText(this,
                                                "Non alpha numeric forbidden",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Every item in F is cast to SongListItem, so the adapter is
                                    // expected to hold only that type here. Names are compared
                                    // without case, so "Sunday" clashes with an existing "sunday"
                                    // and nothing is saved.
                                    for (BaseListItem collectionItem : hymnAdapter.F) {
                                        SongListItem songListItem = (SongListItem) collectionItem;

                                        if (songListItem.songList.getName().equalsIgnoreCase(input.toString())) {
                                            Toast.makeText(this, R.string.sh_song_list_name_exist_msg, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }

                                    // A null result from the repository means the save failed and
                                    // only a long toast is shown; a non-null result triggers a
                                    // full reload rather than inserting the row locally.
                                    SongList songList = Repository.saveSongList(new SongList(input.toString()));

                                    if (songList != null) {
                                        SongListActivity.this.loadSongLists();
                                    } else {
                                        Toast.makeText(this, R.string.sh_save_new_song_list_error_msg, Toast.LENGTH_LONG).show();
                                    }
                                })
                        .positiveText(R.string.sh_dialog_create_answer)
                        .onPositive((dialog, which) -> hymnAdapter.notifyDataSetChanged())
                        .negativeText(R.string.sh_dialog_cancel_answer)
                        .show());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Passes the restored bundle to the adapter again and then hands this activity to
        // actionModeHelper.a.
        if (hymnAdapter != null) {
            hymnAdapter.a(savedInstanceState);
            actionModeHelper.a(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is shown before each reload and hidden again by the two-argument a once items
        // arrive.
        binding.loadingBar.setVisibility(View.VISIBLE);
        loadSongLists();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the adapter's b; the same bundle comes back to its a in onCreate and
        // onRestoreInstanceState.
        hymnAdapter.b(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (readerInitializer != null) {
            readerInitializer.onDestroy();
        }
    }

    @Override
    public void refreshContent() {
        // Both branches style the toolbar found by id, so the layout must already be set, as it is
        // when onCreate calls this.
        if (AppActions.isLightTheme(this)) {
            AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
        } else {
            AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
        }
    }

    @Override
    public View getRootView() {
        return binding.coordinatorLayout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_song_list, menu);

        MenuItem action_filter = menu.findItem(R.id.song_list_action_filter);
        t.c.a.a filterIcon = new t.c.a.a(this);
        filterIcon.b = ((t.c.a.a.b) null).FILTER_VARIANT;
        Strings.setMenuItemIcon(filterIcon, R.color.md_white_1000, 24, action_filter);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Declared outside the switch but only given a stored value in the filter case.
        int filter = 0;
        switch (item.getItemId()) {
            case R.id.song_list_action_filter:
                int checkedIndex = 0;

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(App.instance);

                // Reads from the default shared preferences. When nothing is stored yet, the
                // default 6 applies, so the dialog opens with option 2 checked.
                filter = sharedPrefs.getInt("sh_prefs_song_list_filter_key", 6);

                // Maps the stored value to the preselected option, the reverse of the callback
                // below: 5 gives option 0, 2 gives option 1, and 6 gives option 2. Any other value
                // leaves option 0 preselected.
                switch (filter) {
                    case 6:
                        checkedIndex = 2;
                        break;
                    case 2:
                        checkedIndex = 1;
                        break;
                    case 5:
                        checkedIndex = 0;
                        break;
                }

                new MaterialDialog.Builder(this)
                        .title(R.string.sh_filter_dialog_title)
                        .items(R.array.song_list_filter_options)
                        .itemsCallbackSingleChoice(checkedIndex, (dialog, view, which, text) -> {
                            // Option 0 stores 5, option 1 stores 2 and option 2 stores 6, and the
                            // list then reloads. An index outside 0 to 2 stores nothing but still
                            // reloads.
                            switch (which) {
                                case 0:
                                    AppPreferences.setSongListFilter(5);
                                    break;
                                case 1:
                                    AppPreferences.setSongListFilter(2);
                                    break;
                                case 2:
                                    AppPreferences.setSongListFilter(6);
                                    break;

                            }
                            // reload
                            loadSongLists();
                            return true;
                        })
                        .positiveText(R.string.sh_dialog_choose_answer)
                        .negativeText(R.string.sh_dialog_cancel_answer)
                        .show();
                return true;
            // The home button opens the drawer inherited from BaseActivity instead of finishing
            // the screen.
            case android.R.id.home:
                drawer.a();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_song_list_cab, menu);
    }

    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader) {
        if (hymnAdapter != null) {
            hymnAdapter.a(new ArrayList<>(), false);
        }
    }

    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader, List<BaseListItem> items) {
        // CollectionUtils.isEmpty treats null the same as an empty list, so the empty view shows
        // in both cases before the items are handed to the adapter.
        binding.emptyView.setVisibility(CollectionUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
        hymnAdapter.a(items, false);
        binding.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public k.r.b.b<List<BaseListItem>> a(int id, Bundle bundle) {
        return new SongListLoader(this);
    }

    @Override
    public boolean a(View v, int position) {

        o.a.b.q.d item = hymnAdapter.getItem(position);

        if (hymnAdapter.o_4 != 0 && actionModeHelper != null) {
            return actionModeHelper.a(position);
        }

        if (item instanceof SongListItem) {
            binding.recyclerView.postDelayed(() -> {
                // After 300 ms the list's d receives the position, less one when hymnAdapter.e()
                // is true, clamped at zero: position 0 with e() true gives 0 rather than -1.
                int start = hymnAdapter.e() ? 1 : 0;
                binding.recyclerView.d(Math.max(0, position - start));
            }, 300);

            Intent intent = new Intent(this, SongListDetailActivity.class);
            // CLEAR_TOP finishes any activities above an existing SongListDetailActivity in the
            // task instead of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            SongListItem songListItem = (SongListItem) item;

            // These two extras are the keys SongListDetailActivity reads for its id and toolbar
            // title.
            intent.putExtra("song_list_id", songListItem.songList.getId());
            intent.putExtra("song_list_name", songListItem.songList.getName());
            startActivity(intent);
        }

        return false;
    }

    // Cab
    @Override
    public void d(int position) {
        // Passes this activity and the position to the helper's two-argument a.
        actionModeHelper.a(this, position);
    }

    @Override
    public boolean b(k.b.p.a actionMode, Menu menu) {

        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        t.c.a.a deleteIcon = new t.c.a.a(this);
        deleteIcon.b = ((t.c.a.a.b) null).DELETE;
        Strings.setMenuItemIcon(deleteIcon, R.color.md_white_1000, 24, deleteItem);

        MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
        t.c.a.a selectAllIcon = new t.c.a.a(this);
        selectAllIcon.b = ((t.c.a.a.b) null).SELECT_ALL;
        Strings.setMenuItemIcon(selectAllIcon, R.color.md_white_1000, 24, selectAllItem);

        return true;
    }

    @Override
    public boolean a(k.b.p.a actionMode, MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_delete:
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.sh_song_list_delete_dialog_title))
                        .content(getString(R.string.sh_song_list_delete_dialog_description))
                        .positiveText(getString(R.string.sh_dialog_yes_answer))
                        .negativeText(getString(R.string.sh_dialog_no_answer))
                        .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                        .onPositive((dialog, which) -> {

                            // Selected positions are turned into items before anything is deleted,
                            // so they still index the list as currently shown. Each one is cast to
                            // SongListItem.
                            List<SongListItem> songListItems = new ArrayList<>();

                            for (Integer integer : hymnAdapter.d()) {
                                o.a.b.q.d abstractFlexibleItem = hymnAdapter.getItem(integer);
                                SongListItem songListItem = (SongListItem) abstractFlexibleItem;
                                songListItems.add(songListItem);
                            }

                            Repository.deleteSongLists(songListItems);
                            loadSongLists();
                            // The helper's a() runs only after the deletion and reload have been
                            // started.
                            actionModeHelper.a();
                        })
                        .show();

                return true;

            case R.id.action_select_all:
                // Passes an empty Integer array to the adapter's a, then gives hymnAdapter.c() to
                // the helper's c.
                hymnAdapter.a(new Integer[0]);
                actionModeHelper.c(hymnAdapter.c());
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean a(k.b.p.a actionMode, Menu menu) {
        return false;
    }

    @Override
    public void b(k.b.p.a actionMode) {
        int color;

        if (AppActions.isLightTheme(this)) {
            color = AppPreferences.getStatusColor();
        } else {
            color = Utils.Companion.getThemeColor(R.color.md_black_1000);
        }

        AppActions.setStatusBarColor(this, color);
    }

    public final void loadSongLists() {
        // Passes id 5, no bundle and this activity as callbacks. Public so the dialog lambdas and
        // onResume can share this one reload path.
        k.r.a.a.a(this).b(5, null, this).a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes every row whatever the request and result codes, skipping the call when no
        // adapter is attached.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getCurrentSelection() {
        return 11;
    }

}
