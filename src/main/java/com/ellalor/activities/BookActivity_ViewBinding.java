/*
 * Wires BookActivity's layout into its fields and buttons, after the superclass binding fills
 * mToolbar. The download and remove buttons hand their work to the activity's executor, a
 * single-thread pool. A download and a removal therefore never run at the same time, and neither
 * blocks the main thread. Each field's id matches the @BindView id declared on the activity.
 * unbind clears nothing, so the fields keep their views afterwards.
 */
package com.ellalor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.ellalor.R;

import l.b.b;
import l.b.c;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class BookActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    super(target, source);

    target.mBookParentLayout = c.a(source, R.id.book_parent, "field 'mBookParentLayout'");
    View view = c.a(source, R.id.sh_download_tunes_button, "field 'mButtonDownloadTune' and method 'downloadTunes'");
    MaterialButton downloadButton = c.a(view, R.id.sh_download_tunes_button, "field 'mButtonDownloadTune'", MaterialButton.class);
    // Each click submits downloadTunes, which reuses the downloader already in downloadTasks for
    // the cover id instead of creating another.
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.executor.submit(target::downloadTunes);
      }
    });
    view = c.a(source, R.id.sh_remove_tunes_button, "field 'mButtonRemoveTune' and method 'removeTunes'");
    MaterialButton removeButton = c.a(view, R.id.sh_remove_tunes_button, "field 'mButtonRemoveTune'", MaterialButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        // removeTunes builds the file from getTunesFormat().getExtension(), so a book with no
        // tunes format ignores the click instead of failing inside the executor.
        if (target.book.getTunesFormat() != null) {
          target.executor.submit(target::removeTunes);
        }
      }
    });
    target.card = c.c(source, R.id.card_view, "field 'card'", CardView.class);
    target.mBookTitle = c.c(source, R.id.book_title, "field 'mBookTitle'", TextView.class);
    target.mBookDescription = c.c(source, R.id.book_description, "field 'mBookDescription'", TextView.class);
    target.mBookDetailsLayout = c.c(source, R.id.book_details_layout, "field 'mBookDetailsLayout'", RelativeLayout.class);
    target.mTabLayout = c.c(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = c.c(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = c.c(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mImageHeader = c.c(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mSearchView = c.c(source, R.id.search_view, "field 'mSearchView'", FloatingSearchView.class);
    target.mCollapsingToolbar = c.c(source, R.id.collapse_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // Bound as a plain View because onCreate only switches its visibility by tunes status.
    target.mTunesButtonsContainer = c.a(source, R.id.tunes_buttons_container, "field 'mTunesButtonsContainer'");
    target.mRecyclerView = c.c(source, R.id.metadata_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {}
}
