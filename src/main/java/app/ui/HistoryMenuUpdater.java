package app.ui;

import com.ellalor.activities.HistoryActivity;

import app.prefs.AppPreferences;

public class HistoryMenuUpdater implements Runnable {

    private final HistoryActivity activity;

    public HistoryMenuUpdater(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.clearMenuItem != null) {
                activity.historyAdapter.getItemCount();
                boolean isVisible = activity.historyAdapter != null && !activity.historyAdapter.l();
                activity.clearMenuItem.setVisible(isVisible);
                // The hint appears only while the item is visible and the learned flag is still
                // false.
                if (isVisible && !AppPreferences.isHistoryCleanLearning()) {
                    HistoryActivity.showClearHistoryTutorial(activity);//Learning
                }
            }
            // Reposts itself every 150 ms, so visibility keeps following the adapter until an
            // exception or the screen's onDestroy ends the loop.
            activity.handler.postDelayed(this, 150);
        } catch (Exception ignored) {
            activity.handler.removeCallbacks(this);
        }
    }
}
