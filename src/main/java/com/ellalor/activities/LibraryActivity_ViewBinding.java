/*
 * Sets LibraryActivity's two view fields from the source view, using R.id.library_parent and
 * R.id.fragment_rv, after the base binding's constructor has run.
 */
package com.ellalor.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;

import l.b.c;

public class LibraryActivity_ViewBinding extends BaseActivity_ViewBinding {

  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    super(target, source);

    target.mLibraryParentLayout = c.c(source, R.id.library_parent, "field 'mLibraryParentLayout'", LinearLayout.class);
    target.mRecyclerView = c.c(source, R.id.fragment_rv, "field 'mRecyclerView'", RecyclerView.class);
  }
}
