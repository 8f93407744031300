/*
 * Rebuilds the library database in the background. Every table and index is dropped and the schema
 * is recreated through DatabaseHelper.onCreate. Each installed book's JSON meta file is then read
 * from the data directory and inserted again through the book DAO. The dbReset preference flag is
 * set at the start and cleared once all inserts are done. The listener supplies the Context, hears
 * onSectionChanged for each inserted book, and finally receives the rebuilt books through
 * onBooksSelected on the main thread.
 */
package app.download;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ellalor.App;
import com.ellalor.model.Book;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.AppPreferences;
import app.data.DatabaseHelper;
import app.data.LibraryManager;
import app.data.Repository;
import app.data.dao.BookDao;
import app.data.dao.ThemeDao;
import app.db.contract.BooksTable;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.FavoritesTable;
import app.db.contract.HymnalsTable;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListEntriesTable;
import app.db.contract.SongListsTable;
import app.db.contract.SubthemesTable;
import app.db.contract.ThemesTable;
import app.library.BookEntry;
import app.library.model.ActivationState;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LogUtils;
import app.ui.callbacks.BookActionListener;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DatabaseRebuildTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Filled by doInBackground with the books that were read for insertion; read by onPostExecute.
     */
    public List<Book> books;
    public BookActionListener listener;

    /**
     * The listener is stored before the check, and a null listener makes construction fail with an
     * Exception, so every later call on listener can assume it is set.
     */
    public DatabaseRebuildTask(BookActionListener listener) throws Exception {
        this.listener = listener;
        if (listener == null) {
            throw new Exception("LibraryDownloadLister is required");
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Raised before any table is dropped and lowered only after the last insert, so the flag
        // stays set for the whole rebuild.
        AppPreferences.setDbReset(true);
        DatabaseHelper dbHelper = new DatabaseHelper(listener.getContext());
        LibraryManager lm = new LibraryManager(listener.getContext());

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // For each table the contract class's drop method is called, and then the table and its
        // index are dropped by name with IF EXISTS, so a table or index that is already missing
        // raises no error.
        BooksTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS books");
        db.execSQL("DROP INDEX IF EXISTS idxBook_coverId");

        ThemesTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS themes");
        db.execSQL("DROP INDEX IF EXISTS idxTheme_title");

        SubthemesTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS subthemes");
        db.execSQL("DROP INDEX IF EXISTS idxSubtheme_title");

        HymnalsTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS hymnals");
        db.execSQL("DROP INDEX IF EXISTS idxHymnals_number_title");

        FavoritesTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS favorites");

        FavoritesHymnalsTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS favorites_hymnals");
        db.execSQL("DROP INDEX IF EXISTS idxfavhymn");

        RecentsHymnalsTable.dropTableSql();
        db.execSQL("DROP TABLE IF EXISTS recents_hymnals");
        db.execSQL("DROP TABLE IF EXISTS recents_hymnals");

        SongListEntriesTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS song_list_entries");
        db.execSQL("DROP INDEX IF EXISTS idxsle");

        SongListsTable.dropTable();
        db.execSQL("DROP TABLE IF EXISTS song_lists");

        // Recreates the empty schema on the same handle. The handle is closed before any book is
        // inserted, because the inserts below go through Repository.getBookDao().
        dbHelper.onCreate(db);
        dbHelper.close();

        List<Book> installedBooks = new ArrayList<>();
        // A failure reading a book's metadata skips only that book. Books read before and after it
        // are still inserted.
        try {
            // Copied into a list so it can be sorted; Collections.sort uses BookEntry's natural
            // ordering, which sets the insert order. A failure here or in the sort ends reading,
            // but the books already collected are still inserted.
            ArrayList<BookEntry> buckets = new ArrayList<>(lm.getBooks().values());
            LogUtils.logInfo(LibraryManager.TAG, "buckets size() == " + buckets.size());
            Collections.sort(buckets);
            for (BookEntry bookEntry : buckets) {
                try {
                    File dataDir = new File(AppUtils.getDataDir(), bookEntry.language);
                    // Example: language en, name hymns and meta book.json give <data
                    // dir>/en/hymns/book.json, and setPath then stores <data dir>/en/hymns.
                    File metaFile = new File(dataDir, bookEntry.name + File.separator + bookEntry.meta);
                    String jsonMeta = FileUtils.readFileToString(metaFile);
                    Book installedBook = new Gson().fromJson(jsonMeta, Book.class);
                    // Only books in the current language stay active
                    if (!AppPreferences.getCurrentLanguage().equals(bookEntry.language)) {
                        installedBook.setStatus(ActivationState.DEACTIVATED);
                    }
                    installedBook.setPath(metaFile.getParent());
                    installedBooks.add(installedBook);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
                    LogUtils.logError(LibraryManager.TAG, ex.getMessage());
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
            LogUtils.logError(LibraryManager.TAG, ex.getMessage());
        }
        books = installedBooks;
        // Cleared after the schema is recreated and before inserting, so nothing the DAOs cached
        // from the dropped tables is served again.
        BookDao.cache.clear();
        ThemeDao.cache.clear();

        for (Book book : books) {
            Repository.getBookDao().insertBook(book);
            // Reports one step per inserted book, always with the value 1.
            listener.onSectionChanged(1);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor = prefs.edit();
        // Records the language the database was built for; apply() writes asynchronously.
        editor.putString("sh_prefs_latest_language_key",
                AppPreferences.getCurrentLanguage());
        editor.apply();
        AppPreferences.setDbReset(false);
        AppPreferences.updateLastCheckTime();
        AppPreferences.setDataUpdateAvailable(false);
        // The result is always true; failures while reading books are only logged.
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The Boolean result is not read. books is null only if doInBackground never assigned it,
        // and in that case an empty array is passed.
        listener.onBooksSelected(books == null ? new Book[0] : books.toArray(new Book[books.size()]));
    }
}
