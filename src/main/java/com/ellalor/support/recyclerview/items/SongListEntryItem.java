/*
 * Wraps one SongListEntry as a list row whose id is the entry's id. bindViewHolder sets the flip
 * view from the adapter for the position, shows the book title and "number - title" in theme
 * colours, and makes the menu icon share the hymn. Equality and hashing combine the base item with
 * the entry, shouldNotifyChange compares those hashes, and sorting is by date added. A tap on the
 * holder's flip view calls n.B0.d and then h, which flips again according to n.d.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import com.ellalor.model.SongListEntry;

import eu.davidea.flipview.FlipView;

import java.util.List;

import k.i.q.u_2;

import m.f.b.e.a.g;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.support.AppActions;
import app.support.AppUtils;
import app.ui.dialog.BaseListItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.d.c;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SongListEntryItem extends BaseListItem implements Comparable
{
    /**
     * Final; equals, hashCode, compareTo and every bind read from it.
     */
    public final SongListEntry entry;

    public SongListEntryItem( SongListEntry item )
    {
        // The entry's id becomes the item id given to the base class.
        super( item.getId() );
        this.entry = item;
        setDraggable( false );
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.song_list_entry_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder( View view, d adapter )
    {
        return new ViewHolder( view, adapter );
    }

    @Override
    public void bindViewHolder( final d adapter, final RecyclerView.ViewHolder baseHolder, final int position, final List payloads )
    {
        final ViewHolder holder = ( ViewHolder ) baseHolder;
        Context cxt = holder.itemView.getContext();
        // A reused row shows this row's selection, not the last one it showed.
        holder.flipView.a(adapter.d(position), 0L);

        // Light theme parses the entry's own hex colour with Color.parseColor; dark theme uses a
        // fixed brown 100.
        int bookColor = AppActions.isLightTheme( cxt ) ? Color.parseColor( entry.getBookColor() ) : Utils.Companion.getThemeColor( R.color.md_brown_100 );

        holder.book.setText( entry.getBookTitle() );
        holder.book.setTextColor( bookColor );

        // For example, number 12 and title "Praise" give "12 - Praise".
        holder.title.setText( String.format( "%s - %s", entry.getHymnNumber(), entry.getHymnTitle() ) );
        holder.title.setTextColor( AppActions.isLightTheme( cxt ) ? Utils.Companion.getThemeColor( R.color.md_black_1000 ) : Utils.Companion.getThemeColor( R.color.md_white_1000 ) );

        holder.menu.setIcon( ( ( t.c.a.a.b ) null ).SHARE_OUTLINE );
        holder.menu.setColor( Utils.Companion.getThemeColor( AppActions.isLightTheme( cxt ) ? R.color.md_grey_600 : R.color.md_white_1000 ) );
        // Captures cxt from this bind, and only the hymn id is passed to the share action.
        holder.menuContainer.setOnClickListener( view -> AppActions.shareSanitizedText( cxt, entry.getHymnId() ) );

        u_2.a( holder.parent, g.b( cxt, Color.LTGRAY, false ) );
    }

    @Override
    public boolean shouldNotifyChange( o.a.b.q.d newItem )
    {
        // Casts without a check, so newItem must be a SongListEntryItem. Different hashes mean a
        // refresh, and two items whose hashes collide are treated as unchanged.
        SongListEntryItem newEntry = ( SongListEntryItem ) newItem;
        return this.hashCode() != newEntry.hashCode();
    }

    @Override
    public int hashCode()
    {
        // Mixes the base hash with the entry's hashCode, matching equals, which also checks both.
        return new HashCodeBuilder().appendSuper( super.hashCode() ).append( this.entry ).toHashCode();
    }

    @Override
    public boolean equals( final Object obj )
    {
        if ( obj == this ) {return true;}
        // Exact class match, so an instance of a subclass never equals this item.
        if ( obj == null || obj.getClass() != SongListEntryItem.class ) {return false;}

        final SongListEntryItem rhs = ( ( SongListEntryItem ) obj );

        return new EqualsBuilder().
                appendSuper( super.equals( obj ) ).
                append( entry, rhs.entry ).
                isEquals();
    }

    @Override
    public String toString()
    {
        return new StringBuilder( "SongListEntryItem{" ).
                append( "entry=" ).append( entry ).
                append( '}' ).
                toString();
    }

    @Override
    public int compareTo( Object obj )
    {
        SongListEntryItem that = ( SongListEntryItem ) obj;
        // Earlier dateAdded sorts first; a null dateAdded on this entry throws
        // NullPointerException.
        return this.entry.getDateAdded().compareTo( that.entry.getDateAdded() );
    }

    @Override
    public int getSpanSize( int spanCount, int position )
    {
        // Returning spanCount makes the row take the full grid width.
        return spanCount;
    }

    public static class ViewHolder extends c
    {
        @BindView( R.id.parent ) public View parent;
        @BindView( R.id.select ) public FlipView flipView;
        @BindView( R.id.item_title ) public TextView title;
        @BindView( R.id.item_book ) public TextView book;
        @BindView( R.id.menu_container ) public View menuContainer;
        @BindView( R.id.item_menu ) public MaterialIconView menu;


        public ViewHolder( View view, d adapter )
        {
            super( view, adapter );
            ButterKnife.bind( this, view );

            // Reads n.B0 at tap time and does nothing while it is null. Otherwise it passes the
            // current adapter position to n.B0.d, then calls h() so the flip view follows.
            flipView.setOnClickListener( v -> {
                if ( n.B0 != null )
                {
                    n.B0.d( getAdapterPosition() );
                    h();
                }
            } );
        }

        @Override
        public View b()
        {
            return parent;
        }

        @Override
        public float f()
        {
            // 4dp converted to pixels for this view's density.
            return AppUtils.dpToPx( itemView.getContext(), 4f );
        }

        @Override
        public boolean g()
        {
            return false;
        }

        @Override
        public void h()
        {
            super.h();
            // The position is read when h() runs, not cached; flipView.a gets 1 when n.d(pos) is
            // true and 0 otherwise, with 0 as its second argument.
            int pos = getAdapterPosition();
            boolean hasDetails = n.d( pos );
            flipView.a( hasDetails ? 1 : 0, 0 );
        }

        @Override
        public void a( List<Animator> animators, int position, boolean isForward )
        {
            // Adds one alpha animator on the whole row, starting at 0, regardless of position or
            // direction.
            Utils.Companion.addAlphaAnimator( animators, itemView, 0f );
        }
    }
}
