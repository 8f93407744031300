/*
 * Fills the four views of a home book tile from the inflated layout, casting cover and card to
 * their widget types and keeping container and more as plain views.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellalor.R;

public class HomeBookItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so a missing id or a view of the wrong class throws while the
     * holder is built.
     */
    public HomeBookItem$ViewHolder_ViewBinding(HomeBookItem.ViewHolder book, View view) {
        book.container = Utils.findRequiredView(view, R.id.home_book_layout, "field 'container'");
        book.cover = Utils.findRequiredViewAsType(view, R.id.item_cover, "field 'cover'", ImageView.class);
        book.more = Utils.findRequiredView(view, R.id.sh_book_item_menu, "field 'more'");
        book.card = Utils.findRequiredViewAsType(view, R.id.item_cover_container, "field 'card'", CardView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
