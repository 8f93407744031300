/*
 * Supplies the selection-count title for the favorites list. When the inherited field s is set, c
 * hands it a localized string chosen by count.
 */
package app.ui;

import com.ellalor.R;
import com.ellalor.activities.FavoriteActivity;

import o.a.b.d;
import o.a.b.p.a;

public class FavoriteActionModeCallback extends a {
    private final FavoriteActivity activity;

    public FavoriteActionModeCallback(FavoriteActivity activity, d recyclerAdapter, int flags, k.b.p.a.a_2 callback) {
        super(recyclerAdapter, flags, callback);
        this.activity = activity;
    }


    @Override
    public void c(int positions) {

        if (this.s != null) {
            // A count of exactly 1 uses action_selected_one with "1"; any other count, 0 included,
            // uses action_selected_many.
            this.s.b(positions == 1 ? activity.getString(R.string.action_selected_one, Integer.toString(positions))
                    : activity.getString(R.string.action_selected_many, Integer.toString(positions)));
        }

    }
}
