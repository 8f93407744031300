/*
 * Removes a downloaded book on a worker thread and deactivates its stored record, then cancels its
 * notification and refreshes the list. If the meta file exists, the book's zips are deleted at
 * once. Otherwise the meta file is fetched first, and its a_6 callback calls manager.deleteBook.
 * Deactivation runs right after either path, without waiting for that fetch.
 */
package app.download;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.ellalor.App;

import m.f.a.b.m.f;
import m.f.d.e0.s_2;
import m.f.d.e0.t_2;

import app.data.LibraryManager;
import app.data.Repository;
import app.data.dao.BookDao;
import app.prefs.AppPreferences;
import app.ui.callbacks.LibraryBookListener;

public class DataLoadTask extends AsyncTask {
	public LibraryBookListener listener;
	public String bookId;

	public DataLoadTask(LibraryBookListener l, String id) {
		super();
		listener = l;
		bookId = id;
	}

	@Override
	public Object doInBackground(Object[] params) {
		// The favorite organization language is cleared on every removal, before any file work.
		AppPreferences.setFavoriteOrganizationLang(null);
		LibraryManager manager = new LibraryManager(App.instance);
        String id = bookId;

        if (manager.metaFile.exists()) {
            manager.deleteBookZips(id);
        } else {
            // download the meta file first when it is missing
            t_2 storage = t_2.b("gs://storage-bucket.example");
            m.f.d.e0.x ref = storage.a("data/" + AppPreferences.getMetaReleaseFileName());
            m.f.d.e0.y refTask = ref.a(manager.metaFile);
            // Here listener is the callback's argument, which shadows the field, so deleteBook
            // receives that argument and not the LibraryBookListener.
            refTask.a_6((f<s_2.a>) listener -> manager.deleteBook(id, listener));
            refTask.a_7(LibraryManager::ignoreException);
        }
		BookDao dao = Repository.getBookDao();
		dao.deactivate(dao.findByCoverId(bookId));
		return null;
	}

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute((Boolean) result);
		NotificationManager manager = (NotificationManager) listener.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			try {
				// The id used is bookId.hashCode(), so only a notification posted under that id is
				// removed.
				manager.cancel(bookId.hashCode());
			} catch(Exception bug) {
				bug.printStackTrace();
			}
			// The refresh runs only when the service lookup returned a manager.
			listener.onRefresh();
		}
	}
}
