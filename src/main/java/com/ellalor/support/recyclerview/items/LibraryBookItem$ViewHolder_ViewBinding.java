/*
 * Butter Knife fills the public view fields of LibraryBookItem.ViewHolder through this class when
 * the holder is bound, with one call per layout id. Plain View fields come from c.a and typed
 * fields from c.c with the expected class, and each call also gets a field label. The
 * downloadContainer and more results are not stored, because the holder has no fields for them.
 */
package com.ellalor.support.recyclerview.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ellalor.R;

import l.b.c;

import mbanje.kurt.fabbutton.FabButton;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * A {@link Unbinder} for LibraryBookItem
 */
public class LibraryBookItem$ViewHolder_ViewBinding implements Unbinder
{
    public LibraryBookItem$ViewHolder_ViewBinding( LibraryBookItem.ViewHolder holder, View view )
    {
        holder.parent = c.a( view, R.id.library_book_item_layout, "field 'parent'" );
        holder.cover = c.c( view, R.id.item_cover, "field 'cover'", ImageView.class );
        holder.title = c.c( view, R.id.item_title, "field 'title'", TextView.class );
        holder.description = c.c( view, R.id.item_description, "field 'description'", TextView.class );
        c.a( view, R.id.item_download_container, "field 'downloadContainer'" );
        holder.moreContainer = c.a( view, R.id.item_more_container, "field 'moreContainer'" );
        holder.download = c.c( view, R.id.item_download, "field 'download'", FabButton.class );
        c.c( view, R.id.item_more, "field 'more'", MaterialIconView.class );
        holder.cardview = c.c( view, R.id.card_view, "field 'cardview'", CardView.class );
        holder.titleContainer = c.a( view, R.id.item_title_container, "field 'titleContainer'" );
    }

    /**
     * Nothing is cleared here, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind()
    {
    }
}
