package core.sync.base;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.prefs.AppPreferences;
import app.support.LogUtils;
import app.support.UserSync;
import app.ui.callbacks.DownloadCallback;

/**
 * Job run for a scheduled sync: it re-reads the user's premium status from the account database,
 * stores it, and finishes the job when the answer has arrived.
 */
public class BaseSyncService extends JobService {
    public static final String TAG = LogUtils.buildTag(BaseSyncService.class.getSimpleName());

    @Override
    public boolean onStartJob(final JobParameters params) {
        UserSync.fetchPremiumStatus(new DownloadCallback() {
            @Override
            public void onSuccess(Boolean uploads) {
            }

            @Override
            public void onFailure(Boolean isPremium, Exception e) {
                // A null exception means the remote list was read.
                if (e == null) {
                    AppPreferences.setUserPremium(isPremium);
                } else {
                    LogUtils.logError(TAG, e.getMessage());
                }
                jobFinished(params, false);
            }

            @Override
            public void onCancel(Boolean uploads) {
            }

            @Override
            public void onProgressChanged(Boolean uploads) {
            }
        });
        // The answer comes back asynchronously; jobFinished ends the job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
