/*
 * Fills the four view fields of a FavoriteHeaderItem.ViewHolder from the source view, one per
 * layout id, each with a label naming the field. The chevron icon comes from the collapse id, and
 * unbind has nothing to release.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class FavoriteHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  public FavoriteHeaderItem$ViewHolder_ViewBinding(FavoriteHeaderItem.ViewHolder target, View source) {
    target.icon = c.c(source, R.id.collapse, "field 'icon'", MaterialIconView.class);
    target.title = c.c(source, R.id.label, "field 'title'", TextView.class);
    target.flag = c.c(source, R.id.flag, "field 'flag'", ImageView.class);
    // The parent row is requested without a class argument, as it is a plain View.
    target.parent = c.a(source, R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
