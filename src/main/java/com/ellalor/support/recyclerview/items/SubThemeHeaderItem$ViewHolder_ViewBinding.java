/*
 * Binds the subtheme header's title text, collapse icon and root layout from the inflated view
 * into the holder's fields. A missing or mistyped id makes the lookup throw.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SubThemeHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  public SubThemeHeaderItem$ViewHolder_ViewBinding(SubThemeHeaderItem.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_collapse, "field 'icon'", MaterialIconView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.subtheme_list_layout, "field 'parent'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared here, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
