/*
 * Runs on the given handler to refresh the activity, recreate it and recolor its drawer for the
 * current theme: the dark hymnal color for a dark theme, white otherwise.
 */
package app.ui;

import android.os.Handler;

import com.ellalor.R;
import com.ellalor.activities.BaseActivity;

import app.db.contract.RecentsHymnalsTable;
import app.support.AppActions;

/**
 * Refreshes the activity and applies the current theme to its drawer background
 */
public class ThemeBackgroundUpdater implements Runnable {

    private final BaseActivity activity;
    private final Handler handler;

    public ThemeBackgroundUpdater(BaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.refreshContent();
        AppActions.recreateActivity(activity);
        // Both the drawer and its inner view o must exist; otherwise the recolor is skipped while
        // the refresh and recreate still happen.
        if (activity.drawer != null && activity.drawer.a.o != null) {
            int color = AppActions.isDarkTheme(activity) ? R.color.sh_hymnal_theme_dark : R.color.md_white_1000;
            activity.drawer.a.o.setBackgroundResource(color);
            activity.drawer.a.C.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(color));
        }
        // Drops any pending posts of this runnable from the handler so it does not run again.
        handler.removeCallbacks(this);
    }
}
