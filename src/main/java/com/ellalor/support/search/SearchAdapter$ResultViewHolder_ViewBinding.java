/*
 * Binds the search result row's hymn title, book title, icon and clickable root layout from the
 * inflated view into the holder. A missing or mistyped id makes the lookup throw.
 */
package com.ellalor.support.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SearchAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  public SearchAdapter$ResultViewHolder_ViewBinding(SearchAdapter.ResultViewHolder target,
      View source) {
    target.hymnTitle = Utils.findRequiredViewAsType(source, R.id.hymn_title, "field 'hymnTitle'", TextView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitle'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", MaterialIconView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mLayout'", RelativeLayout.class);
  }

  /**
   * Leaves the bound fields as they are.
   */
  @Override
  public void unbind() {
  }
}
