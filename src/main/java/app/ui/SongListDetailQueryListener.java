/*
 * Forwards search text to the activity's search adapter filter. Method a gets the submitted query
 * and b each changed text; both filter the same way and return false.
 */
package app.ui;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ellalor.activities.SongListDetailActivity;

public class SongListDetailQueryListener implements MaterialSearchView.d {
    private final SongListDetailActivity activity;

    public SongListDetailQueryListener(SongListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String query) {
        this.activity.searchAdapter.queryFilter().filter(query);
        return false;
    }

    @Override
    public boolean b(String newText) {
        this.activity.searchAdapter.queryFilter().filter(newText);
        return false;
    }
}
