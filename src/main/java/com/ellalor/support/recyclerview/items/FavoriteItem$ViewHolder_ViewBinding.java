/*
 * Fills the eight view fields of a FavoriteItem.ViewHolder from the source view by resource id,
 * passing c each field's name and, for the typed fields, the class it expects. unbind is empty, so
 * the fields keep their views after it is called.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import eu.davidea.flipview.FlipView;

import l.b.c;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class FavoriteItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Two fields, parent and the two containers, are fetched without a class argument; the other
     * five are fetched as FlipView, TextView or MaterialIconView.
     */
    public FavoriteItem$ViewHolder_ViewBinding(FavoriteItem.ViewHolder target, View source) {
        target.parent = c.a(source, R.id.parent, "field 'parent'");
        target.flipView = c.c(source, R.id.image, "field 'flipView'", FlipView.class);
        target.title = c.c(source, R.id.item_title, "field 'title'", TextView.class);
        target.book = c.c(source, R.id.item_book, "field 'book'", TextView.class);
        target.play = c.c(source, R.id.item_play, "field 'play'", MaterialIconView.class);
        target.menu = c.c(source, R.id.item_menu, "field 'menu'", MaterialIconView.class);
        target.playContainer = c.a(source, R.id.play_container, "field 'playContainer'");
        target.menuContainer = c.a(source, R.id.menu_container, "field 'menuContainer'");
    }

    /**
     * Nothing is cleared here.
     */
    @Override
    public void unbind() {
    }

}
