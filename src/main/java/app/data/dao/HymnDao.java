/*
 * Reads and writes hymn rows and assembles full Hymn objects from them. query runs a
 * content-resolver query and passes each row to fromCursor. fromCursor adds the hymn's favorite
 * ids, the owning book's details from BookDao, and file paths for lyrics and audio built from the
 * book path. findHymns turns key/value pairs into an equality filter for query, and findHymnItems
 * wraps that result for list display. deleteByCoverId removes a whole book's hymns, optionally
 * removing its favorites first. Every row read costs an extra favorites query and a book lookup.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ellalor.model.Book;
import com.ellalor.model.Hymn;
import com.ellalor.support.recyclerview.items.HymnItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.data.DatabaseHelper;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.HymnalsTable;
import app.db.contract.RecentsHymnalsTable;
import app.library.model.FileFormat;
import app.support.LogUtils;
import app.support.AppUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class HymnDao extends BaseDao<Hymn> {

    public static final String TAG = LogUtils.buildTag(HymnDao.class.getSimpleName());

    public HymnDao(Context context) {
        super(context);
    }

    /**
     * Wraps each hymn from findHymns in a HymnItem in the same order, so null or empty entries are
     * skipped exactly as they are there.
     */
    public List<HymnItem> findHymnItems(Map.Entry<String, String>... selectionArgs) {
        List<HymnItem> items = new ArrayList<>();
        List<Hymn> hymns = findHymns(selectionArgs);

        for (int i = 0; i < hymns.size(); i++) {
            items.add(i, new HymnItem(hymns.get(i)));
        }

        return items;
    }

    /**
     * Synchronized on this instance, so two inserts through the same HymnDao do not interleave
     * their writes to the inherited values and lastInsertedUri fields. The id taken from the
     * returned URI is also set on the passed hymn.
     */
    public synchronized String insertHymn(Hymn hymn) {
        values = toContentValues(hymn);
        lastInsertedUri = resolver.insert(HymnalsTable.CONTENT_URI, values);
        String id = RecentsHymnalsTable.Utils.getHymnId(lastInsertedUri);
	    hymn.setId(id);

        return id;
    }

    @Override
    public List<Hymn> query(String selection, String[] selectionArgs, String sortOrder) {
        String[] projection = {"_id", "hymnal_title", "hymnal_number",
                "hymnal_author", "hymnal_cover_id", "hymnal_theme_id",
                "hymnal_subtheme_id", "hymnal_release_date", "hymnal_ascii_title"};
        List<Hymn> hymns = new ArrayList<>();

        Cursor cursor = null;

        try {
            // A failing query prints its stack trace and returns the hymns read before the
            // failure, possibly none.
            cursor = resolver.query(HymnalsTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    hymns.add(fromCursor(cursor));
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
	        e.printStackTrace();
        } finally {
            if (cursor != null) { cursor.close(); }
        }

        return hymns;
    }

    /**
     * Entries with a null entry, an empty key or an empty value are skipped. Both arrays are sized
     * to the full input, and only their filled part is used.
     */
    public List<Hymn> findHymns(Map.Entry<String, String>... whereArgs) {
        String[] args = new String[whereArgs.length];
        String[] wheresClause = new String[whereArgs.length];

        int index = 0;
        // For example, entries A=1, B with an empty value, and C=3 leave index at 2, and the query
        // runs "A = ? AND C = ?" with arguments 1 and 3.
        for (Map.Entry<String, String> arg : whereArgs) {
            if ((arg != null) && AppUtils.isNotEmpty(arg.getKey()) && AppUtils.isNotEmpty(arg.getValue())) {
                wheresClause[index] = arg.getKey() +" = ?";
                args[index] = arg.getValue();
                ++index;
            }
        }

        // Only the clauses filled above are joined and bound, so a skipped entry leaves no
        // trailing " AND " and no unbound argument.
        return query(StringUtils.join(Arrays.copyOf(wheresClause, index), " AND "),
                Arrays.copyOf(args, index), null);
    }

    public ContentValues toContentValues(Hymn hymn) {
        ContentValues ctv = new ContentValues();

	    // A null title becomes an empty string, so toLowerCase cannot fail. The search title is
	    // lowercased and stripped of commas before stripAccents; "Holy, Holy" becomes "holy holy"
	    // at that point.
	    String title = StringUtils.defaultString(hymn.getTitle());
	    String asciiTitle = RecentsHymnalsTable.Utils.stripAccents(title.toLowerCase().replaceAll(",", ""));
	    ctv.put("hymnal_title", title);
	    ctv.put("hymnal_ascii_title", asciiTitle);
	    // The remaining text columns also store an empty string instead of null. _id is never put.
	    ctv.put("hymnal_number", StringUtils.defaultString(hymn.getNumber()));
	    ctv.put("hymnal_author", StringUtils.defaultString(hymn.getAuthor()));
	    ctv.put("hymnal_release_date", StringUtils.defaultString(hymn.getReleaseDate()));
	    ctv.put("hymnal_cover_id", StringUtils.defaultString(hymn.getBookCoverId()));
	    ctv.put("hymnal_theme_id", StringUtils.defaultString(hymn.getThemeId()));
	    ctv.put("hymnal_subtheme_id", StringUtils.defaultString(hymn.getSubThemeId()));

        return ctv;
    }

    public final Hymn fromCursor(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        String title = cursor.getString(cursor.getColumnIndex("hymnal_title"));
        String number = cursor.getString(cursor.getColumnIndex("hymnal_number"));
        String author = cursor.getString(cursor.getColumnIndex("hymnal_author"));
        String releaseDate = cursor.getString(cursor.getColumnIndex("hymnal_release_date"));
        String bookCoverId = cursor.getString(cursor.getColumnIndex("hymnal_cover_id"));
        String themeId = cursor.getString(cursor.getColumnIndex("hymnal_theme_id"));
        String subthemeId = cursor.getString(cursor.getColumnIndex("hymnal_subtheme_id"));

        // Collect the distinct favorite ids this hymn belongs to
        FavoriteDao favoriteDao = new FavoriteDao(context);
        // If the favorites query fails, keys stays empty and the hymn is still built, only with no
        // favorite ids.
        List<String> keys = new ArrayList<>();
        Cursor favoriteCursor = null;
        try {
            String favoriteSelection = "fh_hymnal_id = " + id;
            // A set is used so that a favorite id found on several rows for this hymn appears only
            // once.
            HashSet<String> favoriteIds = new HashSet<>();
            String[] favoriteProjection = m.f.b.e.a.g.c();
            // The query goes straight through FavoriteDao's resolver field rather than a
            // FavoriteDao method, and matches rows on fh_hymnal_id.
            favoriteCursor = favoriteDao.resolver.query(FavoritesHymnalsTable.CONTENT_URI, favoriteProjection,
                    favoriteSelection, null, null);
            if (favoriteCursor != null && favoriteCursor.moveToFirst()) {
                do {
                    favoriteIds.add(favoriteCursor.getString(favoriteCursor.getColumnIndex("fh_favorite_id")));
                } while (favoriteCursor.moveToNext());
            }
            keys = new ArrayList<>(favoriteIds);
        } catch (Exception e) {
            LogUtils.log(FavoriteDao.TAG, Log.ERROR, e, new Object[0]);
        } finally {
            if (favoriteCursor != null) { favoriteCursor.close(); }
        }

        // The book supplies the title, short title, language, colors and tunes-repeat value, which
        // the hymn row does not store.
        Book book = new BookDao(context).findByCoverId(bookCoverId);
        Hymn hymn = new Hymn(id, title, number, author, bookCoverId, book.getTitle(), book.getShortTitle(),
                book.getLanguage(), themeId, subthemeId, releaseDate, book.getToolbarColor(), book.getStatusbarColor(),
                book.getTunesRepeat(), new HashSet<>(keys));
	    // These setters overwrite the constructor's values with the book's own title and cover id.
	    hymn.setBookTitle(book.getTitle());
	    hymn.setBookCoverId(book.getCoverId());

        FileFormat jsonFormat = FileFormat.JSON;
        // The lyric path is the book path, then a folder named after the JSON extension, then the
        // number plus that extension. With path P, extension E and number 12, the path is
        // P/E/12.E, using the platform separator.
        hymn.setLyric(book.getPath() + File.separator + jsonFormat.getExtension() + File.separator + hymn.getNumber() + "." + jsonFormat.getExtension());

	    // An audio path is set only for books with tunes, in the same layout but using the book's
	    // tunes format.
	    if (book.hasTunes()) {
            FileFormat tunesFormat = book.getTunesFormat();
		    hymn.setAudio(book.getPath() + File.separator + tunesFormat.getExtension() + File.separator + hymn.getNumber() + "." + tunesFormat.getExtension());
	    }

        return hymn;
    }

    /**
     * Returns 1 on success, or 0 when an Exception was caught, logged and reported; an Error is
     * rethrown after the database is closed.
     */
    public int deleteByCoverId(String coverId, boolean isAlsoDeleteFavorite) {
        boolean success = true;

        DatabaseHelper dbh = new DatabaseHelper(context);
        SQLiteDatabase t = null;
        try {
            t = dbh.getReadableDatabase();
            // Favorites are removed before the hymn rows. If that step throws, the DELETE below
            // never runs and 0 is returned.
            if (isAlsoDeleteFavorite) {
                FavoriteDao favoriteDao = new FavoriteDao(context);
                favoriteDao.deleteBookHymnals(coverId, isAlsoDeleteFavorite);
            }
            t.execSQL("DELETE FROM hymnals WHERE hymnal_cover_id = ?", new Object[] { coverId });
        } catch (Throwable th1) {
            try {
                throw th1;
            } catch (Throwable th2) {
                if (t != null) {
                    try {
                        t.close();
                    } catch (Throwable th) {
                    }
                }
                try {
                    throw th2;
                } catch (Exception e) {
                    LogUtils.logError(TAG, e.getMessage());
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                    success = false;
                    return success ? 1 : 0;
                }
            }
        }

        // On the normal path the database is closed here, and a failure while closing still yields
        // 0.
        if (t != null) {
            try {
                t.close();
            } catch (Exception e) {
                LogUtils.logError(TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                success = false;
            }
        }
        return success ? 1 : 0;
    }

}
