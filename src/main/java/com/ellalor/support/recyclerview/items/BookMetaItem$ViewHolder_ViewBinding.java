/*
 * Fills the four view fields of a BookMetaItem.ViewHolder from the source view, one per layout id,
 * each call carrying a label that names its field. unbind has nothing to clear.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class BookMetaItem$ViewHolder_ViewBinding implements Unbinder {
  public BookMetaItem$ViewHolder_ViewBinding(BookMetaItem.ViewHolder target, View source) {
    // The separator is requested without a class argument, since the field is a plain View.
    target.separator = c.a(source, R.id.meta_separator, "field 'separator'");
    target.title = c.c(source, R.id.meta_title, "field 'title'", TextView.class);
    target.description = c.c(source, R.id.meta_desc, "field 'description'", TextView.class);
    target.icon = c.c(source, R.id.meta_icon, "field 'icon'", MaterialIconView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
