/*
 * Posts download progress for a book as a notification under a fixed id. The constructor stores
 * the id, group key and context and reads the downloading and completed titles. updateProgress
 * writes the given values and the downloading title into the builder and posts the result through
 * the manager.
 */
package app.ui.library;

import android.app.NotificationManager;
import android.content.Context;

import com.ellalor.App;
import com.ellalor.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import k.i.h.k_2;


import app.support.LogUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

@SuppressWarnings("ConstantConditions")
public class BookDownloadNotification {
    public static final String TAG = LogUtils.buildTag(BookDownloadNotification.class.getSimpleName());
    public final String groupKey;
    public final int notificationId;
    public String completedTitle, downloadingTitle;
    public Class<?> serviceClass;
    public Class<?> targetClass;
    public final Context context;
    /**
     * The constructor sets neither the builder nor the manager; both must be assigned before
     * updateProgress, or the NullPointerException is caught and only logged.
     */
    public k_2 notificationBuilder;
    public NotificationManager notificationManager;

    public BookDownloadNotification(Context context, int id, String groupKey) {
        this.notificationId = id;
        this.groupKey = groupKey;
        this.context = context;

        downloadingTitle = App.instance.getString(R.string.sh_library_notifications_downloading_title);
        completedTitle = App.instance.getString(R.string.sh_library_notifications_download_completed_title);
    }

    public void updateProgress(int progressMax, int progress, boolean indeterminate) {
        try {
            notificationBuilder.u = progressMax;
            notificationBuilder.v = progress;
            notificationBuilder.w = indeterminate;
            notificationBuilder.a(downloadingTitle);
            notificationManager.notify(notificationId, notificationBuilder.a());
        } catch (Exception e) {
            LogUtils.logError(TAG, e.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(e));
        }
    }

}
