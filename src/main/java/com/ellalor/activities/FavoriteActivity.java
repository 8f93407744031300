/*
 * Shows the user's favorite hymns in one list, with a row of language buttons built only from
 * languages that have at least one row in favorites_hymnals. onCreate builds both adapters, then
 * actionModeHelper and the player presenter. The favorites list is filled in a(k.r.b.b, Object),
 * which takes a list of FavoriteItem, sets shuffle and the empty-state title, and hides the
 * progress bar that onResume and onTitleSelected show. Choosing a language, changing the filter
 * strategy, toggling the playlist display and deleting favorites each write preferences or the
 * database first, then call restartLoader. The chosen language and strategy live in AppPreferences
 * and are read by onCreate, the menus and onTitleSelected.
 */
package com.ellalor.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.FavoriteItem;
import com.ellalor.support.recyclerview.items.LanguageButtonItem;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import k.l.g;
import k.z.e.m_2;

import m.a.a.a.Strings;
import m.f.b.e.a.MetadataUtils;
import app.ui.FavoriteActionModeCallback;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.data.DatabaseHelper;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.data.dao.BaseDao;
import app.data.dao.FavoriteDao;
import app.databinding.ThemeListBinding;
import app.library.Language;
import app.library.Model;
import app.ui.callbacks.FavoriteItemListener;
import app.ui.callbacks.TitleSelectListener;
import app.ui.adapter.HymnAdapter;
import app.ui.dialog.BaseListItem;
import app.ui.loader.ListItemLoader;
import app.support.AppActions;
import app.support.LogUtils;
import app.support.UserSync;
import app.settings.reading.PlayerSetup;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.FluentIterable;

public class FavoriteActivity extends BaseActivity implements TitleSelectListener,
        o.a.b.d.k_2, o.a.b.d.l_2, FavoriteItemListener,
        k.b.p.a.a_2, k.r.a.a.a_2 {

    /**
     * Created last in onCreate; each lifecycle hook below null-checks it before reaching its
     * player.
     */
    public PlayerSetup presenter;
    public HymnAdapter favoritesAdapter;
    public HymnAdapter languageAdapter;
    /**
     * Holds the same LanguageButtonItem objects the language adapter was given, so onTitleSelected
     * can flip their selected flags in place before notifying languageAdapter.
     */
    public List<LanguageButtonItem> languageButtonItems;
    public o.a.b.p.a actionModeHelper;

    public ThemeListBinding binding;

    static {
        LogUtils.buildTag(FavoriteActivity.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_favorite_open");
        App.classRegistry.put("activity_name", FavoriteActivity.class);
        super.onCreate(savedInstanceState);
        binding = (ThemeListBinding) g.a(this, R.layout.favorite_activity_layout);
        initNavigationToolbar(getString(R.string.sh_activity_favorite_title));
        setupDrawer();
        // Must follow the binding assignment above, because refreshContent writes to
        // binding.playerControls.
        this.refreshContent();

        final LinkedList<LanguageButtonItem> languageButtons = new LinkedList<>();
        // FluentIterable filter and transform are lazy: neither lambda runs, and languageButtons
        // stays empty, until toList() below iterates the chain.
        FluentIterable<String> availableSet = FluentIterable.of(Language.getAvailableLanguages(this).entrySet())
                .filter(entry -> {
                    // keep only the languages that have favorites
                    String key = entry.getKey();
                    BaseDao favoriteDao = Repository.getFavoriteDao();
                    long count = 0L;
                    SQLiteDatabase database = null;
                    try {
                        // A new helper and database are opened for every available language and
                        // closed in finally. Any exception leaves count at 0, which drops that
                        // language. Example: key "en" with 3 matching favorites_hymnals rows gives
                        // count 3, so the entry survives.
                        database = new DatabaseHelper(favoriteDao.context).getReadableDatabase();
                        count = DatabaseUtils.queryNumEntries(database, "favorites_hymnals", "fh_language = ?",
                                new String[]{key});
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (database != null) database.close();
                    }
                    return count > 0L;
                })
                .transform(entry -> {
                    // A button starts selected only if its code equals the saved favorite
                    // language. Buttons are added in the iteration order of the entry set from
                    // getAvailableLanguages.
                    boolean selected = AppPreferences.getFavoriteOrganizationLang().equals(entry.getKey());
                    languageButtons.add(new LanguageButtonItem(entry.getValue(), selected, FavoriteActivity.this));
                    return entry.getKey();
                });

        // Forces the single pass over the chain. Afterwards list holds the codes of languages with
        // favorites, and languageButtons holds one button per code in the same order.
        List<String> list = availableSet.toList();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        boolean langChanged = preferences.getBoolean("sh_prefs_favorite_organization_lang_change_key", false);
        // Falls back to the last button only when onTitleSelected recorded a language switch and
        // the saved language no longer has favorites. Example: saved "fr", flag true and list
        // ["en","es"] select the "es" button and save "es". With no buttons, or with the flag
        // false, the saved language is kept even if it is absent.
        if (!languageButtons.isEmpty() && langChanged && !list.contains(AppPreferences.getFavoriteOrganizationLang())) {
            languageButtons.getLast().setSelected(true);
            AppPreferences.setFavoriteOrganizationLang(languageButtons.getLast().getLanguageItem().getCode());
        }
        languageButtonItems = languageButtons;

        languageAdapter = new HymnAdapter();
        // The list is copied, but its button objects are the same ones languageButtonItems holds,
        // so setSelected calls made through that field reach what this adapter was given.
        languageAdapter.a(new ArrayList<>(languageButtonItems), false);
        binding.sideList.setHasFixedSize(true);
        binding.sideList.setLayoutManager(new WrapLinearLayoutManager(this, 0, false));
        binding.sideList.setAdapter(languageAdapter);
        int menuId = AppPreferences.getFavoriteOrganizationStrategy();
        // Only strategy 3 shows the language header; 4 and 5, the other values the filter dialog
        // stores, hide it.
        binding.headerLayout.setVisibility(menuId == 3 ? View.VISIBLE : View.GONE);
        languageAdapter.a(savedInstanceState);

        favoritesAdapter = new HymnAdapter(this);
        favoritesAdapter.a(this);
        favoritesAdapter.f();
        favoritesAdapter.d(false);
        favoritesAdapter.e(true);
        favoritesAdapter.f(true);
        binding.hymnList.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        binding.hymnList.setAdapter(favoritesAdapter);
        binding.hymnList.setItemViewCacheSize(20);
        binding.hymnList.setItemAnimator(new m_2());
        o.a.b.o.a itemDecoration = new o.a.b.o.a(this);
        itemDecoration.a(R.layout.favorite_item_layout);
        itemDecoration.a(R.layout.language_header_layout);
        itemDecoration.b(4);
        binding.hymnList.a(itemDecoration);
        favoritesAdapter.a(savedInstanceState);

        // Both objects are created after the adapters and binding they take. onStart and
        // onRestoreInstanceState run after onCreate in the activity lifecycle, so both fields are
        // set by the time those hooks use them.
        actionModeHelper = new FavoriteActionModeCallback(this, favoritesAdapter, R.menu.menu_context, this);
        presenter = new PlayerSetup(this, binding);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole list is redrawn on any result, whatever the requestCode or resultCode.
        if (binding.hymnList.getAdapter() != null) {
            binding.hymnList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disconnectBrowser in onStop.
        if (presenter != null) presenter.getPlayer().connectBrowser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress bar is hidden again only in a(k.r.b.b, Object), after the favorites list
        // has been set.
        binding.progressBar.setVisibility(View.VISIBLE);
        restartLoader();
        if (presenter != null && presenter.getPlayer() != null)
            presenter.getPlayer().check();
        if (null != languageAdapter) languageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.getPlayer().release();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.getPlayer().disconnectBrowser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && presenter.getPlayer() != null)
            presenter.getPlayer().destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both adapters get the same bundle, just as each receives savedInstanceState in onCreate.
        favoritesAdapter.b(outState);
        languageAdapter.b(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState && null != favoritesAdapter) {
            // Re-init selection from current bundle
            favoritesAdapter.a(savedInstanceState);
            // Restore ActionMode
            actionModeHelper.a(this);
        }
    }

    @Override
    public View getRootView() {
        return binding.rootLayout;
    }

    @Override
    public int getCurrentSelection() {
        // Fixed value for this screen; HistoryActivity returns 4 from the same override.
        return 3;
    }

    @Override
    public void refreshContent() {
        // Light theme styles the toolbar with applyNavigationBarTheme and paints the player
        // toolbar in the user's toolbar color. Any other theme uses applyThemeToView and the dark
        // hymnal theme color.
        if (AppActions.isLightTheme(this)) {
            AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
            binding.playerControls.toolbar.setBackgroundColor(AppPreferences.getToolbarColor());
        } else {
            AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
            binding.playerControls.toolbar.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_favorite, menu);
        MenuItem filterItem = menu.findItem(R.id.favorite_action_filter);
        t.c.a.a filterIcon = new t.c.a.a(this);
        filterIcon.b = ((t.c.a.a.b) null).FILTER_VARIANT;
        Strings.setMenuIcon(filterIcon, R.color.md_white_1000, 24, filterItem);

        MenuItem displayPlaylistItem = menu.findItem(R.id.favorite_action_playlist);
        t.c.a.a playlistIcon = new t.c.a.a(this);
        // The icon shows the opposite action of the current setting: REORDER_HORIZONTAL while the
        // playlist is displayed, PLAYLIST_PLAY while it is not.
        playlistIcon.b = AppPreferences.isFavoritePlaylistDisplayed()
                ? ((t.c.a.a.b) null).REORDER_HORIZONTAL : ((t.c.a.a.b) null).PLAYLIST_PLAY;
        Strings.setMenuIcon(playlistIcon, R.color.md_white_1000, 24, displayPlaylistItem);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_activity_favorite_cab, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite_action_filter:
                // Maps the stored strategy to the dialog's preselected row: 3 to row 1, 4 to row
                // 2, anything else (including 5) to row 0. The callback maps back: row 0 to 5, row
                // 1 to 3, row 2 to 4, so a stored 5 round-trips through row 0.
                int menuId = AppPreferences.getFavoriteOrganizationStrategy();
                int choice = 0;
                switch (menuId) {
                    case 3:
                        choice = 1;
                        break;
                    case 4:
                        choice = 2;
                        break;
                    default:
                        break;
                }
                new MaterialDialog.Builder(this)
                        .title(R.string.sh_filter_dialog_title)
                        .items(R.array.favorite_filter_options)
                        .itemsCallbackSingleChoice(
                                choice,
                                (dialog, view, which, text) -> {
                                    // Row 1, strategy 3, is the only choice that shows the
                                    // language header, matching the visibility rule in onCreate.
                                    switch (which) {
                                        case 0:
                                            AppPreferences.setFavoriteOrganizationStrategy(5);
                                            binding.headerLayout.setVisibility(View.GONE);
                                            break;
                                        case 1:
                                            AppPreferences.setFavoriteOrganizationStrategy(3);
                                            binding.headerLayout.setVisibility(View.VISIBLE);
                                            break;
                                        case 2:
                                            AppPreferences.setFavoriteOrganizationStrategy(4);
                                            binding.headerLayout.setVisibility(View.GONE);
                                            break;
                                    }
                                    // Runs for every row, including the one already stored, so
                                    // picking the current strategy still reloads.
                                    restartLoader();
                                    return true;
                                })
                        .positiveText(R.string.sh_dialog_choose_answer)
                        .negativeText(R.string.sh_dialog_cancel_answer)
                        .show();
                return true;
            case R.id.favorite_action_playlist:
                boolean displayPlayList = AppPreferences.isFavoritePlaylistDisplayed();
                t.c.a.a playlistIcon = new t.c.a.a(this);
                // The icon is chosen for the value about to be saved, so it matches what
                // onCreateOptionsMenu shows next time. Example: displayed true gives PLAYLIST_PLAY
                // and stores false.
                playlistIcon.b = displayPlayList
                        ? ((t.c.a.a.b) null).PLAYLIST_PLAY : ((t.c.a.a.b) null).REORDER_HORIZONTAL;
                Strings.setMenuIcon(playlistIcon, R.color.md_white_1000, 24, item);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
                SharedPreferences.Editor editor = preferences.edit();
                // Writes the inverted value straight to the default SharedPreferences; apply()
                // commits it asynchronously.
                editor.putBoolean("sh_prefs_favorite_playlist_display_key", !displayPlayList);
                editor.apply();
                restartLoader();
                this.favoritesAdapter.notifyDataSetChanged();
                return true;
            case android.R.id.home:
                drawer.a();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Ignores id and args and always builds a ListItemLoader for this activity.
     */
    @Override
    public k.r.b.b<List<BaseListItem>> a(int id, Bundle args) {
        return new ListItemLoader(this);
    }

    @Override
    public void a(k.r.b.b loader, Object data) {
        // Unchecked cast of the result to FavoriteItems. Shuffle is enabled, and the empty-state
        // title hidden, only for a non-empty list. CollectionUtils treats null as empty, so a null
        // result shows the title and turns shuffle off.
        List<FavoriteItem> favoriteItems = (List<FavoriteItem>) data;
        this.presenter.setShuffle(CollectionUtils.isNotEmpty(favoriteItems));
        this.binding.titleText.setVisibility(CollectionUtils.isEmpty(favoriteItems) ? View.VISIBLE : View.GONE);
        favoritesAdapter.a((List) favoriteItems, false);
        this.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(k.r.b.b loader) {
        if (favoritesAdapter != null) {
            // On reset the adapter gets a fresh empty list and shuffle is turned off.
            favoritesAdapter.a(new ArrayList<>(), false);
        }
        this.presenter.setShuffle(false);
    }

    @Override
    public void onTitleSelected(int menuId, String code) {
        // Compared before the new code is saved; computed after the save it would always be false.
        // The result is stored under "sh_prefs_favorite_organization_lang_change_key", which
        // onCreate reads for its fallback to the last button.
        boolean langChanged = !AppPreferences.getFavoriteOrganizationLang().equals(code);
        AppPreferences.setFavoriteOrganizationLang(code);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Every button's flag is recomputed, so only buttons whose code equals the new code stay
        // selected; an unknown code clears them all.
        for (LanguageButtonItem languageButtonItem : languageButtonItems) {
            languageButtonItem.setSelected(AppPreferences.getFavoriteOrganizationLang().equals(languageButtonItem.getLanguageItem().getCode()));
        }
        languageAdapter.notifyDataSetChanged();
        // Any exception from actionModeHelper is printed and swallowed, so the language switch
        // still saves and reloads.
        try {
            if (null != actionModeHelper) {
                actionModeHelper.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sh_prefs_favorite_organization_lang_change_key", langChanged);
        editor.apply();
        restartLoader();
    }

    @Override
    public void d(int position) {
        actionModeHelper.a(this, position);
    }

    @Override
    public boolean a(View view, int position) {
        o.a.b.q.d item = favoritesAdapter.getItem(position);
        // While o_4 is nonzero the click goes to actionModeHelper and its result is returned; no
        // hymn is opened in that case.
        if (favoritesAdapter.o_4 != 0 && actionModeHelper != null) {
            return actionModeHelper.a(position);
        }
        if (item instanceof FavoriteItem) {
            // handle item clicking
            binding.hymnList.postDelayed(() -> {
                // The index given to hymnList.d after 300 ms is moved back by one when
                // favoritesAdapter.e() is true, and it never goes below 0. Example: position 5
                // gives 4, and position 0 gives 0.
                int headerOffset = favoritesAdapter.e() ? 1 : 0;
                binding.hymnList.d(Math.max(0, position - headerOffset));
            }, 300);

            // With CLEAR_TOP, an existing HymnActivity in the task is brought forward and the
            // activities above it are finished. The favorite's hymnal id travels under
            // "args_hymn_id", and this path still returns false.
            Intent playIntent = new Intent(this, HymnActivity.class);
            playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            playIntent.putExtra("args_hymn_id", ((FavoriteItem) item).getHymnalId());
            startActivity(playIntent);
        }
        return false;
    }

    @Override
    public boolean b(k.b.p.a mode, Menu menu) {
        // Puts white size-24 icons on the delete and select-all items of the given menu and
        // returns true.
        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        t.c.a.a deleteIcon = new t.c.a.a(this);
        deleteIcon.b = ((t.c.a.a.b) null).DELETE;
        Strings.setMenuIcon(deleteIcon, R.color.md_white_1000, 24, deleteItem);

        MenuItem selectAllItem = menu.findItem(R.id.action_select_all);
        t.c.a.a selectAllIcon = new t.c.a.a(this);
        selectAllIcon.b = ((t.c.a.a.b) null).SELECT_ALL;
        Strings.setMenuIcon(selectAllIcon, R.color.md_white_1000, 24, selectAllItem);
        return true;
    }

    @Override
    public boolean a(k.b.p.a mode, Menu menu) {
        return false;
    }

    @Override
    public boolean a(k.b.p.a mode, MenuItem actionItem) {
        switch (actionItem.getItemId()) {
            case R.id.action_delete:
                // Deletion happens only in the dialog's positive callback, after this method has
                // already returned true.
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.sh_favorite_delete_dialog_title))
                        .content(getString(R.string.sh_favorite_delete_dialog_description))
                        .positiveText(getString(R.string.sh_dialog_yes_answer))
                        .negativeText(getString(R.string.sh_dialog_no_answer))
                        .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                        .onPositive((dialog, which) -> {
                            ArrayList<FavoriteItem> items = new ArrayList<>();
                            // Each position from favoritesAdapter.d() is looked up and cast to
                            // FavoriteItem. The positions are read when the user confirms, not
                            // when the dialog opens.
                            for (int favoriteItem : (ArrayList<Integer>) favoritesAdapter.d()) {
                                items.add(((FavoriteItem) this.favoritesAdapter.getItem(favoriteItem)));
                            }
                            FavoriteDao favoriteDao = Repository.getFavoriteDao();
                            if (CollectionUtils.isNotEmpty(items)) {
                                // group the selected favorites by language
                                Map<String, List<FavoriteItem>> itemsByLanguage = new HashMap<>();
                                for (FavoriteItem favorite : items) {
                                    // A missing list starts fresh and is put back after each add,
                                    // so every language key maps to all of its selected favorites.
                                    // Example: selections en, fr, en give {en: 2 items, fr: 1
                                    // item}.
                                    List<FavoriteItem> languageItems = itemsByLanguage.get(favorite.getLanguage());
                                    if (CollectionUtils.isEmpty(languageItems)) {
                                        languageItems = new ArrayList<>();
                                    }
                                    languageItems.add(favorite);
                                    itemsByLanguage.put(favorite.getLanguage(), languageItems);
                                }
                                for (Map.Entry<String, List<FavoriteItem>> entry : itemsByLanguage.entrySet()) {
                                    // One findByLanguage lookup per language supplies the hymnal
                                    // id. Each favorite is removed with that id and its own
                                    // getHymnalId(). Continuing the example, en gets two removals
                                    // and one upload, and fr gets one of each.
                                    Model hymnal = favoriteDao.findByLanguage(entry.getKey());
                                    for (FavoriteItem favorite : entry.getValue()) {
                                        favoriteDao.removeFavorite((String) hymnal.getId(), favorite.getHymnalId());
                                    }
                                    // One upload per language, with that language's items.
                                    UserSync.uploadFavorites(entry.getKey(), new HashSet<>(entry.getValue()), FavoriteItem.Action.REMOVE);
                                }
                            }
                            // Reload and actionModeHelper.a() run whether or not any item was
                            // collected.
                            restartLoader();
                            actionModeHelper.a();
                        })
                        .show();
                return true;
            case R.id.action_select_all:
                favoritesAdapter.a(new Integer[0]);
                actionModeHelper.c(favoritesAdapter.c());
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void b(k.b.p.a mode) {
        // The status bar takes the user's status color in the light theme and black otherwise.
        AppActions.setStatusBarColor(this, AppActions.isLightTheme(this)
                ? AppPreferences.getStatusColor() : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000));
    }

    @Override
    public void onFavoriteClick(FavoriteItem item, View view, int position) {
        // Plays the favorite through the presenter's player; a plain row click in a(View, int)
        // opens HymnActivity instead.
        presenter.getPlayer().playItem(MetadataUtils.toMediaItem(item));
    }

    public final void restartLoader() {
        // Called from onResume, onTitleSelected, both menu actions and the delete confirmation,
        // always with loader id 2, null args and this activity.
        k.r.a.a.a(this)
                .b(2, null, this)
                .a();
    }
}
