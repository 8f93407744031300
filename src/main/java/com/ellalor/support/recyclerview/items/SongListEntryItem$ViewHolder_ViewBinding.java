/*
 * Butter Knife Unbinder that sets the six view fields of SongListEntryItem.ViewHolder. parent and
 * menuContainer come through c.a as plain views; the others come through c.c with FlipView,
 * TextView or MaterialIconView. Each call gets a layout id and a field label, and unbind leaves
 * the fields set.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ellalor.R;

import eu.davidea.flipview.FlipView;

import l.b.c;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * A {@link Unbinder} for SongListEntryItem
 */
public class SongListEntryItem$ViewHolder_ViewBinding implements Unbinder
{
    public SongListEntryItem$ViewHolder_ViewBinding( SongListEntryItem.ViewHolder holder, View view )
    {
        holder.parent = c.a( view, R.id.parent, "field 'parent'" );
        holder.flipView = c.c( view, R.id.select, "field 'flipView'", FlipView.class );
        holder.title = c.c( view, R.id.item_title, "field 'title'", TextView.class );
        holder.book = c.c( view, R.id.item_book, "field 'book'", TextView.class );
        holder.menuContainer = c.a( view, R.id.menu_container, "field 'menuContainer'" );
        holder.menu = c.c( view, R.id.item_menu, "field 'menu'", MaterialIconView.class );
    }

    @Override
    public void unbind()
    {
    }
}
