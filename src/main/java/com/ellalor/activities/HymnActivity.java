/*
 * Shows one hymn for reading, with a toolbar menu, a search overlay and audio controls, and lets
 * the user move to other hymns without leaving the screen. onCreate looks up the hymn named in the
 * launch intent, builds a HymnReaderPresenter around the data binding, and starts a loader that
 * fills the list of book names for search. showHymn is the single path for changing the hymn in
 * place, and it is used by swipe-style onShow/onHide callbacks and by search results. The fields
 * hymn, presenter, menu and searchAdapter are shared across these paths, and the lifecycle methods
 * tolerate a null presenter.
 */
package com.ellalor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.media.audio.tunes.factory.TuneFactory;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ellalor.App;
import com.ellalor.R;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.databinding.HymnViewBinding;
import app.library.Tune;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;
import app.player.ui2.BasePlaybackController;
import app.player.ui2.PlaybackControlPresenter;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.settings.DisplayOptionsFragment;
import app.settings.reading.HymnCacheRunnable;
import app.settings.reading.HymnReaderPresenter;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.HomeLibraryItem;
import com.ellalor.support.search.SearchAdapter;
import app.ui.callbacks.LifecycleListener;
import app.ui.adapter.HymnWrapper;
import app.ui.loader.HomeLibraryLoader;
import app.search.filter.SearchHelper;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.DensityUtils;
import app.support.LocaleHelper;
import app.support.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The activity is its own lifecycle listener, search result listener, search helper callback and
 * loader callback, so the presenter, adapter and loader all report back to this one instance.
 */
public class HymnActivity extends BaseActivity implements LifecycleListener,
        SearchAdapter.ResultListener, SearchHelper.ResultsCallback, LoaderManager.LoaderCallbacks<List<HomeLibraryItem>> {
    /**
     * Log tag built from the simple class name and passed to LogUtils when logging errors.
     */
    public static final String TAG = LogUtils.buildTag(HymnActivity.class.getSimpleName());

    /**
     * Launch origin from "args_activity_source"; -1 when the extra is absent, and 102 marks a
     * launch from the lanrovan reminder.
     */
    public int source;

    /**
     * Set in onCreate only after the hymn lookup succeeds, so code that runs after an early finish
     * must not assume it exists.
     */
    public HymnViewBinding binding;
    /**
     * The hymn currently on screen; showHymn replaces it whenever the user moves to another hymn.
     */
    public Hymn hymn;
    /**
     * Stays null if its constructor throws in onCreate, which is why the lifecycle and menu
     * handlers check it first.
     */
    public HymnReaderPresenter presenter;

    /**
     * Kept from onCreateOptionsMenu so showHymn can update the favorite icon later; it is null
     * until the menu is created.
     */
    public Menu menu;
    /**
     * Book file names from HomeLibraryLoader; onLoadFinished replaces this list rather than
     * filling it.
     */
    public List<String> searchItems = new ArrayList<>();
    public SearchAdapter searchAdapter;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Determine if the incoming result was from a speech search:
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            final ArrayList<String> results = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Only the first recognition result is used, and only when it is non-empty; it fills
            // the search box without submitting it.
            if (results != null && results.size() > 0) {
                String searchWrd = results.get(0);

                if (AppUtils.isNotEmpty((CharSequence) searchWrd))
                    binding.searchView.setQuery(searchWrd, false);
            }

        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onBackPressed() {
        // Back first closes an open search overlay, so one press never both closes search and
        // leaves the screen.
        if (binding.searchView.isSearchOpen())
            binding.searchView.closeSearch();
        else {
            // 102: opened from the lanrovan reminder
            if (source == 102) {
                // A reminder launch may have no home screen behind it, so one is started with
                // NEW_TASK and CLEAR_TOP before this activity finishes.
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            } else finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent("event_hymn_open");

        // The locale is applied before super.onCreate so that views inflated from here on use the
        // saved language.
        App.classRegistry.put("activity_name", HymnActivity.class);
        LocaleHelper.applySavedLocale(this);

        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        String hymnId = i.getStringExtra("args_hymn_id");

        // A missing id and an id that finds no hymn are handled the same way: a toast, then
        // finish, then return before the layout is bound.
        if (StringUtils.isEmpty(hymnId) || (hymn =
                Repository.getHymnDao().findById(hymnId)) == null) {
            Toast.makeText(this, R.string.sh_error_on_opening, Toast.LENGTH_LONG)
                    .show();
            finish();
            return;
        }

        binding = (HymnViewBinding) DataBindingUtil
                .setContentView(this, R.layout.hymn_activity_layout);

        // Whether the tune starts by itself is passed to the presenter; the launch source is kept
        // for the back button and the reminder event.
        final boolean autoPlay = i.getBooleanExtra("args_auto_play_tune", false);
        source = i.getIntExtra("args_activity_source", -1);

        // A failure while building the presenter, toolbar, theme or search is logged and reported
        // to Crashlytics rather than crashing, so the screen may open partly set up.
        try {
            presenter = new HymnReaderPresenter(this, binding, this, hymn, autoPlay);
            initToolbar(getHymnTitle());

            refreshContent();
            initSearch();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
            LogUtils.logError(TAG, e.getMessage());
        }

        // Loader id 6 starts HomeLibraryLoader; its results arrive in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(6, null, this);

        if (source == 102)
            AnalyticsLogger.logEvent("event_lanrovan_reminder_open");
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;

        getMenuInflater().inflate(R.menu.menu_activity_hymn, menu);

        // Each menu icon is built the same way, with the white color and the value 24, and then
        // set on its item.
        MenuItem preferenceItem = menu.findItem(R.id.action_preference);
        t.c.a.a preferenceIcon = new t.c.a.a(this);
        preferenceIcon.b = ((t.c.a.a.b) null).SETTINGS_OUTLINE;
        preferenceIcon.b(R.color.md_white_1000);
        preferenceIcon.c(24);
        preferenceItem.setIcon(preferenceIcon.a());

        MenuItem correctionItem = menu.findItem(R.id.action_suggest_correction);
        t.c.a.a correctionIcon = new t.c.a.a(this);
        correctionIcon.b = ((t.c.a.a.b) null).COMMENT_MULTIPLE_OUTLINE;
        correctionIcon.b(R.color.md_white_1000);
        correctionIcon.c(24);
        correctionItem.setIcon(correctionIcon.a());

        MenuItem displayItem = menu.findItem(R.id.action_display_options);
        t.c.a.a displayIcon = new t.c.a.a(this);
        displayIcon.b = ((t.c.a.a.b) null).FORMAT_FONT;
        displayIcon.b(R.color.md_white_1000);
        displayIcon.c(24);
        displayItem.setIcon(displayIcon.a());

        MenuItem shareItem = menu.findItem(R.id.action_share);
        t.c.a.a shareIcon = new t.c.a.a(this);
        shareIcon.b = ((t.c.a.a.b) null).SHARE_OUTLINE;
        shareIcon.b(R.color.md_white_1000);
        shareIcon.c(24);
        shareItem.setIcon(shareIcon.a());

        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        t.c.a.a favoriteIcon = new t.c.a.a(this);
        // The favorite icon is chosen from the hymn's saved state, so the filled or outline star
        // matches on open.
        favoriteIcon.b = hymn.isFavorite() ? ((t.c.a.a.b) null).STAR : ((t.c.a.a.b) null).STAR_OUTLINE;
        favoriteIcon.b(R.color.md_white_1000);
        favoriteIcon.c(24);
        favoriteItem.setIcon(favoriteIcon.a());

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        t.c.a.a searchIcon = new t.c.a.a(this);
        searchIcon.b = ((t.c.a.a.b) null).MAGNIFY;
        searchIcon.b(R.color.md_white_1000);
        searchIcon.c(24);
        final MenuItem searchItem = searchMenuItem.setIcon(searchIcon.a());
        // The search item is handed to the search view so that the two work together.
        binding.searchView.setMenuItem(searchItem);

        return true;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // The presenter's references to the activity and the view are cleared so it holds nothing
        // from a destroyed screen, and then the player is released and its executor shut down.
        if (presenter != null) {
            presenter.activity = null;
            presenter.view = null;

            BasePlaybackController controller = presenter.audioPlayer;
            if (controller != null) {
                controller.release();
                controller.executor.shutdown();
            }
        }
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_to_song_list:
                // Titles follow the order of the song lists, so a checked index in the dialog maps
                // straight back to songLists.
                final List<SongList> songLists = Repository.getSongLists();
                final int[] ids = new int[songLists.size()];
                final String[] titles = new String[songLists.size()];

                for (int x = 0; x < songLists.size(); x++) {
                    ids[x] = Integer.parseInt(songLists.get(x).getId());
                    titles[x] = songLists.get(x).getName();
                }

                final List<SongListEntry> listEntries = new ArrayList<>();

                // A multi-choice dialog that starts with nothing checked; the song lists
                // themselves are only written when the positive button is pressed.
                new MaterialDialog.Builder(this)
                        .title(R.string.sh_activity_song_list_title)
                        .theme(AppActions.isLightTheme((Context) this) ? Theme.LIGHT : Theme.DARK)
                        .items(titles)
                        .itemsCallbackMultiChoice(new Integer[]{},
                                (dialog, which, text) -> {
                                    // The selection callback runs on every change, so entries are
                                    // rebuilt from the current checked indices each time; checking
                                    // indices 0 and 2 leaves two entries for the first and third
                                    // lists.
                                    listEntries.clear();
                                    for (int x = 0; x < which.length; x++)
                                        listEntries.add(new SongListEntry(songLists.get(which[x]).getId(),
                                                hymn.getId(), hymn.getNumber(), hymn.getTitle(),
                                                hymn.getBookTitle(), hymn.getStatusbarColor(),
                                                hymn.getBookCoverId()));
                                    return which.length > 0;
                                })
                        .alwaysCallMultiChoiceCallback()
                        .positiveText(R.string.sh_dialog_add_answer)
                        .onPositive((dialog, which) -> {
                            // Each pending entry is saved separately, one per chosen list, all for
                            // the same hymn.
                            for (SongListEntry entry : listEntries)
                                Repository.saveSongListEntry(entry);
                            Toast.makeText(HymnActivity.this, "Added to collection.",
                                    Toast.LENGTH_SHORT).show();
                        })
                        .neutralText(R.string.sh_song_list_create_new)
                        .onNeutral((dialog, which) -> AppActions.showCreateSongListDialog((Context) HymnActivity.this))
                        .negativeText(R.string.sh_dialog_cancel_answer)
                        .show();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_display_options:
                AnalyticsLogger.logEvent("event_reading_setting_open");
                // Display options need the presenter as their listener, so the item does nothing
                // when the presenter failed to build.
                if (presenter == null)
                    return true;
                DisplayOptionsFragment displayOptions = new DisplayOptionsFragment();
                displayOptions.listener = presenter;
                displayOptions.show(((HymnActivity) presenter.activity).getSupportFragmentManager(),
                        displayOptions.getTag());
                return true;

            case R.id.action_favorite:
                // The icon and the stored favorite state are flipped together; the icon shows the
                // new state, a filled star once the hymn is added.
                if (hymn.isFavorite()) {
                    t.c.a.a outlineIcon = new t.c.a.a(this);
                    outlineIcon.b = ((t.c.a.a.b) null).STAR_OUTLINE;
                    outlineIcon.b(R.color.md_white_1000);
                    outlineIcon.c(24);
                    item.setIcon(outlineIcon.a());
                    Repository.removeFavorite(hymn);
                } else {
                    t.c.a.a starIcon = new t.c.a.a(this);
                    starIcon.b = ((t.c.a.a.b) null).STAR;
                    starIcon.b(R.color.md_white_1000);
                    starIcon.c(24);
                    item.setIcon(starIcon.a());
                    Repository.addFavorite(hymn);
                }
                return true;

            case R.id.action_preference:
                Intent preferenceIntent = new Intent(this, PreferenceActivity.class);
                // A request code of -1 is passed to the preferences screen.
                preferenceIntent.putExtra("prefs_request_code", -1);
                startActivity(preferenceIntent);
                return true;

            case R.id.action_share:
                AppActions.shareHymn(this, hymn);
                return true;

            case R.id.action_suggest_correction:
                Intent intent = new Intent(this, CorrectionActivity.class);
                // The correction screen receives the hymn id, not the hymn object.
                intent.putExtra("args_hymn_id", hymn.getId());

                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onPause() {
        super.onPause();

        if (presenter != null) {
            PlaybackControlPresenter controller = presenter.audioPlayer;
        }
    }

    @Override public void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.renderHymn();
            PlaybackControlPresenter controller = presenter.audioPlayer;
        }
    }

    @Override public void onStart() {
        super.onStart();

        if (presenter != null) {
            BasePlaybackController controller = presenter.audioPlayer;
            if (controller != null)
                controller.connectBrowser();
        }
    }

    @Override public void onStop() {
        super.onStop();

        if (presenter != null) {
            PlaybackControlPresenter controller = presenter.audioPlayer;
        }
    }

    @Override public View getRootView() {
        return binding.toolbarContainer;
    }

    @Override public void refreshContent() {
        // The light theme colors the navigation bar and tints the media controls with the saved
        // toolbar color; the dark theme applies the theme to the app bar.
        if(AppActions.isLightTheme((Context) this)) {
            AppActions.applyNavigationBarTheme(this, binding.appBar);
            binding.mediaControls.background.setBackgroundColor(AppPreferences.getToolbarColor());
        } else AppActions.applyThemeToView(this, binding.appBar);
    }

    @Override public int getCurrentSelection() {
        // Always -1, because this screen has no selected item to report.
        return -1;
    }

    public final String getHymnTitle() {
        // Joins the short book title and the hymn number with a bullet, so hymn 12 of a book shown
        // as "X" becomes "X • 12".
        return hymn.getBookShortTitle() + " \u2022 " + hymn.getNumber();
    }

    public void showHymn(Hymn hymn) {
        // Work is posted to the UI thread, and a null hymn, for example when there is no next hymn
        // or an id is not found, leaves the screen unchanged.
        runOnUiThread(() -> {
            if(hymn != null) {
                this.hymn = hymn;

                if(mToolbar != null)
                    mToolbar.setTitle(hymn.getBookShortTitle());

                // The intent's hymn id is kept in step with the hymn shown, so later reads of
                // args_hymn_id see the new hymn.
                getIntent().putExtra("args_hymn_id",
                        this.hymn.getId());

                if(menu != null) {
                    MenuItem item = menu.findItem(R.id.action_favorite);
                    t.c.a.a favoriteIcon = new t.c.a.a(this);
                    favoriteIcon.b = this.hymn.isFavorite() ? ((t.c.a.a.b) null).STAR :
                            ((t.c.a.a.b) null).STAR_OUTLINE;
                    favoriteIcon.b(R.color.md_white_1000);
                    favoriteIcon.c(24);
                    item.setIcon(favoriteIcon.a());
                }

                // This sets the full "book • number" title and overrides the short title set
                // above.
                mToolbar.setTitle(getHymnTitle());

                final HymnReaderPresenter reader = presenter;
                Hymn newHymn = this.hymn;
                Tune tune = null;
                try {
                    // The presenter's current hymn is set first because the cache runnable, the
                    // audio check and the hymn pair below all read it.
                    reader.currentHymn = newHymn;
                    // Content is rebuilt for the new hymn before anything reads reader.song.
                    reader.song = RecentsHymnalsTable.Utils.hymnToModel(newHymn);

                    Hymn cachedHymn = reader.currentHymn;
                    Handler handler = new Handler();
                    // The cache step is posted with no delay, so it runs after this runnable
                    // rather than inside it.
                    handler.postDelayed(new HymnCacheRunnable(reader, cachedHymn, handler), 0L);

                    reader.view.mediaControls.audioControls
                            .setVisibility(newHymn.hasAudio() ? View.VISIBLE : View.GONE);

                    // hand the new hymn's tune (or none) to the player
                    PlaybackControlPresenter controller = reader.audioPlayer;
                    // Hymns without audio leave the tune as null, so the controller's settings are
                    // cleared rather than keeping the previous hymn's tune.
                    if (reader.currentHymn.hasAudio()) {
                        tune = TuneFactory.fromHymn(reader.currentHymn);
                        tune.verseCount = reader.countVerses();
                    }
                    controller.settings = tune;
                    // Before the controller is initialized only the settings field is set; prepareTune
                    // runs only once it is.
                    if (controller.initialized)
                        controller.prepareTune();

                    reader.renderHymn();

                    String id = reader.currentHymn.getId();
                    String bookCoverId = reader.currentHymn.getBookCoverId();
                    // Posted, so showHymnPair runs after this runnable finishes.
                    reader.activity.runOnUiThread(() -> reader.showHymnPair(id, bookCoverId));
                } catch (Exception e) {
                    // A failure while switching hymns is logged and reported, and the search view
                    // is still closed after it.
                    LogUtils.log(HymnReaderPresenter.TAG, Log.ERROR, e);
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
                }

                binding.searchView.closeSearch();
            }
        });
    }

    @Override
    public void onShow() {
        // onShow always moves forward: it asks the repository for the hymn after the current one,
        // by id and book cover id.
        Integer which = 1;

        runOnUiThread(() -> {
            if(which == 1)
                showHymn(Repository.getNextHymn(hymn.getId(),
                        hymn.getBookCoverId()));

            else if(which == -1)
                showHymn(Repository.getPreviousHymn(hymn.getId(),
                        hymn.getBookCoverId()));
        });
    }

    @Override
    public void onHide() {
        // onHide always moves back, to the hymn before the current one, by the same id and book
        // cover id.
        Integer which = -1;

        runOnUiThread(() -> {
            if(which == 1)
                showHymn(Repository.getNextHymn(hymn.getId(),
                        hymn.getBookCoverId()));

            else if(which == -1)
                showHymn(Repository.getPreviousHymn(hymn.getId(),
                        hymn.getBookCoverId()));
        });
    }

    public final void initSearch() {
        // The adapter is built over the current searchItems list; onLoadFinished later swaps in
        // the loaded book names.
        searchAdapter  = new SearchAdapter(this, searchItems, this);
        ((EditText)binding.searchView.findViewById(R.id.searchTextView)).setTextSize(1,
                DensityUtils.dimenToDp(this, R.dimen.sh_search_item_book_size));

        // initialize the search - adapter
        WrapLinearLayoutManager manager =
                new WrapLinearLayoutManager(this);
        binding.searchRecycler.setLayoutManager(manager);
        // Removing the item animator stops result rows from animating as the filter updates them.
        binding.searchRecycler.setItemAnimator(null);
        binding.searchRecycler.setAdapter(searchAdapter);

        binding.searchView.setVoiceSearch(true);
        binding.searchView.setEllipsize(true);

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both run the same filter, and both return false.
                searchAdapter.queryFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchAdapter.queryFilter().filter(newText);
                return false;
            }
        });

        binding.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                setSearchVisible(HymnActivity.this, View.VISIBLE);

                // setup the adapter for recent searches
                searchAdapter.mode = SearchAdapter.Mode.HISTORY;
                searchAdapter.getFilter().filter("5");
            }

            @Override
            public void onSearchViewClosed() {
                // Closing search hides the keyboard and then hides the dim layer and results
                // together.
                AppUtils.hideKeyboard(HymnActivity.this);
                setSearchVisible(HymnActivity.this, View.GONE);
            }
        });

        // A tap on the dim layer behind the results closes search.
        binding.searchViewDim.setOnClickListener(v -> binding.searchView.closeSearch());
    }

    public static void setSearchVisible(final HymnActivity context, final int visibility) {
        // Visible dims the content to 0.75 alpha and shows the results; any other value clears the
        // dim and hides the results.
        if (visibility == View.VISIBLE) {
            context.binding.searchViewDim.setAlpha(0.75f);
            context.binding.searchResultContainer.setVisibility(View.VISIBLE);

        } else {
            context.binding.searchViewDim.setAlpha(0f);
            context.binding.searchResultContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultSelected(HymnWrapper wrapper) {
        runOnUiThread(() -> {
            // Results are cleared before the new hymn loads, so stale rows are not shown the next
            // time search opens.
            searchAdapter.results.clear();
            AppUtils.hideKeyboard(HymnActivity.this);

            showHymn(Repository.getHymnById(wrapper.id));
        });
    }

    @Override
    public void onResults(List<HymnWrapper> results) {
        List<String> data = new ArrayList<>();

        for(HymnWrapper wrapper: results) {
            // Each suggestion reads as number, dash, language, so hymn 12 in English becomes "12 -
            // English".
            data.add(wrapper.number + " - " + wrapper.language);
        }

        binding.searchView.setSuggestions(data.toArray(new String[0]));
    }

    @Override
    public Loader<List<HomeLibraryItem>> onCreateLoader(int id, Bundle args) {
        return new HomeLibraryLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<HomeLibraryItem>> loader, List<HomeLibraryItem> data) {
        // A new list is built, so the adapter keeps the old reference until it is given this one
        // below.
        searchItems = new ArrayList<>();

        for(HomeLibraryItem item: data) {
            searchItems.add(item.fileName);
        }

        // The adapter may not exist yet if initSearch failed or has not run, so the books are
        // passed only when it is present.
        if(searchAdapter != null)
            searchAdapter.books = searchItems;
    }

    @Override
    public void onLoaderReset(Loader<List<HomeLibraryItem>> loader) {
        // On reset the names are dropped by giving searchItems a new empty list.
        searchItems = new ArrayList<>();
    }
}
