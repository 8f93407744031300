/*
 * Resolves the eight views of a hymn row by id, typing the text and icon views and keeping the
 * favorite container, share container and row root as plain views that only receive click
 * listeners.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class HymnItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Any absent id throws while the holder is built, so all eight ids must exist in the hymn row
     * layout.
     */
    public HymnItem$ViewHolder_ViewBinding(HymnItem.ViewHolder hymn, View view) {
        hymn.number = Utils.findRequiredViewAsType(view, R.id.item_number, "field 'number'", TextView.class);
        hymn.title = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'title'", TextView.class);
        hymn.artist = Utils.findRequiredViewAsType(view, R.id.item_artist, "field 'artist'", TextView.class);
        hymn.favorites = Utils.findRequiredView(view, R.id.item_favorite_container, "field 'favorites'");
        hymn.favorite = Utils.findRequiredViewAsType(view, R.id.item_favorite, "field 'favorite'", MaterialIconView.class);
        hymn.share = Utils.findRequiredViewAsType(view, R.id.item_share, "field 'share'", MaterialIconView.class);
        hymn.shareContainer = Utils.findRequiredView(view, R.id.item_share_container, "field 'shareContainer'");
        hymn.parent = Utils.findRequiredView(view, R.id.hymnal_item_list_layout, "field 'parent'");
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
