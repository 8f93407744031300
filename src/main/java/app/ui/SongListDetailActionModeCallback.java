/*
 * Provides the selection-count title for the song list detail screen. When the inherited field s
 * is present, c passes it a localized string chosen by the count.
 */
package app.ui;

import com.ellalor.R;
import com.ellalor.activities.SongListDetailActivity;

import o.a.b.d;
import o.a.b.p.a;

public class SongListDetailActionModeCallback extends a {
    private final SongListDetailActivity activity;

    public SongListDetailActionModeCallback(SongListDetailActivity activity, d recyclerAdapter, int flags, k.b.p.a.a_2 callback) {
        super(recyclerAdapter, flags, callback);
        this.activity = activity;
    }


    @Override
    public void c(int position) {

        if (this.s != null) {
            // A count of 1 selects the singular string action_selected_one; any other value, 0
            // included, selects action_selected_many.
            this.s.b(position == 1 ? activity.getString(R.string.action_selected_one, Integer.toString(position))
                    : activity.getString(R.string.action_selected_many, Integer.toString(position)));
        }

    }
}
