package app.data;

import android.content.Context;

import com.ellalor.model.Book;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.download.BookDownloadQueue;
import app.download.BookDownloadStarter;
import app.download.LibraryUpdater;
import app.library.BookBucket;
import app.library.BookEntry;
import app.library.LibraryMeta;
import app.library.model.DetailLevel;
import app.prefs.AppPreferences;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LogUtils;
import app.ui.callbacks.BookActionListener;
import m.f.d.e0.s_2;

/**
 * The local library: the catalogue file (LibraryMeta) and each book's folder under rootDir,
 * <rootDir>/<language>/<name>. It downloads the books of the catalogue one after another,
 * reporting to downloadView, and loads a downloaded book.
 */
public class LibraryManager {

    public static final String TAG = LogUtils.buildTag(LibraryManager.class.getSimpleName());

    public Context context;
    public File rootDir;
    public File metaFile;
    /**
     * Gets the progress: onPageChanged adds to the number of files, onSectionChanged counts
     * downloaded files, onTitleChanged reports an error and onStateChanged the end.
     */
    public BookActionListener downloadView;

    /**
     * The catalogue's books keyed by cover id, e.g. "en_sda1_book". Read from metaFile on first use.
     */
    public Map<String, BookEntry> books;
    public Queue<BookDownloadQueue> pendingBooks = new LinkedList<>();
    public BookDownloadQueue current;
    public int currentFiles;

    public LibraryManager(Context context) {
        this.context = context;
        this.rootDir = FileUtils.ensureDirectory(new File(context.getFilesDir(), "data"));
        // The local copy keeps one name whichever catalogue (release or "_pro") was downloaded into
        // it, as DataProcessActivity.startDownload names it.
        this.metaFile = new File(rootDir, "library_meta_release.json");
    }

    /**
     * Folder of the books of the current language.
     */
    public static File getLibraryDir(Context context) {
        return new File(new File(context.getFilesDir(), "data"), AppPreferences.getCurrentLanguage());
    }

    /**
     * Deletes every downloaded file: the catalogue and all books.
     */
    public static void deleteLibraryData() {
        FileUtils.deleteFile(AppUtils.getDataDir());
    }

    public static void ignoreException(Exception e) {
        LogUtils.logError(TAG, e.getMessage());
    }

    public File getBookDir(BookEntry entry) {
        return new File(rootDir, entry.language + File.separator + entry.name);
    }

    public Map<String, BookEntry> getBooks() {
        if (books == null) {
            try {
                books = readBooks(metaFile);
            } catch (IOException e) {
                LogUtils.logError(TAG, e.getMessage());
                return new HashMap<>();
            }
        }
        return books;
    }

    public Map<String, BookEntry> readBooks(File file) throws IOException {
        LibraryMeta meta = new Gson().fromJson(FileUtils.readFileToString(file), LibraryMeta.class);
        Map<String, BookEntry> entries = new HashMap<>();
        for (BookBucket bucket : meta.buckets.values()) {
            for (BookEntry entry : bucket.bookElements) {
                entries.put(entry.language + "_" + entry.name + "_book", entry);
            }
        }
        return entries;
    }

    /**
     * Reads a downloaded book from its meta file. Its path is the book's folder.
     */
    public Book loadBook(BookEntry entry) throws IOException {
        File bookDir = getBookDir(entry);
        String json = FileUtils.readFileToString(new File(bookDir, entry.meta));
        Book book = new Gson().fromJson(json, Book.class);
        book.setPath(bookDir.getAbsolutePath());
        return book;
    }

    /**
     * Queues every book of the catalogue file, in catalogue order, and starts the downloads.
     */
    public void loadLibrary(File file) {
        // A retry after a failed book goes on from that book; the rest are queued and counted.
        if (current != null) {
            current = new BookDownloadQueue(current.book, current.folder, this);
            current.processNext();
            return;
        }
        try {
            books = readBooks(file);
        } catch (Exception e) {
            onLibraryDownloadFailed(e);
            return;
        }
        List<BookEntry> entries = new ArrayList<>(books.values());
        Collections.sort(entries);
        int totalFiles = 0;
        for (BookEntry entry : entries) {
            BookDownloadQueue queue = new BookDownloadQueue(entry, getBookDir(entry), this);
            totalFiles += queue.pending.size();
            pendingBooks.add(queue);
        }
        downloadView.onPageChanged(totalFiles);
        downloadNext();
    }

    public void onLibraryDownloaded(File file, s_2.a snapshot) {
        loadLibrary(file);
    }

    public void onLibraryDownloadFailed(Exception e) {
        LogUtils.logError(TAG, e.getMessage());
        downloadView.onTitleChanged(e.getMessage());
    }

    public void onMetaDownloadFailed(Exception e) {
        LibraryUpdater.onMetaDownloadFailed(e);
    }

    /**
     * Called by each book's queue when its files are in. Starts the next book, or tells
     * downloadView that all are done.
     */
    public void downloadNext() {
        if (current != null) {
            downloadView.onSectionChanged(currentFiles);
        }
        current = pendingBooks.poll();
        if (current == null) {
            downloadView.onStateChanged(Boolean.TRUE, Boolean.FALSE);
            return;
        }
        currentFiles = current.pending.size();
        current.processNext();
    }

    /**
     * Downloads one book with its lyrics, once the catalogue file is fresh. The queue then saves
     * the book as activated through the starter.
     */
    public void startBookDownload(String id, BookDownloadStarter starter, s_2.a snapshot) {
        books = null;
        BookEntry entry = getBooks().get(id);
        if (entry == null) {
            onMetaDownloadFailed(new Exception("No book " + id + " in the library"));
            return;
        }
        BookDownloadQueue queue = new BookDownloadQueue(entry, getBookDir(entry), this);
        queue.holder = starter;
        queue.stage = DetailLevel.COMPLETE;
        if (!queue.pending.contains(entry.jsonZip)) {
            queue.pending.add(entry.jsonZip);
        }
        queue.processNext();
    }

    public void deleteBook(String id, s_2.a snapshot) {
        books = null;
        deleteBookZips(id);
    }

    /**
     * Deletes what came from the book's zips (lyrics and tunes). The meta file and the cover stay,
     * so the book can still be listed and downloaded again.
     */
    public void deleteBookZips(String id) {
        BookEntry entry = getBooks().get(id);
        if (entry == null) {
            return;
        }
        File bookDir = getBookDir(entry);
        for (String zip : new String[] {entry.jsonZip, entry.midZip, entry.mp3Zip}) {
            if (zip != null) {
                File zipFile = new File(bookDir, zip);
                FileUtils.deleteFile(zipFile);
                FileUtils.deletePath(FileUtils.getSanitizedPath(zipFile.getAbsolutePath()));
            }
        }
    }

}
