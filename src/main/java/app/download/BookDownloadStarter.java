/*
 * Starts a Library download for one list item. It marks the stored book DOWNLOADING, refreshes the
 * list, then fetches the release meta file into the LibraryManager's metaFile. The a_6 callback
 * hands the cover id and this starter to manager.startBookDownload, so later steps can report back
 * through item and listener, and the a_7 callback goes to onMetaDownloadFailed.
 */
package app.download;

import android.content.Context;

import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.LibraryBookItem;

import m.f.a.b.m.f;
import m.f.d.e0.s_2;
import m.f.d.e0.t_2;

import app.data.LibraryManager;
import app.data.Repository;
import app.library.model.ActivationState;
import app.prefs.AppPreferences;
import app.support.LogUtils;
import app.ui.callbacks.LibraryBookListener;

public class BookDownloadStarter {
    public static final String TAG = LogUtils.buildTag(BookDownloadStarter.class.getSimpleName());
    public final Context context;
    public LibraryBookItem item;
    public Book book;
    public LibraryBookListener listener;

    public BookDownloadStarter(Context c, LibraryBookItem i, LibraryBookListener l) {
        context = c;
        item = i;
        listener = l;
    }

    public void startDownload() {
        book = Repository.getBookByCoverId(item.coverId);
        // BookDownloadQueue.isCancelled compares the stored status with DOWNLOADING, so any later
        // change to it stops that download's chain.
        book.setStatus(ActivationState.DOWNLOADING);
        Repository.deleteBook(book);

        listener.onRefresh();
        LibraryManager manager = new LibraryManager(context);
        String id = item.coverId;

        t_2 storage = t_2.b("gs://storage-bucket.example");
        m.f.d.e0.x ref = storage.a("data/" + AppPreferences.getMetaReleaseFileName());
        m.f.d.e0.y refTask = ref.a(manager.metaFile);
        // Inside this lambda, listener is the callback's argument, which shadows the field, and
        // that argument is what startBookDownload receives.
        refTask.a_6((f<s_2.a>) listener -> manager.startBookDownload(id, this, listener));
        refTask.a_7(manager::onMetaDownloadFailed);
    }
}
