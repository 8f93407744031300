/*
 * Looks up each view the song list row needs inside the inflated row and stores it on the holder's
 * fields. Any required id that is missing, or bound to a view of the wrong type, makes the lookup
 * throw an exception instead of leaving a null field.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ellalor.R;

import eu.davidea.flipview.FlipView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SongListItem$ViewHolder_ViewBinding implements Unbinder {
  public SongListItem$ViewHolder_ViewBinding(SongListItem.ViewHolder target, View source) {
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", MaterialCardView.class);
    target.flipView = Utils.findRequiredViewAsType(source, R.id.select, "field 'flipView'", FlipView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The collapse container, share container and share icon are looked up but not stored, so the
    // layout must still contain these ids for binding to succeed.
    Utils.findRequiredView(source, R.id.collapse_container, "field 'collapseContainer'");
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", MaterialIconView.class);
    Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    MaterialIconView share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", MaterialIconView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
