/*
 * Fetches the files of one book one after another into a local folder, unpacks any zip file, and
 * finishes the book once the queue is empty. The constructor queues the meta file and the cover
 * image. It adds the JSON zip only when the entry is active and its language equals the current
 * app language. processNext polls one name, and the callback it passes to a_6 calls processNext
 * again, so only one fetch runs at a time. When the queue is empty and a store is present, stage
 * picks one of two endings: activate and save the book through BookStatusTask, or hand control
 * back to bookStore.downloadNext.
 */
package app.download;

import com.ellalor.model.Book;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import m.f.a.b.m.f;
import m.f.d.e0.s_2;
import m.f.d.e0.t_2;

import app.data.LibraryManager;
import app.data.Repository;
import app.library.BookEntry;
import app.library.model.ActivationState;
import app.library.model.DetailLevel;
import app.prefs.AppPreferences;
import app.support.FileUtils;
import app.support.LogUtils;
import app.support.UserSync;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class BookDownloadQueue {
	public static String TAG = LogUtils.buildTag(BookDownloadQueue.class.getSimpleName());
	public BookEntry book;
	/**
	 * Holds names relative to bucketRef; insertion order is download order, and an empty queue
	 * means this book's files are done.
	 */
	public Queue<String> pending = new LinkedList<>();
	public m.f.d.e0.x bucketRef;
	public File folder;

	/**
	 * Only its ordinal is read: ordinal 1 selects the activation ending, and any other value
	 * defers to bookStore.downloadNext.
	 */
	public DetailLevel stage = DetailLevel.DETAILS;
	public BookDownloadStarter holder;
	public LibraryManager bookStore;

	public BookDownloadQueue(BookEntry bucketBook, File destination, LibraryManager downloader) {
		book = bucketBook;
		folder = destination;
		bookStore = downloader;

		String code = AppPreferences.getCurrentLanguage();
		t_2 storage = t_2.b("gs://storage-bucket.example");
		// With a null entry the queue stays empty and bucketRef stays null, so the first
		// processNext goes straight to the finishing branch.
		if (bucketBook != null) {
			bucketRef = storage.a(bucketBook.bucketRoot);
			pending.add(bucketBook.meta);
			pending.add(bucketBook.image);
			if (bucketBook.active && code.equals(bucketBook.language)) {
				pending.add(bucketBook.jsonZip);
			}
		}

	}

	public final void processNext() {
		String fileName = pending.poll();

		if (fileName != null) {
			m.f.d.e0.x ref = bucketRef.a(fileName);
			File destFile = new File(folder, fileName);
			destFile = FileUtils.createFileIfAbsent(destFile);

			// The lambda needs an effectively final reference to the file that was handed to the y
			// task.
			final File oldDest = destFile;
			m.f.d.e0.y refTask = ref.a(destFile);
			refTask.a_6((f<s_2.a>) task -> {
				// a Library download cancelled meanwhile (the book is no longer DOWNLOADING) stops here
				if (holder != null && isCancelled()) {
					return;
				}
				// A zip is unpacked into a directory derived from its own path, after any old
				// contents there are removed, and the archive is deleted afterwards.
				if (FileUtils.getFileExtension(oldDest.getName()).equals("zip")) {
					try {
						String destPath = FileUtils.getSanitizedPath(oldDest.getAbsolutePath());
						FileUtils.deletePath(destPath);
						FileUtils.unzip(oldDest, destPath);
						FileUtils.deleteFile(oldDest);
					} catch (Exception err) {
						LogUtils.logError(TAG, err.getMessage());
						if (holder != null) {
							holder.listener.onBookAction(holder.item, err.getMessage());
						} else if (bookStore != null) {
							bookStore.onLibraryDownloadFailed(err);
						}
						// Returning here ends the chain, so the files still queued are never
						// fetched after a failed unpack.
						return;
					}
				}

				// Recursing from the callback is what keeps exactly one fetch in flight per queue.
				processNext();
			});

			// Failures go to the holder, or without one to the store's library download.
			refTask.a_7(e -> {
				if (holder != null) {
					holder.listener.onBookAction(holder.item, e.getMessage());
				} else if (bookStore != null) {
					bookStore.onLibraryDownloadFailed(e);
				}
			});
		} else if (bookStore != null) {
			// second declared stage
			if (stage.ordinal() == 1) {
				try {
					// If loading or starting the task throws, the error is logged and the refresh
					// below still runs.
					Book loaded = bookStore.loadBook(book);
					loaded.setStatus(ActivationState.ACTIVATED);
					new BookStatusTask(loaded, true, holder).execute(new Void[]{null, null});
				} catch (Exception e1) {
					FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e1));
					LogUtils.logError(LibraryManager.TAG, e1.getMessage());
				}
				holder.listener.onRefresh();

				// holder.book is the Repository record that BookDownloadStarter.startDownload
				// looked up, so favorites follow that record's language.
				Book b = holder.book;
				if (b != null) {
					UserSync.syncFavoritesForLanguage(b.getLanguage(), null);
				}

			} else {
				bookStore.downloadNext();
			}
		}
	}

	/** The book of this Library download was cancelled or deleted (DataLoadTask deactivates it). */
	private boolean isCancelled() {
		Book stored = Repository.getBookByCoverId(holder.item.coverId);
		return stored == null || stored.getStatus() != ActivationState.DOWNLOADING;
	}
}
