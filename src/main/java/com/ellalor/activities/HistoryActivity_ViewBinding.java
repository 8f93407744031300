/*
 * Fills HistoryActivity's two @BindView fields after the base binding runs, passing c.c the source
 * view, each view id, a field description and the expected view class.
 */
package com.ellalor.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;

import l.b.c;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    super(target, source);

    target.mHistoryParentLayout = c.c(source, R.id.history_parent, "field 'mHistoryParentLayout'", CoordinatorLayout.class);
    target.mRecyclerView = c.c(source, R.id.hymnals_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }
}
