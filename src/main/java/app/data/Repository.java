/*
 * Repository is a static front over the app's data access objects, each created lazily against
 * App.instance and cached in a public static field. It reads and writes books, favorites, history,
 * hymns, song lists and sub themes. Most calls go to a DAO method, while hymn search, song-list
 * deletion and sub-theme loading query the content resolver directly with hand-built SQL
 * selections. After each change to favorites or song lists it calls UserSync, so a local write is
 * followed by an upload in the same call.
 */
package app.data;

import android.database.Cursor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.model.Favorite;
import com.ellalor.model.Hymn;
import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;
import com.ellalor.support.recyclerview.items.FavoriteItem;
import com.ellalor.support.recyclerview.items.HistoryItem;
import com.ellalor.support.recyclerview.items.SongListItem;
import com.ellalor.support.recyclerview.items.SubThemeHeaderItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import m.f.b.a.a;
import app.data.dao.BaseDao;
import app.data.dao.BookDao;
import app.data.dao.FavoriteDao;
import app.data.dao.HistoryDao;
import app.data.dao.HymnDao;
import app.data.dao.SongListDao;
import app.data.dao.SongListEntryDao;
import app.data.dao.SubThemeDao;
import app.db.contract.HymnalsTable;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListsTable;
import app.db.contract.SubthemesTable;
import app.library.model.ActivationState;
import app.prefs.AppPreferences;
import app.support.LogUtils;
import app.support.UserSync;
import app.ui.adapter.HymnWrapper;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Provides access to data from all DAO (Data Access Object) objects:<br>
 * {@link BaseDao}
 */
public class Repository {
    /**
     * Tag used when recordHistory logs a failure.
     */
    public static final String logTag = LogUtils.buildTag(Repository.class.getSimpleName());

    /**
     * The DAO fields stay null until their getter first runs. Because they are public, code
     * elsewhere can also set them, and a getter only builds a new DAO while its field is null.
     */
    public static BookDao bookDao;
    public static FavoriteDao favoriteDao;
    public static HymnDao hymnDao;
    public static HistoryDao historyDao;
    public static SubThemeDao subThemeDao;
    public static SongListDao songListDao;
    public static SongListEntryDao songListEntryDao;

    /**
     * Builds the DAO from App.instance on the first call, so App.instance must already be set.
     * Later calls return the cached object. The getters below follow the same pattern.
     */
    public static BookDao getBookDao() {
        if (bookDao == null)
            bookDao = new BookDao(App.instance);

        return bookDao;
    }

    public static FavoriteDao getFavoriteDao() {
        if (favoriteDao == null)
            favoriteDao = new FavoriteDao(App.instance);

        return favoriteDao;
    }

    public static HistoryDao getHistoryDao() {
        if (historyDao == null)
            historyDao = new HistoryDao(App.instance);

        return historyDao;
    }

    public static HymnDao getHymnDao() {
        if (hymnDao == null)
            hymnDao = new HymnDao(App.instance);

        return hymnDao;
    }

    public static SongListDao getSongListDao() {
        if (songListDao == null)
            songListDao = new SongListDao(App.instance);

        return songListDao;
    }

    public static SongListEntryDao getSongListEntryDao() {
        if (songListEntryDao == null)
            songListEntryDao = new SongListEntryDao(App.instance);

        return songListEntryDao;
    }

    public static @NonNull List<Book> getBooksByStatus(@NonNull ActivationState status) {
        // Binds the status's short type to the book_status placeholder and passes no sort order.
        return getBookDao().query("book_status = ?", new String[]{status.getShortType()}, null);
    }

    public static @Nullable Book getBookByCoverId(@Nullable String bookCoverId) {
        return getBookDao().findByCoverId(bookCoverId);
    }

    /**
     * The cover id lookup picks insert or update. preserveUserState is used only on the update
     * path, for a book that is already stored.
     */
    public static void saveBook(@NonNull Book book, boolean preserveUserState) {
        BookDao dao = getBookDao();
        if (dao.findByCoverId(book.getCoverId()) == null) {
            dao.insertBook(book);
        }
        else {
            dao.update(book, preserveUserState);
        }
    }

    /**
     * Saves a book already stored, such as a hidden book shown again, keeping its themes.
     */
    public static void saveBook(@NonNull Book book) {
        // Passes false, so an existing book is updated without keeping its user state.
        saveBook(book, false);
    }

    public static void deleteBook(@NonNull Book book) {
        getBookDao().updateBook(book);
    }

    public static @NonNull List<FavoriteItem> getFavoriteItems(@NonNull String bookLang) {
        // getFavorite may create the default favorite row for the language before its items are
        // loaded, so even a read can write.
        return getFavoriteDao().loadItems(getFavorite(bookLang).getId());
    }

    public static @NonNull Favorite getFavorite(@NonNull String bookLang) {
        return getFavoriteDao().findOrCreateDefault(bookLang);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static void addFavorite(Hymn hymn) {
        // Order: find or create the language's default favorite, store the hymn in it, add the
        // favorite id to the hymn in memory, then upload only this one item tagged ADD.
        FavoriteDao dao = getFavoriteDao();
        Favorite favorite = dao.findOrCreateDefault(hymn.getBookLanguage());
        dao.addHymn(favorite, hymn);
        // Keeps the in-memory Hymn in step with the database without reloading it.
        hymn.getFavorites().add(favorite.getId());
        FavoriteItem item = FavoriteDao.toFavoriteItem(favorite, hymn);
        UserSync.uploadFavorites(favorite.getLanguage(), new HashSet<>(Collections.singletonList(item)),
                FavoriteItem.Action.ADD);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static void removeFavorite(Hymn hymn) {
        FavoriteDao dao = getFavoriteDao();
        // A null hymn does nothing: no database change and no upload.
        if (hymn != null) {
            Favorite favorite = dao.findOrCreateDefault(hymn.getBookLanguage());
            // Deletes by favorite id and hymn id. The default favorite is created first if it does
            // not exist yet.
            dao.removeFavorite(favorite.getId(), hymn.getId());
            hymn.getFavorites().remove(favorite.getId());
            FavoriteItem item = FavoriteDao.toFavoriteItem(favorite, hymn);
            // A TreeSet orders its items by FavoriteItem's natural ordering, so FavoriteItem must
            // be Comparable even for this single-item set.
            UserSync.uploadFavorites(favorite.getLanguage(), new TreeSet<>(Collections.singletonList(item)),
                    FavoriteItem.Action.REMOVE);
        }
    }

    public static List<HistoryItem> getHistory() {
        return getHistoryDao().getHistoryItems();
    }

    public static void recordHistory(Hymn hymn) {
        // Any exception is logged and swallowed, so a failed history write never reaches the
        // caller.
        try { getHistoryDao().saveHistory(hymn); }
        catch(Exception e) { LogUtils.log(logTag, Log.ERROR, e); }
    }

    public static @Nullable Hymn getHymnById(String hymnId) {
        return getHymnDao().findById(hymnId);
    }

    /**
     * Returns up to maxResults hymns from the given books whose number or ASCII title contains
     * searchText.
     */
    public static @NonNull List<HymnWrapper> searchHymns(String searchText, int maxResults, String... bookCoverIds) {
        HymnDao dao = getHymnDao();
        Cursor cursor = null;

        // One placeholder per cover id. For example, two ids give "(hymnal_cover_id = ? OR
        // hymnal_cover_id = ?) AND (hymnal_number LIKE ? OR hymnal_ascii_title LIKE ?)".
        String[] coverIdClauses = new String[bookCoverIds.length];
        for (int i = 0; i < bookCoverIds.length; i++) {
            coverIdClauses[i] = "hymnal_cover_id = ?";
        }
        String selection = "(" + StringUtils.join(coverIdClauses, " OR ") + ")"
                + " AND (hymnal_number LIKE ? OR hymnal_ascii_title LIKE ?)";

        //Book cover ids first, then the search pattern for number and title
        String[] selectionArgs = Arrays.copyOf(bookCoverIds, bookCoverIds.length + 2);
        // The text is wrapped in % for a substring match. It is not escaped, so % or _ typed by
        // the user act as LIKE wildcards.
        selectionArgs[bookCoverIds.length] = "%" + searchText + "%";
        selectionArgs[bookCoverIds.length + 1] = "%" + searchText + "%";

        // The limit is put into the sort-order argument by string concatenation, because the query
        // call has no separate limit parameter.
        String sortOrder = "hymnal_number ASC LIMIT " + maxResults + " COLLATE UNICODE";

        List<HymnWrapper> results = new ArrayList<>();
        try {
            String[] projection = {"_id", "hymnal_title", "hymnal_number", "hymnal_cover_id"};
            cursor = dao.contentResolver.query(HymnalsTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String title = cursor.getString(cursor.getColumnIndex("hymnal_title"));
                    String number = cursor.getString(cursor.getColumnIndex("hymnal_number"));
                    String coverId = cursor.getString(cursor.getColumnIndex("hymnal_cover_id"));
                    // Each row opens a new BookDao and runs a lookup. If no book matches, book is
                    // null and the next line throws. The catch below then ends the loop and keeps
                    // the rows collected so far.
                    Book book = new BookDao(dao.context).findByCoverId(coverId);
                    results.add(new HymnWrapper(id, number, title, book.getCoverId(), book.getTitle(),
                            book.getToolbarColor()));
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e) {
            // Failures are only printed, so the caller gets a partial or empty list instead of an
            // exception.
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return results;
    }

    public static Hymn getHymnByNumber(String hymnNumber, String bookCoverId) {
        // Queries hymns that match both the number and the cover id, and keeps at most the first
        // result.
        Iterator iterator = m.f.b.b.e.a(getHymnDao().findHymns(
                new AbstractMap.SimpleEntry<String, String>("hymnal_number", hymnNumber),
                new AbstractMap.SimpleEntry<String, String>("hymnal_cover_id", bookCoverId)))
                .c().iterator();

        //First matching hymn, if any
        m.f.b.a.i firstHymn;
        if (iterator.hasNext()) {
            Object hymn = iterator.next();
            // A null first element throws NullPointerException instead of being treated as no
            // match.
            if (hymn == null) {
                throw new NullPointerException();
            }
            firstHymn = new m.f.b.a.l_2<>(hymn);
        }
        else {
            firstHymn = a.l;
        }

        // The held value is cast to Hymn and returned.
        return (Hymn) firstHymn.a();
    }

    /**
     * Maps known cover ids to a fixed hymn number, passed as a string and matched against
     * hymnal_number, so leading zeros such as "044" are kept. Any other id returns null, and a
     * null id throws from equals.
     */
    public static Hymn getDefaultHymnForBook(String bookCoverId) {
        Hymn defaultHymn = null;
        if (bookCoverId.equals("en_sda2_book")) {
            defaultHymn = getHymnByNumber("381", bookCoverId);
        }
        else if (bookCoverId.equals("en_sda1_book")) {
            defaultHymn = getHymnByNumber("470", bookCoverId);
        }
        else if (bookCoverId.equals("en_ays_book")) {
            defaultHymn = getHymnByNumber("044", bookCoverId);
        }
        else if (bookCoverId.equals("es_sda1_book")) {
            defaultHymn = getHymnByNumber("465", bookCoverId);
        }
        else if (bookCoverId.equals("es_sda2_book")) {
            defaultHymn = getHymnByNumber("537", bookCoverId);
        }
        else if (bookCoverId.equals("fr_sda1_book")) {
            defaultHymn = getHymnByNumber("169", bookCoverId);
        }
        else if (bookCoverId.equals("fr_sda2_book")) {
            defaultHymn = getHymnByNumber("336", bookCoverId);
        }
        else if (bookCoverId.equals("fr_sdac_book")) {
            defaultHymn = getHymnByNumber("005", bookCoverId);
        }
        else if (bookCoverId.equals("it_cdl_book")) {
            defaultHymn = getHymnByNumber("240", bookCoverId);
        }
        else if (bookCoverId.equals("mg_hira_book")) {
            defaultHymn = getHymnByNumber("216", bookCoverId);
        }
        else if (bookCoverId.equals("pt_hasd_book")) {
            defaultHymn = getHymnByNumber("531", bookCoverId);
        }

        return defaultHymn;
    }

    /**
     * Chooses a start hymn. Active or hidden books are grouped by language, then the first book of
     * the current language is used, or failing that the first book of any language, and its fixed
     * default hymn is returned.
     */
    public static Hymn getDefaultHymn() {
        Hymn defaultHymn = null;

        //Sort books based on priority
        Map<String, LinkedList<Book>> activeBooks = new HashMap<>();

        for (Book book : getBookDao().findAll()) {
            // Skips null entries and any book whose status is neither ACTIVATED nor HIDDEN.
            if (null == book
                    || (ActivationState.ACTIVATED != book.getStatus() &&
                        ActivationState.HIDDEN != book.getStatus())) {
                continue;
            }

            //Put the primary book in front
            LinkedList<Book> llBooks = activeBooks.get(book.getLanguage());
            if (null == llBooks) {
                llBooks = new LinkedList<>();
            }

            // These three cover ids go to the front of their language's list. If two of them share
            // a language, the one read later ends up first.
            if (book.getCoverId().equals("en_sda2_book")
                    || book.getCoverId().equals("es_sda1_book")
                    || book.getCoverId().equals("fr_sda1_book")) {
                llBooks.addFirst(book);
            }
            else {
                llBooks.addLast(book);
            }

            // The put runs on every pass. It stores a new list for a language seen the first time
            // and is harmless for an existing one.
            activeBooks.put(book.getLanguage(), llBooks);
        }

        //First active book from current language
        LinkedList<Book> activeBooksForCurrentLanguage = activeBooks.get(AppPreferences.getCurrentLanguage());
        // A list is only created when a book is added to it, so any stored list is non-empty. The
        // check mainly covers a language with no list at all.
        if (CollectionUtils.isNotEmpty(activeBooksForCurrentLanguage)) {
            return getDefaultHymnForBook(activeBooksForCurrentLanguage.getFirst().getCoverId());
        }

        //First active book from the first language available
        Iterator<String> languages = activeBooks.keySet().iterator();
        LinkedList<Book> activeBooksForFirstLanguageKey = languages.hasNext() ? activeBooks.get(languages.next()) : null;
        if (CollectionUtils.isNotEmpty(activeBooksForFirstLanguageKey)) {
            return getDefaultHymnForBook(activeBooksForFirstLanguageKey.getFirst().getCoverId());
        }

        // Reached only when no book is active or hidden, and returns null.
        return defaultHymn;
    }


    public static Hymn getPreviousHymn(String currentHymnNumber, String bookCoverId) {
        // Parses the number and queries _id equal to it minus one. For example, "12" looks up "11"
        // and "044" looks up "43". A non-numeric value throws NumberFormatException.
        List<Hymn> hymns = findHymns(new AbstractMap.SimpleEntry<String, String>("_id", String.valueOf(Integer.valueOf(currentHymnNumber) - 1)),
                new AbstractMap.SimpleEntry<String, String>("hymnal_cover_id", bookCoverId));
        return !hymns.isEmpty() ? hymns.get(0) : null;
    }

    public static Hymn getNextHymn(String currentHymnNumber, String bookCoverId) {
        // Same as getPreviousHymn but adds one, so "12" looks up "13". Returns null when no row
        // matches.
        List<Hymn> hymns = findHymns(new AbstractMap.SimpleEntry<String, String>("_id", String.valueOf(Integer.valueOf(currentHymnNumber) + 1)),
                        new AbstractMap.SimpleEntry<String, String>("hymnal_cover_id", bookCoverId));
        return !hymns.isEmpty() ? hymns.get(0) : null;
    }

    public static List<Hymn> findHymns(Map.Entry<String, String>... whereClauses) {
        // The key/value pairs are passed straight to the DAO as column conditions.
        return getHymnDao().findHymns(whereClauses);
    }

    /**
     * Returns the saved list, or null when its row could not be inserted.
     */
    public static SongList saveSongList(SongList songList) {
        // A new list is dated when it is first saved.
        if (songList.getCreatedDate() == null) songList.setCreatedDate(new Date());
        // The list row is inserted first so its id is known before any entry is written.
        String songListId = getSongListDao().insertSongList(songList);
        if (CollectionUtils.isNotEmpty(songList.getEntries())) {
            // Sorts the caller's entry list in place by SongListEntry's natural ordering before
            // inserting.
            Collections.sort(songList.getEntries());
            for (SongListEntry entry : songList.getEntries()) {
                // Links each entry to the new list id. Each saveSongListEntry call uploads too, so
                // n entries cause n+1 uploads in total.
                entry.setSongListId(songListId);
                saveSongListEntry(entry);
            }
        }
        UserSync.uploadSongLists();
        return songListId != null ? songList : null;
    }

    public static void saveSongListEntry(@NonNull SongListEntry songListEntry) {
        // Dates a new entry on first save, then inserts it and uploads.
        if (songListEntry.getDateAdded() == null) songListEntry.setDateAdded(new Date());
        getSongListEntryDao().insertEntry(songListEntry);
        UserSync.uploadSongLists();
    }

    public static @NonNull List<SongList> getSongLists() {
        return getSongListDao().findAll();
    }

    public static @NonNull List<SongListEntry> getSongListEntries(@NonNull String songListId) {
        SongListEntryDao songListEntryDao = getSongListEntryDao();
        // Filters entries on the e_sid column.
        return songListEntryDao.query("e_sid = ?", new String[]{songListId}, null);
    }

    /**
     * Works in two passes over the same items: first each list's entries are deleted, then the
     * list rows themselves.
     */
    public static void deleteSongLists(@NonNull final List<SongListItem> songLists) {

        for (SongListItem songList : songLists) {
            List<SongListEntry> entries = Repository.getSongListEntries(songList.getId());
            SongListEntryDao songListEntryDao = getSongListEntryDao();
            for (SongListEntry entry : entries) {
                songListEntryDao.deleteEntry(entry.getId());
            }

            // Uploads once after each list's entries are removed, and once more at the end.
            UserSync.uploadSongLists();
        }

        SongListDao songListDao = getSongListDao();
        for (SongListItem songList : songLists) {
            // Deletes the list row directly through the content resolver, without a SongListDao
            // method.
            songListDao.contentResolver.delete(SongListsTable.CONTENT_URI, "_id = ?", new String[]{songList.getId()});
        }

        UserSync.uploadSongLists();
    }

    public static @NonNull List<SubThemeHeaderItem> getSubThemesForTheme(String themeId) {
        // There is no getter for this DAO, so this method and the next create and cache it the
        // same lazy way.
        if (null == subThemeDao)
            subThemeDao = new SubThemeDao(App.instance);

        SubThemeDao dao = subThemeDao;
        Cursor cursor = null;
        List<SubThemeHeaderItem> items = new ArrayList<>();
        try {
            cursor = dao.contentResolver.query(SubthemesTable.CONTENT_URI, RecentsHymnalsTable.Utils.getColumnsSubtheme(),
                    "subtheme_theme_id = ?", new String[]{themeId}, null);
            readSubThemes(dao, cursor, items);
        }
        catch (Exception e) {
            // Errors are logged under SubThemeDao's tag, and whatever items were read before the
            // failure are returned.
            LogUtils.log(SubThemeDao.logTag, Log.ERROR, e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    public static @NonNull List<SubThemeHeaderItem> getSubThemesForBookAndTheme(String bookCoverId, String themeId) {
        // Same as getSubThemesForTheme, but the query is also filtered on the book's cover id.
        if (null == subThemeDao)
            subThemeDao = new SubThemeDao(App.instance);

        SubThemeDao dao = subThemeDao;
        Cursor cursor = null;
        List<SubThemeHeaderItem> items = new ArrayList<>();
        try {
            cursor = dao.contentResolver.query(SubthemesTable.CONTENT_URI, RecentsHymnalsTable.Utils.getColumnsSubtheme(),
                    "subtheme_book_cover_id = ? AND subtheme_theme_id = ?", new String[]{bookCoverId, themeId}, null);
            readSubThemes(dao, cursor, items);
        }
        catch (Exception e) {
            LogUtils.log(SubThemeDao.logTag, Log.ERROR, e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Builds a header item, with its hymns, for each sub theme row of the cursor.
     */
    private static void readSubThemes(SubThemeDao dao, Cursor cursor, List<SubThemeHeaderItem> items) {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String label = cursor.getString(cursor.getColumnIndex("subtheme_label"));
                String bookCoverId = cursor.getString(cursor.getColumnIndex("subtheme_book_cover_id"));
                String themeId = cursor.getString(cursor.getColumnIndex("subtheme_theme_id"));
                // Compares the label with a localized string resource, so the result depends on
                // the app's current locale.
                boolean isAllElements = dao.context.getString(R.string.sh_tab_all_elements_title).equals(label);
                SubThemeHeaderItem item = new SubThemeHeaderItem(id, label, isAllElements);
                // Runs a separate hymn query for each sub-theme row, matching its book, theme and
                // sub-theme id.
                item.subItems = new HymnDao(dao.context)
                        .findHymnItems(new AbstractMap.SimpleEntry<String, String>("hymnal_cover_id", bookCoverId),
                        new AbstractMap.SimpleEntry<String, String>("hymnal_theme_id", themeId),
                        new AbstractMap.SimpleEntry<String, String>("hymnal_subtheme_id", id));
                items.add(item);
            } while (cursor.moveToNext());
        }
    }
}
