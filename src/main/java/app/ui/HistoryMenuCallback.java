/*
 * Keeps the history screen's toolbar clear item titled with the clear-all string; both overrides
 * of a set that title, the first after calling mode.a(true).
 */
package app.ui;

import com.ellalor.R;
import com.ellalor.activities.HistoryActivity;

public class HistoryMenuCallback extends m.e.a.d.l_2 {
    private final HistoryActivity activity;

    public HistoryMenuCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override //d.l_2
    public void a(m.e.a.d mode) {
        mode.a(true);
        activity.mToolbar.getMenu().findItem(R.id.action_clear)
                .setTitle(activity.getString(R.string.sh_history_clear_all_item));

    }

    @Override // d.l_2
    public void a(m.e.a.d mode, boolean checked) {

        // Takes the menu item at index 0 instead of looking up R.id.action_clear, so it relies on
        // that item being first in the toolbar menu.
        activity.mToolbar.getMenu().getItem(0)
                .setTitle(activity.getString(R.string.sh_history_clear_all_item));
    }
}
