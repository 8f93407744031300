/*
 * Refreshes chosen files of an installed book. Each file is fetched into cacheDir. A zip is then
 * unpacked into a directory derived from the matching localDir path. Any other file replaces the
 * local copy: that copy is deleted, and both files are handed to m.f.b.c.i.b. The constructor
 * queues the cover, JSON zip, MIDI zip and meta file according to udpateTargets, with ALL
 * selecting all four. processNext chains through the queue from its a_6 callback. Once the queue
 * is empty, it can reload the book and then calls processNextBook on the LibraryUpdater held in
 * callback, which both that step and onTaskFailed cast to.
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
import app.library.model.FileType;
import app.support.FileUtils;
import app.support.LogUtils;
import app.support.UserSync;
import app.ui.callbacks.ActionMarker;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class BookUpdater {
	public static String TAG = LogUtils.buildTag(BookUpdater.class.getSimpleName());
	public Queue<String> pending = new LinkedList<>();
	public m.f.d.e0.x bucketRef;
	public File localDir, cacheDir;
	public BookEntry book;
	public ActionMarker callback;
	/**
	 * The constructor leaves this null; the reload-and-save step runs only when it equals DETAILS,
	 * so a caller must set it for that step to happen.
	 */
	public DetailLevel stage;

	public BookUpdater(BookEntry bucketBook, File destination, File cache, ActionMarker holder) {
		t_2 storage = t_2.b("gs://storage-bucket.example");
		bucketRef = storage.a(bucketBook.bucketRoot);
		localDir = destination;
		cacheDir = cache;
		book = bucketBook;
		callback = holder;

		// The queue order is always cover, JSON, MIDI, meta, whatever order the targets were given
		// in.
		if (bucketBook.udpateTargets.contains(FileType.COVER) || bucketBook.udpateTargets.contains(FileType.ALL)) {
			pending.add(bucketBook.image);
		}

		if (bucketBook.udpateTargets.contains(FileType.JSON) || bucketBook.udpateTargets.contains(FileType.ALL)) {
			pending.add(bucketBook.jsonZip);
		}


		if (bucketBook.udpateTargets.contains(FileType.MIDI) || bucketBook.udpateTargets.contains(FileType.ALL)) {
			pending.add(bucketBook.midZip);
		}

		if (bucketBook.udpateTargets.contains(FileType.META) || bucketBook.udpateTargets.contains(FileType.ALL)) {
			pending.add(bucketBook.meta);
		}
	}

	public final void processNext() {
		String fileName = pending.poll();

		if (fileName != null) {
			m.f.d.e0.x ref = bucketRef.a(fileName);
			// Both paths use the same file name: destFile is the final location, and bookDest is
			// the cache file that receives the fetch.
			File destFile = FileUtils.createFileIfAbsent(new File(localDir, fileName));
			File bookDest = FileUtils.createFileIfAbsent(new File(cacheDir, fileName));

			m.f.d.e0.y task = ref.a(bookDest);
			task.a_6((f<s_2.a>) listener -> {
				try {
					if (FileUtils.getFileExtension(bookDest.getName()).equals("zip")) {
						String destPath = FileUtils.getSanitizedPath(destFile.getAbsolutePath());
						FileUtils.deletePath(destPath);
						FileUtils.unzip(bookDest, destPath);
						FileUtils.deleteFile(bookDest);
					} else if (!bookDest.exists()) {
						bookDest.getAbsolutePath();
					} else if (destFile != null) {
						destFile.exists();
						try {
							FileUtils.deleteFile(destFile);
							m.f.b.c.i.b(bookDest, destFile);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception err) {
					FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(err));
					LogUtils.logError(TAG, err.getMessage());
				}

				processNext();
			});
			// With a null callback nothing is reported, and the chain stops because this callback
			// does not call processNext.
			task.a_7(e -> {
				if (callback != null) {
					onTaskFailed(e);
				}
			});

		} else if (callback != null) {

			if (stage == DetailLevel.DETAILS) {
				LibraryManager manager = new LibraryManager(((LibraryUpdater) callback).context);
				try {
					Book loaded = manager.loadBook(book);
					Book stored = Repository.getBookByCoverId(loaded.getCoverId());
					// The reloaded book keeps the status of its stored record, so an update never
					// changes activation; a book with no record becomes DEACTIVATED.
					loaded.setStatus(stored != null ? stored.getStatus() : ActivationState.DEACTIVATED);
					Repository.saveBook(loaded, false);
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
					LogUtils.logError(LibraryManager.TAG, e.getMessage());
				}

				UserSync.syncFavoritesForLanguage(book.language, null);
			}

			((LibraryUpdater) callback).processNextBook();
		}

	}

	public void onTaskFailed(Exception e) {
		FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
		((LibraryUpdater) callback).onUpdateFailed(e.getMessage());
	}
}
