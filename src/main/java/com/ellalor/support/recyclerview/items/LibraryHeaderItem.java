/*
 * A language header row that groups LibraryBookItem children held in subItems. The constructor
 * fixes the header as expanded, not draggable, not hidden and not selectable. The overrides d, a,
 * b and c return 1, store and return the expanded flag, and return subItems for the interfaces b
 * and e. bindViewHolder paints a gradient from the preference colours in light theme, or black in
 * dark theme, then shows the language name and flag and hides the collapse container. The holder
 * swaps the chevron icon in its b and c overrides.
 */
package com.ellalor.support.recyclerview.items;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;

import java.util.List;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.library.Language;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.ui.dialog.BaseListItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.d;
import o.a.b.q.b;
import o.a.b.q.e;

import t.c.a.a;

public class LibraryHeaderItem extends BaseListItem implements b, e
{
    public Language headerData;
    public boolean expanded;
    /**
     * Not set by the constructor, so c() returns null until it is assigned.
     */
    public List<LibraryBookItem> subItems;

    /**
     * pos becomes the id as text, so headers created with the same pos are equal.
     */
    public LibraryHeaderItem(int pos, Language header)
    {
        super(String.valueOf(pos));
        this.headerData = header;

        setDraggable(false);
        setHidden(false);
        expanded = true;
        setSelectable(false);
    }

    @Override
    public int getSpanSize(int spanCount, int position)
    {
        return spanCount;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.language_header_layout;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof LibraryHeaderItem && getId().equals(((LibraryHeaderItem) o).getId());
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final View view, final d adapter)
    {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int d()
    {
        return 1;
    }

    @Override
    public void a( boolean expanded )
    {
        this.expanded = expanded;
    }

    @Override
    public boolean b()
    {
        return expanded;
    }

    @Override
    public List<LibraryBookItem> c()
    {
        return subItems;
    }

    @Override
    public void bindViewHolder( final d adapter, final RecyclerView.ViewHolder baseHolder, final int position, final List payloads )
    {
        final ViewHolder holder = ( ViewHolder ) baseHolder;

        final Context cxt = holder.itemView.getContext();
        if ( AppActions.isLightTheme( cxt ) )
        {
            // Three colour stops from left to right: the status colour, the toolbar colour, then
            // the status colour run through darkenColorRepeated with 2.
            GradientDrawable gradient = new GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, new int[] {AppPreferences.getStatusColor(), AppPreferences.getToolbarColor(), Utils.Companion.darkenColorRepeated( AppPreferences.getStatusColor(), 2 )} );
            gradient.setCornerRadius( 0f );
            holder.parent.setBackground( gradient );
        }
        else
            {
                holder.parent.setBackgroundColor( Utils.Companion.getThemeColor( R.color.md_black_1000 ) );
            }

        // White in light theme over the gradient, grey 300 in dark theme over black; the same
        // colour tints the chevron.
        final int textColor = AppActions.isLightTheme( cxt ) ? Utils.Companion.getThemeColor( R.color.md_white_1000 ) : Utils.Companion.getThemeColor( R.color.md_grey_300 );
        holder.title.setText( headerData.displayName );
        holder.title.setTextColor( textColor );
        holder.icon.setColorFilter( textColor );
        holder.flag.setImageDrawable( headerData.flagDrawable );
        // Hidden on every bind, whatever the value of expanded.
        holder.collapseContainer.setVisibility( View.GONE );
    }

    /**
     * All four boolean overrides return true; c(int) also passes the result of l() on to n.a.
     */
    public static class ViewHolder extends o.a.d.b
    {
        @BindView( R.id.parent ) public RelativeLayout parent;
        @BindView( R.id.flag ) public ImageView flag;
        @BindView( R.id.collapse ) public MaterialIconView icon;
        @BindView( R.id.label ) public TextView title;
        @BindView( R.id.collapse_container ) public RelativeLayout collapseContainer;

        public ViewHolder( View view, d adapter )
        {
            super( view, adapter );
            ButterKnife.bind( this, view );
        }

        @Override
        public boolean i()
        {
            return true;
        }

        @Override
        public boolean j()
        {
            return true;
        }

        @Override
        public boolean k()
        {
            return true;
        }

        @Override
        public boolean l()
        {
            return true;
        }

        @Override
        public void b( int position )
        {
            // Runs the base behaviour first, then points the chevron right.
            super.b( position );
            // The icon enum is reached through a cast because the builder's field b hides the nested type
            icon.setIcon( ( ( a.b ) null ).CHEVRON_RIGHT );
        }

        @Override
        public void c( int position )
        {
            // Calls n.a with the position, two false flags and l(), instead of calling super.c,
            // then points the chevron down.
            n.a( position, false, false, l() );
            icon.setIcon( ( ( a.b ) null ).CHEVRON_DOWN );
        }

        @Override
        public void m()
        {
            super.m();
        }
    }
}
