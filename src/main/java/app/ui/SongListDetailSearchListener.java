package app.ui;

import android.view.View;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ellalor.activities.SongListDetailActivity;
import com.ellalor.support.search.SearchAdapter;

import app.support.AppUtils;

public class SongListDetailSearchListener implements MaterialSearchView.f {
    private final SongListDetailActivity activity;

    public SongListDetailSearchListener(SongListDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.miguelcatalan.materialsearchview.MaterialSearchView.f
    public void a() {
        // The adapter is put in HISTORY mode before the filter call, so that filter runs in
        // history mode.
        SongListDetailActivity.updateSearchOverlay(this.activity, View.VISIBLE);
        SearchAdapter searchAdapter = this.activity.searchAdapter;
        searchAdapter.mode = SearchAdapter.Mode.HISTORY;
        searchAdapter.getFilter().filter("5");
    }

    @Override // com.miguelcatalan.materialsearchview.MaterialSearchView.f
    public void b() {
        AppUtils.hideKeyboard(this.activity);
        // The keyboard is hidden before the overlay goes.
        SongListDetailActivity.updateSearchOverlay(this.activity, View.GONE);
    }
}
