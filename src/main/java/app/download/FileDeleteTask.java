/*
 * Clears the contents of each directory passed to execute on a worker thread, then reports back
 * through onTunesDeleted on the main thread.
 */
package app.download;

import android.os.AsyncTask;

import java.io.File;

import app.support.FileUtils;
import app.ui.callbacks.ThemeItemCallbacks;

public class FileDeleteTask extends AsyncTask {

	public final ThemeItemCallbacks listener;
	public String tag;

	public FileDeleteTask(ThemeItemCallbacks listener, String tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public Object doInBackground(Object[] params) {
		// Callers pass File arguments through the raw execute(Object...), so the array is an Object[].
		for (Object f : params) {
			try {
				// A failure for one argument is swallowed and the loop goes on, so the result is
				// true whatever happened; a non-File argument fails the cast and is skipped the
				// same way.
				FileUtils.deleteChildren((File) f);
			} catch (Exception ignored) {
			}
		}

		return true;
	}

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute((Boolean) result);
		if (listener != null) {
			listener.onTunesDeleted(this);
		}
	}
}
