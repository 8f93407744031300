/*
 * Records a hymn in the history repository when run, ignoring any exception from that call. It
 * then removes itself from the given handler, so a pending post of this same instance is dropped.
 */
package app.settings.reading;

import android.os.Handler;

import com.ellalor.model.Hymn;

import app.data.Repository;

public class HymnCacheRunnable implements Runnable {
    public final Hymn hymn;
    public final Handler handler;

    public HymnCacheRunnable(HymnReaderPresenter presenter, Hymn hymn, Handler handler) {
        this.hymn = hymn;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Repository.recordHistory(hymn);
        } catch (Exception e) {
            // ignored
        }
        this.handler.removeCallbacks(this);
    }
}
