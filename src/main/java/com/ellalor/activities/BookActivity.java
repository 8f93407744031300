package com.ellalor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.BookMetaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.Repository;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.RecentsHymnalsTable;
import app.data.dao.BaseDao;
import app.data.dao.BookDao;
import app.data.dao.FavoriteDao;
import app.data.dao.ThemeDao;
import app.library.model.DownloadState;
import app.library.model.FileFormat;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.LogUtils;
import app.ui.callbacks.ThemeItemCallbacks;
import app.download.FileDeleteTask;
import app.download.TunesDownloader;
import app.ui.adapter.HymnAdapter;
import app.ui.adapter.LibraryHost;
import app.ui.adapter.SubThemePagerAdapter;
import app.ui.dialog.BaseListItem;
import app.ui.loader.SongListLoader;
import app.search.filter.SearchViewController;

import m.j.b.u_2;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows the details of a book together with its sub themes
 */
public class BookActivity extends BaseActivity implements ThemeItemCallbacks, AppBarLayout.d,
        LibraryHost, k.r.a.a.a_2<List<BaseListItem>> {

    /**
     * The current book being shown
     */
    public Book                              book;
    /**
     * Text view to show the title of the current book
     */
    @BindView(R.id.book_title)
    public TextView                          mBookTitle;
    /**
     * Text view to display description of the current book
     */
    @BindView(R.id.book_description)
    public TextView                          mBookDescription;
    /**
     * The view that shows the cover
     */
    @BindView(R.id.image_header)
    public ImageView                         mImageHeader;

    /**
     * Recycler view to show the book meta data
     */
    @BindView(R.id.metadata_rv)
    public RecyclerView                      mRecyclerView;
    /**
     * Appbar layout that allows the handling of onscroll events
     */
    @BindView(R.id.appbar)
    public AppBarLayout                      mAppBarLayout;
    /**
     * Collapsing toolbar around the cover of the book
     */
    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout           mCollapsingToolbar;
    /**
     * Container of the buttons to download and remove tunes
     */
    @BindView(R.id.tunes_buttons_container)
    public View                              mTunesButtonsContainer;
    /**
     * Root view of the layout
     */
    @BindView(R.id.book_parent)
    public View                              mBookParentLayout;
    /**
     * Card view that houses the header
     */
    @BindView(R.id.card_view)
    public CardView                          card;
    /**
     * View that houses the book details, like the title and the description
     */
    @BindView(R.id.book_details_layout)
    public RelativeLayout                    mBookDetailsLayout;
    /**
     * Tab layout in charge of the subthemes that correspond to the hymnal
     */
    @BindView(R.id.tabs)
    public TabLayout                         mTabLayout;
    /**
     * The view pager showing the sub themes of the book
     */
    @BindView(R.id.view_pager)
    public ViewPager                         mViewPager;
    /**
     * Search view of the book
     */
    @BindView(R.id.search_view)
    public FloatingSearchView                mSearchView;
    /**
     * Helper for the search view and its voice search results
     */
    public SearchViewController downloadHelper     = new SearchViewController();
    /**
     * Index of the tab to open
     */
    public int                               sectionNumber;
    /**
     * String denoting the count of favorites under the current book
     */
    public String                            favoritesText;
    /**
     * View adapter that handles all metadata item for the current book:
     * <p>
     * <ul>
     * <li>Favorites
     * <li>Pages
     * </ul>
     * <p>
     */
    public HymnAdapter metaAdapter          = new HymnAdapter();
    /**
     * Executor running the download and the removal of tunes
     */
    public ExecutorService executor         = Executors.newFixedThreadPool(1);
    /**
     * Running tunes downloads by cover id
     */
    public Map<String, TunesDownloader> downloadTasks = Collections.synchronizedMap(new HashMap<>());
    /**
     * The cover id for the book
     */
    public String             coverId;

    /**
     * Loader results are not used here
     *
     * @param loader   Loader that has been passed
     * @param hymnList List of loaded items
     */
    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader, List<BaseListItem> hymnList) {
    }

    /**
     * Callback triggered when the tunes of a book have been downloaded
     *
     * @param callback Callback of the calling {@link TunesDownloader}
     */
    @Override
    public void onTunesDownloaded(TunesDownloader callback) {
        // Marks the tunes as downloaded and hands the book to Repository. Like the cancel
        // callback, this removes the entry from downloadTasks.
        downloadTasks.remove(callback.getCoverId());
        Book reference = Repository.getBookByCoverId(callback.getCoverId());
        reference.setTunesStatus(DownloadState.DOWNLOADED);
        Repository.deleteBook(reference);
        Toast.makeText(this, R.string.sh_book_tunes_downloaded, Toast.LENGTH_LONG).show();
    }

    /**
     * Callback triggered when a tunes download has been cancelled
     *
     * @param callback Instance of the calling {@link TunesDownloader}
     */
    @Override
    public void onTunesDownloadCancelled(TunesDownloader callback) {
        // remove callback
        downloadTasks.remove(callback.getCoverId());

        // The book is looked up by the downloader's cover id, not by this activity's coverId
        // field.
        Book reference = Repository.getBookByCoverId(callback.getCoverId());
        reference.setTunesStatus(DownloadState.AVAILABLE);
        Repository.deleteBook(reference);
        Toast.makeText(this, R.string.sh_book_tunes_download_cancelled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback triggered when the downloaded tunes have been deleted
     *
     * @param callback The calling {@link FileDeleteTask}
     */
    @Override
    public void onTunesDeleted(FileDeleteTask callback) {
        // Uses this activity's coverId; nothing is read from the delete task.
        Book reference = Repository.getBookByCoverId(coverId);
        reference.setTunesStatus(DownloadState.AVAILABLE);
        Repository.deleteBook(reference);
        Toast.makeText(this, R.string.sh_book_tunes_deleted, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a message reported by the current downloading task
     */
    @Override
    public void onTunesDownloadFailed(TunesDownloader callback, String message) {
        // Called from the download thread too, so the toast is shown on the main thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Finishes the activity unless the search view handled the back press
     */
    @Override
    public void onBackPressed() {
        if (!mSearchView.c(false)) {
            finish();
        }
    }

    /**
     * Passes voice search results on to {@link #downloadHelper}
     *
     * @param requestCode Request code used to launch the API
     * @param resultCode  Result code indicating the state of the result
     * @param data        Result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // voice search
        if (requestCode == 100) {
            downloadHelper.handleSpeechResult(requestCode, resultCode, data);
        }
    }

    /**
     * Triggered when the activity is to be created either for the first or from a config change
     *
     * @param savedInstanceState Saved instance bundle object from previous state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // analytics
        AnalyticsLogger.logEvent("event_book_open");
        // Logged before super.onCreate and the cover id checks, so the event counts even when the
        // activity finishes straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_layout);
        ButterKnife.a(this, getWindow().getDecorView());

        Intent intent = getIntent();
        coverId = intent.getStringExtra("args_book_cover_id");
        // Without a usable cover id the activity shows an error and finishes. The return keeps the
        // rest of onCreate from running after finish().
        if (StringUtils.isEmpty(coverId)) {
            Toast.makeText(this, R.string.sh_book_error_on_opening, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // finds the book with the given cover id, caching the result
        BaseDao bookDao = Repository.getBookDao();
        // Only an exact single match is used. Zero or several rows leave found as null, and that
        // null is what gets put in the cache.
        if (BookDao.cache.get(coverId) == null) {
            List list = bookDao.query("book_cover_id = ?", new String[]{coverId}, null);
            Book found = null;
            if (list.size() == 1) {
                try {
                    found = (Book) list.get(0);
                    // If loading the themes throws, found still holds the book, without its themes
                    // set, and that book is cached.
                    found.setThemes(new ThemeDao(bookDao.context).getThemes(found.getCoverId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BookDao.cache.put(coverId, found);
        }
        // Read back from the cache, so a book cached by an earlier open is reused as is, themes
        // included.
        book = BookDao.cache.get(coverId);
        if (book == null) {
            Toast.makeText(this, R.string.sh_book_error_on_opening, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // load the image of the current book
        File image = AppUtils.getImageFile(coverId);
        u_2.a().a(image).a(mImageHeader, null);
        if (AppUtils.isLollipopOrLater()) {
            card.setPreventCornerOverlap(true);
        }

        // The lyrics format is set to JSON on every open, overwriting whatever the stored book
        // held.
        FileFormat format = FileFormat.JSON;
        book.setLyricsFormat(format);

        mBookTitle.setText(book.getTitle());
        String description = book.getDescription();
        mBookDescription.setText(description);
        sectionNumber = intent.getIntExtra("args_tab_section_number", 0);
        // The download and remove buttons show while tunes are AVAILABLE or DOWNLOADED (so they can
        // be removed). Any other state hides them.
        mTunesButtonsContainer.setVisibility(book.getTunesStatus() != DownloadState.AVAILABLE
                && book.getTunesStatus() != DownloadState.DOWNLOADED ? View.GONE : View.VISIBLE);

        setupDrawer();
        mSearchView.setOnHomeActionClickListener(this::onBackPressed);

        // attach the search view helper
        downloadHelper.context = this;
        downloadHelper.attachSearchView(mSearchView);

        // init all hymnal codes from this book for suggestion provider
        List<String> suggestions = Collections.singletonList(coverId);
        downloadHelper.suggestions = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(suggestions)) {
            downloadHelper.suggestions = suggestions;
        }

        SubThemePagerAdapter adapter = new SubThemePagerAdapter(k(), book);

        // attach the adapter and set the current book page if necessary
        mViewPager.setAdapter(adapter);

        // set the initial page index
        if (sectionNumber > 0) {
            // Page 0 is the pager's default, so only a positive section number needs setting.
            mViewPager.setCurrentItem(sectionNumber);
        }

        // A single enabled state mapped to white, so every tab gets white text, selected or not.
        int[][] states = {
                {android.R.attr.state_enabled} // enabled
        };

        // Representing that enables state with white color
        int[] colors = {
                Color.WHITE
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setBackgroundColor(
                AppActions.isDarkTheme(this) ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000) : AppPreferences.getToolbarColor());
        mTabLayout.setTabTextColors(colorStateList);
        mTabLayout.setSelectedTabIndicatorColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000));
        mTabLayout.setupWithViewPager(mViewPager);

        // set metatdata adapter
        refreshContent();
        mRecyclerView.setAdapter(metaAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(metaAdapter);

        // counts the favorites of the current book
        runOnUiThread(() -> {
            BaseDao favoriteDao = Repository.getFavoriteDao();
            Cursor cursor = null;
            int count = 0;
            try {
                cursor = favoriteDao.database.query(FavoritesHymnalsTable.TABLE_NAME,
                        new String[]{"fh_book_cover_id"}, "fh_book_cover_id = ?", new String[]{coverId}, null, null, null);
                // Rows are counted by stepping through the cursor. No matching rows leaves count
                // at 0.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        count++;
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failed query is logged and the count stays 0. The cursor is still closed in
                // finally.
                LogUtils.log(FavoriteDao.TAG, Log.ERROR, e, new Object[0]);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            favoritesText = getString(R.string.sh_book_meta_favorites_count, count);
        });

        metaAdapter.clear();
        // Reads favoritesText, which must already be set by the block above.
        metaAdapter.a(new BookMetaItem("0", ((t.c.a.a.b) null).STAR, getString(R.string.sh_drawer_favorites_title), favoritesText));
        metaAdapter.a(new BookMetaItem("1", ((t.c.a.a.b) null).BOOK_OPEN_PAGE_VARIANT, getString(R.string.sh_book_meta_page_count), String.valueOf(book.getPage())));
        metaAdapter.notifyDataSetChanged();
    }

    /**
     * Reapplies the theme colors
     */
    @Override
    public void onRestart() {
        // Theme colors are read from preferences again each time the activity returns from being
        // stopped.
        super.onRestart();
        refreshContent();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getRootView() {
        return mBookParentLayout;
    }

    /**
     * Starts the tunes download of the current book, reusing a running download if any
     */
    public void downloadTunes() {
        // Started from the download button, this runs on the single executor thread, so calls run
        // one at a time. An existing downloader for the same cover id is reused instead of
        // starting a second one.
        TunesDownloader downloader = downloadTasks.get(book.getCoverId());
        if (downloader == null) {
            book.setTunesStatus(DownloadState.DOWNLOADING);
            downloader = new TunesDownloader(BookActivity.this);
            downloader.prepareBook(book.getCoverId());

            downloadTasks.put(book.getCoverId(), downloader);
        }

        // Called for both new and reused downloaders.
        downloader.startDownload();
    }

    /**
     * Deletes the downloaded tunes of the current book
     */
    public void removeTunes() {
        // Status is set to AVAILABLE before deletion starts. onTunesDeleted sets it again and
        // passes the book to Repository once the tunes are deleted.
        book.setTunesStatus(DownloadState.AVAILABLE);
        // getTunesFormat() must not be null here; the remove button checks it before submitting
        // this.
        new FileDeleteTask(this, coverId).execute(new File[]{new File(book.getPath(), book.getTunesFormat().getExtension())});
    }

    /**
     * Moves the search view along with the app bar offset
     *
     * @param appBarLayout {@link #mAppBarLayout}
     * @param verticalOff  Vertical offset of the app bar
     */
    @Override
    public void a(AppBarLayout appBarLayout, int verticalOff) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so the
        // search view moves up with the bar.
        mSearchView.setTranslationY(verticalOff);
    }

    @Override
    public k.r.b.b<List<BaseListItem>> a(int id, Bundle args) {
        // The id and args are ignored; every loader is a SongListLoader for this activity.
        return new SongListLoader(this);
    }

    @Override
    public void a(k.r.b.b<List<BaseListItem>> loader) {
    }

    @Override
    public void refreshContent() {
        mAppBarLayout.a(this);

        // apply theme colors
        if (AppActions.isLightTheme(this)) {
            AppActions.setStatusBarColor(this, AppPreferences.getStatusColor());
            AppActions.setNavigationBarColor(this, AppPreferences.getStatusColor());
            int colorRes = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000);
            mSearchView.setBackgroundColor(colorRes);
            if (AppActions.isBrightTheme(this)) {
                // Four evenly spaced stops at 0, 1/3, 2/3 and 1. The top two thirds stay the
                // status color and only the last third fades to white.
                int[] gradientColor = new int[]{
                        AppPreferences.getStatusColor(),
                        AppPreferences.getStatusColor(),
                        AppPreferences.getStatusColor(),
                        RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000)
                };

                // The same drawable instance backs both the app bar and the details layout.
                GradientDrawable gradientDrawable =
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor);
                gradientDrawable.setCornerRadius(0.f);

                mCollapsingToolbar.setStatusBarScrimColor(AppPreferences.getToolbarColor());
                mAppBarLayout.setBackground(gradientDrawable);
                mBookDetailsLayout.setBackground(gradientDrawable);
                mBookTitle.setTextColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000));
                mBookDescription.setTextColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000));
            } else {
                mCollapsingToolbar.setStatusBarScrimColor(AppPreferences.getToolbarColor());
                mAppBarLayout.setBackgroundColor(AppPreferences.getStatusColor());
                mBookDetailsLayout.setBackgroundColor(AppPreferences.getToolbarColor());
            }
        } else {
            mSearchView.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000));
            mCollapsingToolbar.setStatusBarScrimColor(
                    RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark));
            mAppBarLayout.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark));

            AppActions.setStatusBarColorRes(this, R.color.md_black_1000);
            AppActions.setNavigationBarColorRes(this, R.color.md_black_1000);
        }
    }

    @Override
    public int getCurrentSelection() {
        return 1;
    }
}
