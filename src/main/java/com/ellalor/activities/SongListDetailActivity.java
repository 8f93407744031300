/*
 * Shows the entries of one song list, whose id and name arrive as intent extras from
 * SongListActivity, and lets the user add hymns by searching, delete selected entries, and share
 * the list. loadSongListEntries builds a SongListEntryLoader for songListId. Its result replaces
 * the items field and refills hymnAdapter, and the share action reads that same field. Search
 * results come back to onResults as suggestion strings. onResultSelected saves the chosen hymn as
 * a new SongListEntry and reloads. Deleting removes each selected entry through the DAO, uploads
 * the song lists, then reloads.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.model.SongListEntry;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.SongListEntryItem;
import com.ellalor.support.search.SearchAdapter;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import k.l.g;
import k.z.e.m_2;

import app.common.icon.menu.Strings;
import app.data.Repository;
import app.data.dao.SongListEntryDao;
import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.SearchScreenBindingBase;
import app.library.model.ActivationState;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.ui.SongListDetailActionModeCallback;
import app.ui.SongListDetailQueryListener;
import app.ui.SongListDetailSearchListener;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.DensityUtils;
import app.support.UserSync;
import app.ui.adapter.HymnAdapter;
import app.ui.adapter.HymnWrapper;
import app.ui.dialog.BaseListItem;
import app.ui.loader.SongListEntryLoader;
import app.search.filter.SearchHelper;

import o.a.b.d;

import org.apache.commons.collections4.CollectionUtils;

public class SongListDetailActivity extends BaseActivity implements k.b.p.a.a_2,
        d.k_2, d.l_2, SearchHelper.ResultsCallback, SearchAdapter.ResultListener,
        k.r.a.a.a_2<List<BaseListItem>> {

    /**
     * Both values are read from the starting intent in onCreate and are null when the extras are
     * missing. The id selects what the loader and new entries belong to.
     */
    public String songListId;
    public String songListName;
    public SearchScreenBindingBase binding;
    public HymnAdapter hymnAdapter;
    public o.a.b.p.a actionModeHelper;
    /**
     * Starts as the empty list given to hymnAdapter's constructor. Each finished load points it at
     * the loader's list, which sharing then uses.
     */
    public List<BaseListItem> items = new ArrayList<>();

    /**
     * Replaced in onCreate by the cover ids of activated books and handed to searchAdapter.books.
     */
    public List<String> bookCoverIds = new ArrayList<>();

    public SearchAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_song_list_detail_open");
        AppActions.applyNightMode();

        super.onCreate(savedInstanceState);

        binding = g.a(this, R.layout.song_list_detail_activity_layout);

        songListId = getIntent().getStringExtra("song_list_id");
        songListName = getIntent().getStringExtra("song_list_name");

        // The toolbar title is the list name passed by SongListActivity.
        initToolbar(songListName);
        refreshContent();


        // Setup Adapter
        hymnAdapter = new HymnAdapter(items);
        hymnAdapter.a(this);
        hymnAdapter.f();
        hymnAdapter.d(false);
        hymnAdapter.e(true);
        hymnAdapter.k(Integer.MAX_VALUE);
        hymnAdapter.f(true);

        hymnAdapter.b(true);
        hymnAdapter.c(true);

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        binding.recyclerView.setAdapter(hymnAdapter);
        binding.recyclerView.setHasFixedSize(true); //Size of RV will not change
        binding.recyclerView.setItemAnimator(new m_2());

        // Item decoration
        o.a.b.o.a itemDecoration = new o.a.b.o.a(this);
        itemDecoration.a(R.layout.song_list_entry_item_layout);
        itemDecoration.b(4);
        binding.recyclerView.a(itemDecoration);

        // Receives the saved bundle, which is null on a fresh start. This happens before the
        // action mode helper is built around the adapter.
        hymnAdapter.a(savedInstanceState);
        actionModeHelper = new SongListDetailActionModeCallback(this, hymnAdapter,
                R.menu.menu_context, this);

        // Light themes tint the button with the stored status color; other themes use black,
        // matching the action mode's end method b.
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

        ColorStateList colorStateList = new ColorStateList(states, colorResId);

        t.c.a.a fabIcon = new t.c.a.a(this);
        fabIcon.b = ((t.c.a.a.b) null).PLUS;
        fabIcon.b(R.color.md_white_1000);
        fabIcon.c(24);
        binding.fab.setImageDrawable(fabIcon.a());
        binding.fab.setBackgroundTintList(colorStateList);

        // Open the search view
        binding.fab.setOnClickListener(v -> binding.searchView.a(true));

        // On a first start this load and the one in onResume both run, because onResume follows
        // onCreate.
        loadSongListEntries();

        // Search
        searchAdapter = new SearchAdapter(this, bookCoverIds, this);

        EditText searchEditText = binding.searchView.findViewById(R.id.searchTextView);
        // The dimension is converted to dp and applied in DIP units, so the search field uses the
        // same size as the search item resource.
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.dimenToDp(
                this, R.dimen.sh_search_item_book_size));

        WrapLinearLayoutManager searchLayoutManager = new WrapLinearLayoutManager(this);
        binding.searchRecyclerView.setLayoutManager(searchLayoutManager);
        binding.searchRecyclerView.setItemAnimator(null);
        binding.searchRecyclerView.setAdapter(searchAdapter);

        binding.searchView.setVoiceSearch(true);
        binding.searchView.setEllipsize(true);

        binding.searchView.setOnQueryTextListener(new SongListDetailQueryListener(this));
        binding.searchView.setOnSearchViewListener(new SongListDetailSearchListener(this));
        // Tapping the dimmed area calls searchView.a().
        binding.searchViewDim.setOnClickListener(v -> binding.searchView.a());

        // onCreate runs on the main thread, so runOnUiThread executes this block at once rather
        // than posting it.
        runOnUiThread(() -> {
            bookCoverIds = new ArrayList<>();

            // Only books in the ACTIVATED state contribute cover ids.
            for (Book book : Repository.getBooksByStatus(ActivationState.ACTIVATED)) {
                bookCoverIds.add(book.getCoverId());
            }

            searchAdapter.books = bookCoverIds;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before every reload; the two-argument a hides it when the entries arrive.
        binding.loadingBar.setVisibility(View.VISIBLE);
        loadSongListEntries();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter stores its state in the bundle before super saves the rest.
        if (outState != null) {
            hymnAdapter.b(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        // Empties the list when the activity comes back from being stopped; onResume follows and
        // reloads the entries.
        super.onRestart();

        if (hymnAdapter != null) {
            hymnAdapter.clear();
            hymnAdapter.notifyDataSetChanged();
        }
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
    public View getRootView() {
        return binding.toolbarContainer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_song_list_details, menu);
        MenuItem share = menu.findItem(R.id.action_share);

        t.c.a.a shareIcon = new t.c.a.a(this);
        shareIcon.b = ((t.c.a.a.b) null).SHARE_OUTLINE;
        Strings.setMenuItemIcon(shareIcon, R.color.md_white_1000, 24, share);

        // Search
        MenuItem searchItem = menu.findItem(R.id.action_search);
        t.c.a.a searchIcon = new t.c.a.a(this);
        searchIcon.b = ((t.c.a.a.b) null).PLUS;
        searchIcon.b(R.color.md_white_1000);
        searchIcon.c(24);
        // The search menu item gets a white plus icon and is handed to the search view.
        binding.searchView.setMenuItem(searchItem.setIcon(searchIcon.a()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // Home closes this screen, whereas the song list screen opens its drawer.
            finish();
            return true;
        } else if (itemId == R.id.action_share) {
            // Shares whatever the last finished load put in items, together with the list name.
            AppActions.shareSongList(this, songListName, items);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader) {
        if (hymnAdapter != null) {
            hymnAdapter.clear();
            hymnAdapter.a(new ArrayList<>(), true);
        }
    }

    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader, List<BaseListItem> items) {
        // The field now refers to the loader's list, which may be null. The empty view treats null
        // like an empty list.
        this.items = items;

        binding.emptyView.setVisibility(CollectionUtils.isEmpty(items) ? View.VISIBLE : View.GONE);

        if (hymnAdapter != null) {
            hymnAdapter.clear();
            hymnAdapter.a(this.items, true);
            hymnAdapter.notifyDataSetChanged();
        }
        binding.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public k.r.b.b<List<BaseListItem>> a(int id, Bundle bundle) {
        // The loader is tied to songListId, so entries come only from the list that opened this
        // screen.
        return new SongListEntryLoader(this, songListId);
    }

    /**
     * Uses the same action-mode check as the song list screen. A plain click on an entry scrolls
     * after 300 ms and opens HymnActivity with that entry's hymn id; the method then returns
     * false.
     */
    @Override
    public boolean a(View v, int position) {
        o.a.b.q.d item = hymnAdapter.getItem(position);

        if (hymnAdapter.o_4 != 0 && actionModeHelper != null) {
            return actionModeHelper.a(position);
        }

        if (item instanceof SongListEntryItem) {
            binding.recyclerView.postDelayed(() -> {
                // Position 0 with e() true scrolls to 0, not -1.
                int start = hymnAdapter.e() ? 1 : 0;
                binding.recyclerView.d(Math.max(0, position - start));
            }, 300);

            Intent intent = new Intent(this, HymnActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("args_hymn_id", ((SongListEntryItem) item).entry.getHymnId());
            startActivity(intent);
        }

        return false;
    }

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
                        .theme(AppActions.isLightTheme(SongListDetailActivity.this) ? Theme.LIGHT : Theme.DARK)
                        .onPositive((dialog, which) -> {
                            // Selected positions are turned into items first, each cast to
                            // SongListEntryItem, before any entry is deleted.
                            List<SongListEntryItem> selectedEntryItems = new ArrayList<>();
                            for (Integer integer : hymnAdapter.d()) {
                                SongListEntryItem entryItem = (SongListEntryItem) hymnAdapter.getItem(integer);
                                selectedEntryItems.add(entryItem);
                            }

                            SongListEntryDao entryDao = Repository.getSongListEntryDao();
                            // Each entry is deleted separately by its own id through the DAO.
                            for (SongListEntryItem entryItem : selectedEntryItems) {
                                entryDao.deleteEntry(entryItem.getId());
                            }

                            // Sync collections
                            UserSync.uploadSongLists();
                            // Reloading before the helper's a() refills the list from storage
                            // instead of removing rows locally.
                            loadSongListEntries();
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

    public final void loadSongListEntries() {
        // Uses id 6 with no bundle, while the song list screen uses 5.
        k.r.a.a.a(this).b(6, null, this).a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes every row whatever the request and result codes.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    // Dims the content and shows the result container while searching (0), hides them otherwise
    public static void updateSearchOverlay(SongListDetailActivity activity, int property) {
        switch (property) {
            case 0:
                activity.binding.searchViewDim.setAlpha(Float.valueOf("0.75"));
                activity.binding.searchResultContainer.setVisibility(View.VISIBLE);
                break;
            default:
                activity.binding.searchViewDim.setAlpha(Float.valueOf("0.0"));
                activity.binding.searchResultContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResultSelected(HymnWrapper wrapper) {
        // Runs on the main thread: at once when already there, otherwise posted. Search results
        // are cleared before the entry is saved.
        runOnUiThread(() -> {
            searchAdapter.results.clear();
            searchAdapter.notifyDataSetChanged();

            // The new entry belongs to songListId and copies the hymn's id, number, language and
            // book title, color and cover id from the result.
            Repository.saveSongListEntry(new SongListEntry(songListId, wrapper.id, wrapper.number,
                    wrapper.language, wrapper.bookTitle, wrapper.bookColor, wrapper.bookCoverId));

            loadSongListEntries();

            AppUtils.hideKeyboard(this);
        });
    }

    @Override
    public void onResults(List<HymnWrapper> results) {

        // suggestions
        List<String> suggestions = new ArrayList<>();

        // One suggestion per result, in order. A result with number 12 and language English
        // becomes "12 - English"; no results give an empty array.
        for (HymnWrapper hymnWrapper : results) {
            suggestions.add(hymnWrapper.number + " - " + hymnWrapper.language);
        }
        binding.searchView.setSuggestions(suggestions.toArray(new String[0]));
    }

    @Override
    public int getCurrentSelection() {
        // Returns the fixed value 12; the song list screen returns 11.
        return 12;
    }
}
