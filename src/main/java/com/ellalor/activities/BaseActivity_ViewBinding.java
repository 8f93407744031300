/*
 * Copies the view with id toolbar from the source into the target's mToolbar.
 * BookActivity_ViewBinding calls this constructor first, and unbind leaves the field set.
 */
package com.ellalor.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    target.mToolbar = c.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {}
}
