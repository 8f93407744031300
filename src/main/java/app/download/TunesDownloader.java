/*
 * Downloads the tunes of one book and reports the outcome through ThemeItemCallbacks. prepareBook
 * must run before startDownload. startDownload checks connectivity and the bucket entry, marks the
 * tunes DOWNLOADING, and then takes one of three routes: a single media item, a book-wide MIDI or
 * MP3 zip through downloadFile, or one file per hymn through downloadNextHymn with a progress
 * notification. downloadNextHymn polls pendingHymns and chains itself from each fetch's a_6
 * callback, skipping files already on disk, until the queue is empty and the tunes are marked
 * DOWNLOADED. cancelled is checked in those callbacks, after a fetch ends.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.activities.HomeActivity;
import com.ellalor.model.Book;
import com.ellalor.model.Hymn;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.AbstractMap;
import java.util.LinkedList;

import k.i.h.k_2;
import k.i.h.s_2;

import m.f.a.b.m.f;
import m.f.d.e0.t_2;

import app.data.LibraryManager;
import app.data.Repository;
import app.library.BookEntry;
import app.library.Tune;
import app.library.model.DownloadState;
import app.support.AppUtils;
import app.support.FileUtils;
import app.support.LogUtils;
import app.ui.callbacks.ThemeItemCallbacks;
import app.ui.library.BookDownloadNotification;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class TunesDownloader {
    public static String TAG = LogUtils.buildTag(TunesDownloader.class.getSimpleName());
    public ThemeItemCallbacks listener;
    public Book book;
    public Tune mediaItem;

    public String getCoverId() {
        return book.getCoverId();
    }

    public boolean active;
    public BookEntry bookInfo;
    /**
     * Filled only on the per-hymn route and drained by downloadNextHymn; a failed fetch leaves the
     * rest of the hymns here.
     */
    public LinkedList<Hymn> pendingHymns = new LinkedList<>();
    public LibraryManager bookStore;
    public t_2 storage;
    public BookDownloadNotification notifier;
    /**
     * Checked only inside the a_6 callbacks, so it takes effect once the current fetch finishes.
     */
    public boolean cancelled = false;
    /** startDownload runs on a worker thread; toasts and the end of a download go to the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public TunesDownloader(ThemeItemCallbacks listener) {
        this.listener = listener;
        bookStore = new LibraryManager(listener.getContext());
        storage = t_2.b("gs://storage-bucket.example");
    }

    /**
     * Looks up the book and its bucket entry; startDownload marks the tunes DOWNLOADING. Clearing
     * active means the single-item branch runs only if a caller sets it again afterwards.
     */
    public TunesDownloader prepareBook(String coverId) {
        Book book = Repository.getBookByCoverId(coverId);
        book.getCoverId();
        bookInfo = bookStore.getBooks().get(book.getCoverId());
        active = false;
        this.book = book;
        return this;
    }

    public void startDownload() {

        if (AppUtils.isOffline()) {
            MAIN.post(() -> Toast.makeText(App.instance, R.string.sh_activities_no_connection_message, Toast.LENGTH_SHORT).show());
            listener.onTunesDownloadFailed(this, "Network connection error");
            return;
        }

        if (bookInfo == null) {
            listener.onTunesDownloadFailed(this, "Empty bucket");
            return;
        }

        // Only a start that goes on marks the tunes DOWNLOADING; a failed one leaves the status.
        if (book != null) {
            book.setTunesStatus(DownloadState.DOWNLOADING);
            Repository.deleteBook(book);
        }

        if (active && mediaItem != null) {
            File dest = new File(mediaItem.source);
            FileUtils.ensureDirectory(dest.getParentFile());
            // The bucket path is the extension used as a folder plus the file name; for example, a
            // source ending in song.mid fetches mid/song.mid.
            downloadFile(dest, FileUtils.getFileExtension(mediaItem.source) + File.separator + dest.getName());
            return;
        }

        // Both branches build the same folder, language/name under the data dir; only the zip name
        // differs, and midZip is preferred when both are set.
        if (AppUtils.isNotEmpty(bookInfo.midZip) || AppUtils.isNotEmpty(bookInfo.mp3Zip)) {
            String zipName;
            String bucketPath;
            if (AppUtils.isNotEmpty(bookInfo.midZip)) {
                zipName = bookInfo.midZip;
                bucketPath = bookInfo.language + File.separator + bookInfo.name;
            } else {
                zipName = bookInfo.mp3Zip;
                bucketPath = bookInfo.language + File.separator + bookInfo.name;
            }

            File destDir = new File(AppUtils.getDataDir(), bucketPath);
            FileUtils.ensureDirectory(destDir);
            File dest = new File(destDir, zipName);
            dest = FileUtils.createFileIfAbsent(dest);
            // zipName is used as the bucket path as is, so it is relative to bookInfo.bucketRoot.
            downloadFile(dest, zipName);
        } else {
            // Per-hymn route: tunes go in a folder named after the tunes format's extension,
            // inside the book's path.
            File dest = new File(book.getPath() + File.separator + book.getTunesFormat().getExtension());
            FileUtils.ensureDirectory(dest);
            pendingHymns.addAll(Repository.findHymns(new AbstractMap.SimpleEntry<>("hymnal_cover_id", book.getCoverId())));
            // The expected count is hymns minus files already present; for example, 120 hymns with
            // 20 files on disk give 100, which is right when every present file belongs to a
            // queued hymn.
            int total = pendingHymns.size() - dest.list().length;
            // The notification id is the title's hashCode, so books with the same title share one
            // notification.
            notifier = new BookDownloadNotification(listener.getContext(), book.getTitle().hashCode(), "Tunes of " + book.getTitle());
            notifier.targetClass = HomeActivity.class;
            notifier.serviceClass = HomeActivity.class;

            try {
                NotificationManager manager = (NotificationManager) notifier.context.getSystemService("notification");
                notifier.notificationManager = manager;
                if (manager != null) {
                    // Any notification already posted under this id is cleared before a new
                    // builder is made.
                    manager.cancel(notifier.notificationId);
                }
                notifier.notificationBuilder = new k_2(notifier.context, "sh_channel_downloads");
                // Channels exist only from API 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("sh_channel_downloads",
                            notifier.context.getString(R.string.sh_library_notifications_channel_download_title), NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(true);
                    notifier.notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                LogUtils.logError(BookDownloadNotification.TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
            }

            try {
                k_2 builder = notifier.notificationBuilder;
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                builder.b(notifier.groupKey);
                builder.a(2, true);
                builder.a(notifier.downloadingTitle);
                builder.a(16, true);
                Intent intent = new Intent(notifier.context, notifier.targetClass);
                s_2 stackBuilder = new s_2(notifier.context);
                stackBuilder.a(new ComponentName(stackBuilder.m, notifier.serviceClass));
                stackBuilder.l.add(intent);
                PendingIntent pendingIntent = stackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
                notifier.notificationBuilder.g = pendingIntent;
                notifier.notificationManager.notify(notifier.notificationId, notifier.notificationBuilder.a());
            } catch (Exception e) {
                LogUtils.logError(BookDownloadNotification.TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
            }

            // Progress starts at 0 of total, and the done counter passed to downloadNextHymn
            // starts at 0 too.
            notifier.updateProgress(total, 0, false);
            downloadNextHymn(0, total);
        }
    }

    /**
     * Downloads path under bucketRoot into dest. A zip is unpacked and then removed. If unpacking
     * fails, the error is logged and reported to the listener as a failure.
     */
    public final void downloadFile(File dest, String path) {
        // Completion goes to onTunesDownloaded straight from the callback; unlike the per-hymn
        // route, this path does not set the tunes status to DOWNLOADED.
        final m.f.d.e0.x hymnalRef = storage.a(bookInfo.bucketRoot);
        final m.f.d.e0.x ref = hymnalRef.a(path);
        final m.f.d.e0.y refTask = ref.a(dest);
        refTask.a_6((f<m.f.d.e0.s_2.a>) task -> {
            // After a cancel the listener is told and the file is not unpacked.
            if (cancelled) {
                listener.onTunesDownloadCancelled(this);
                return;
            }
            if (FileUtils.getFileExtension(dest.getName()).equals("zip")) {
                try {

                    String destPath = FileUtils.getSanitizedPath(dest.getAbsolutePath());
                    FileUtils.deletePath(destPath);
                    FileUtils.unzip(dest, destPath);
                    FileUtils.deleteFile(dest);
                } catch (Exception err) {
                    LogUtils.logError(TAG, err.getMessage());
                    listener.onTunesDownloadFailed(this, "file " + path + " unpacking failed !");
                    return;
                }
            }
            listener.onTunesDownloaded(this);
        });
        // The failure message names the path; for example, a path of x.zip gives "file x.zip
        // download failed !".
        refTask.a_7(e -> listener.onTunesDownloadFailed(this, "file " + path + " download failed !"));
    }

    /**
     * The first argument counts hymns fetched so far, and localTotal carries the expected count
     * computed in startDownload.
     */
    public final void downloadNextHymn(int total, Integer localTotal) {
        Hymn hymn = pendingHymns.poll();
        if (hymn == null) {
            if (book != null) {
                book.setTunesStatus(DownloadState.DOWNLOADED);
                Repository.deleteBook(book);
            }

            BookDownloadNotification notifier = this.notifier;
            try {
                k_2 builder = notifier.notificationBuilder;
                builder.setSmallIcon(R.drawable.ic_notification_logo);
                builder.b(notifier.groupKey);
                builder.a(notifier.completedTitle);
                builder.u = 0;
                builder.v = 0;
                builder.w = false;
                notifier.notificationBuilder.a(2, false);
                notifier.notificationManager.notify(notifier.notificationId, notifier.notificationBuilder.a());
            } catch (Exception e) {
                LogUtils.logError(BookDownloadNotification.TAG, e.getMessage());
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
            }
            // every tune is here: the listener stores the DOWNLOADED status and tells the user
            MAIN.post(() -> listener.onTunesDownloaded(this));
            return;
        }

        File dest = new File(hymn.getAudio());
        // A file already on disk is skipped without raising the counter, which matches
        // startDownload subtracting present files; each skip recurses directly.
        if (dest.exists()) {
            downloadNextHymn(total, localTotal);
            return;
        }

        // For example, a tunes format with extension mp3 and audio file 12.mp3 gives the bucket
        // path mp3/12.mp3 under bucketRoot.
        String path = book.getTunesFormat().getExtension() + "/" + dest.getName();
        final m.f.d.e0.x hymnalRef = storage.a(bookInfo.bucketRoot);
        final m.f.d.e0.x ref = hymnalRef.a(path);

        try {
            final m.f.d.e0.y refTask = ref.a(dest);
            refTask.a_6((f<m.f.d.e0.s_2.a>) task -> {
                if (cancelled) {
                    listener.onTunesDownloadCancelled(this);
                } else {
                    // For example, with 4 of 100 fetched, the title becomes "5/100 tunes
                    // downloaded." and progress moves to 5.
                    int done = total + 1;
                    notifier.downloadingTitle = done + "/" + localTotal + " tunes downloaded.";
                    notifier.updateProgress(localTotal, done, false);
                    downloadNextHymn(done, localTotal);
                }
            });
            // A failed fetch is reported once and ends the chain, with the remaining hymns left in
            // the queue.
            refTask.a_7(e -> listener.onTunesDownloadFailed(this, e.getMessage()));
        } catch (Exception e) {
            // Errors thrown while starting the fetch are reported the same way as a failed fetch.
            listener.onTunesDownloadFailed(this, e.getMessage());
        }
    }
}
