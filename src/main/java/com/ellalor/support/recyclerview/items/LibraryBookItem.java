/*
 * Represents one book row in a library list. The constructor stores the book's text, cover id,
 * colour, state flags and a LibraryBookListener, and builds the click listeners that forward to
 * that listener. bindViewHolder keeps the holder in viewHolder, wires clicks, fills text and
 * colours, schedules updateDownloadButton on the UI thread and loads the cover at thumbnail size.
 * updateDownloadButton chooses the button's colour, icons, progress and click action from
 * downloading and enabled, so those flags must be set before a bind or a direct call. Equality and
 * hashing use the id, which is the order number as text, and sorting uses order.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;

import java.io.Serializable;
import java.util.List;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.DensityUtils;
import app.ui.callbacks.LibraryBookListener;
import app.ui.dialog.BaseListItem;
import app.ui.dialog.NoOpClickListener;

import m.j.b.y;
import m.j.b.u_2;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.FabButton;

import o.a.b.d;
import o.a.b.q.c;

import t.c.a.a;

public class LibraryBookItem extends BaseListItem implements c, Comparable<LibraryBookItem>
{
    /**
     * Sort key, and as text also the item id, so two books with the same order count as equal.
     */
    public int order;
    public String name;
    /**
     * Passed to AppUtils.getImageFile to locate the cover image when binding.
     */
    public String coverId;
    public String description;
    /**
     * Description colour in light theme; Color.parseColor throws IllegalArgumentException if the
     * string is not a colour it recognises.
     */
    public String colorHex;
    public boolean enabled;
    public boolean selectable;
    public boolean hidden;
    /**
     * When true, updateDownloadButton shows indeterminate progress and installs
     * cancelClickListener, whatever enabled holds.
     */
    public boolean downloading;
    public boolean hasUpdate;
    public LibraryBookListener callbacks;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener downloadClickListener;
    public View.OnClickListener cancelClickListener;

    /**
     * Holder from the most recent bindViewHolder; updateDownloadButton and downloadClickListener
     * both act on its download button.
     */
    public ViewHolder viewHolder;

    /**
     * The first colorHex argument is not stored; colorHex1 becomes colorHex, and hasUpdate keeps
     * its default false.
     */
    public LibraryBookItem( String coverUrl, String title, String description, String colorHex, String colorHex1, boolean hidden, boolean enabled, boolean downloading, boolean selectable, int order, LibraryBookListener callbacks )
    {
        // The id is the order as a decimal string, for example order 3 gives id "3".
        super( String.valueOf( order ) );
        this.order = order;
        this.name = title;
        this.coverId = coverUrl;
        this.description = description;
        this.colorHex = colorHex1;
        this.enabled = enabled;
        this.selectable = selectable;
        this.hidden = hidden;
        this.downloading = downloading;
        this.callbacks = callbacks;
        // Reads this.callbacks at click time, so assigning a new callbacks later redirects clicks.
        this.itemClickListener = view -> {
            this.callbacks.onBookClick( view, this);
        };
        // Uses viewHolder, which stays null until bindViewHolder has run once. The button shows
        // indeterminate progress before the download callback fires.
        this.downloadClickListener = view -> {
            this.viewHolder.download.setIndeterminate( true );
            this.viewHolder.download.b( true );
            // the download button starts the download (LibraryActivity.onBookLongClick)
            this.callbacks.onBookLongClick( view, this );
        };
        // This listener goes on the button only while downloading is true (see
        // updateDownloadButton).
        this.cancelClickListener = NoOpClickListener.INSTANCE;
    }

    @Override
    public void bindViewHolder( final d adapter, final RecyclerView.ViewHolder baseHolder, final int position, final List payloads )
    {
        // The cast assumes the holder came from createViewHolder below.
        final ViewHolder holder = ( ViewHolder ) baseHolder;
        this.viewHolder = holder;

        if ( AppUtils.isLollipopOrLater() )
        {holder.cardview.setPreventCornerOverlap( true );}

        // The same listener goes on three views, so a tap on any of them reaches onBookClick.
        holder.parent.setOnClickListener( itemClickListener );
        holder.cardview.setOnClickListener( itemClickListener );
        holder.titleContainer.setOnClickListener( itemClickListener );
        // the "more" icon opens the book's menu
        holder.moreContainer.setOnClickListener( view -> callbacks.onBookMenuClick( view, this ) );

        holder.title.setText( name );
        holder.description.setText( description );
        // Light theme uses the book's own colorHex, for example "#3F51B5"; dark theme uses the
        // fixed grey 300.
        holder.description.setTextColor( AppActions.isLightTheme( callbacks.getContext() ) ? Color.parseColor( colorHex ) : Utils.Companion.getThemeColor( R.color.md_grey_300 ) );

        ( ( Activity ) callbacks.getContext() ).runOnUiThread( this::updateDownloadButton );

        // Thumbnail size is converted from dimension resources to pixels, and the cover request is
        // sized to it.
        final int resizeWidth = DensityUtils.dimenToPx( callbacks.getContext(), R.dimen.sh_library_book_item_thumbnail_width );
        final int resizeHeight = DensityUtils.dimenToPx( callbacks.getContext(), R.dimen.sh_library_book_item_thumbnail_height );

        // The request is created from AppUtils.getImageFile(coverId), gets resizeWidth and
        // resizeHeight through its b field, and is then handed holder.cover; these steps run in
        // this order on one request object.
        final y request = u_2.a().a( AppUtils.getImageFile( coverId ) );
        request.b.a( resizeWidth, resizeHeight );
        request.b();
        request.a( holder.cover, null );
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder( final View view, final d adapter )
    {
        // ButterKnife binding happens inside the ViewHolder constructor, so the returned holder
        // already has its view fields set.
        return new ViewHolder( view, adapter );
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.library_book_item_layout;
    }

    @Override
    public boolean equals( Object o )
    {
        // Compares ids only, so items with the same order are equal even if their books differ;
        // hashCode hashes the id field.
        return o instanceof LibraryBookItem && getId().equals( ( ( LibraryBookItem ) o ).getId() );
    }

    @Override
    public int compareTo( LibraryBookItem item )
    {
        // Ascending by order; for example an item with order 2 sorts before one with order 5.
        return Integer.compare( this.order, item.order );
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public int getSpanSize( int spanCount, int position )
    {
        // Returning spanCount makes the item take a full row in a grid layout.
        return spanCount;
    }

    @Override
    public boolean isEnabled()
    {
        // The same flag selects the open state in updateDownloadButton.
        return enabled;
    }

    @Override
    public boolean filter( Serializable constraint )
    {
        // Throws ClassCastException if the constraint is not a String. Titles are lowercased and
        // trimmed, but the query is used as given, so it must already be lowercase. For example,
        // "hymn" matches the title "Hymns Of Praise".
        String query = ( String ) constraint;
        return ( getTitle() != null && getTitle().toLowerCase().trim().contains( query ) ) || ( getSubtitle() != null && getSubtitle().toLowerCase().trim().contains( query ) );
    }

    public final void updateDownloadButton()
    {
        // The icon colour follows the theme: black in light theme, white in dark theme.
        final int icColor =
                AppActions.isLightTheme( callbacks.getContext() ) ?
                        Utils.Companion.getThemeColor( R.color.md_black_1000 )
                        : Utils.Companion.getThemeColor( R.color.md_white_1000 );

        // Size for the download and progress icons; the open icon uses a fixed 24 instead.
        final int icSize = DensityUtils.dimenToDp( callbacks.getContext(), R.dimen.sh_library_book_item_status_icon_size );

        // The icon enum is reached through a cast because the builder's field b hides the nested type
        a downloadIcon = new a( callbacks.getContext() );
        downloadIcon.b = ( ( a.b ) null ).DOWNLOAD;
        downloadIcon.c( icSize );
        // The plain download icon is black in both themes.
        downloadIcon.a( Utils.Companion.getThemeColor( R.color.md_black_1000 ) );
        a downloadIconComplete = new a( callbacks.getContext() );
        downloadIconComplete.b = ( ( a.b ) null ).CLOUD_DOWNLOAD;
        downloadIconComplete.c( icSize );
        downloadIconComplete.a( icColor );
        a downloadIconSuccess = new a( callbacks.getContext() );
        downloadIconSuccess.b = ( ( a.b ) null ).BOOK_OPEN;
        downloadIconSuccess.a( icColor );
        downloadIconSuccess.c( 24 );
        // Button fill is white in light theme and the dark hymnal colour otherwise; the
        // not-enabled branch replaces it with grey 200.
        final int btnColor =
                AppActions.isLightTheme( callbacks.getContext() ) ?
                        Utils.Companion.getThemeColor( R.color.md_white_1000 )
                        : Utils.Companion.getThemeColor( R.color.sh_hymnal_theme_dark );

        // The flags are tested in this order, so downloading takes precedence over enabled.
        if ( downloading )
        {
            viewHolder.download.setColor( btnColor );
            viewHolder.download.setOnClickListener( cancelClickListener );
            Drawable icon = downloadIconComplete.a();
            Drawable endIcon = downloadIconSuccess.a();
            CircleImageView circle = viewHolder.download.l;
            // When circle.E is true, both the start and end drawables go to circle.a; otherwise
            // only the start icon is set.
            if ( circle.E )
            {
                circle.a( icon, endIcon );
            }
            else
                {
                    circle.setImageDrawable( icon );
                }
            // Matches what downloadClickListener sets on a tap, so a rebind during a download
            // keeps the same look.
            viewHolder.download.setIndeterminate( true );
            viewHolder.download.b( true );
        }
        else
            {
                if ( enabled )
                {
                    viewHolder.download.setColor( btnColor );
                    Drawable icon = downloadIconSuccess.a();
                    // Both the start and end drawables are built from downloadIconSuccess.
                    Drawable endIcon = downloadIconSuccess.a();
                    CircleImageView circle = viewHolder.download.l;
                    if ( circle.E )
                    {
                        circle.a( icon, endIcon );
                    }
                    else
                        {
                            circle.setImageDrawable( icon );
                        }
                    viewHolder.download.setIndeterminate( false );
                    viewHolder.download.b( false );
                    // In this state, tapping the button does the same as tapping the row.
                    viewHolder.download.setOnClickListener( itemClickListener );
                }
                else
                    {
                        viewHolder.download.setColor( Utils.Companion.getThemeColor( R.color.md_grey_200 ) );
                        // A tap here goes through downloadClickListener and so to onBookLongClick.
                        viewHolder.download.setOnClickListener( downloadClickListener );
                        Drawable icon = downloadIcon.a();
                        Drawable endIcon = downloadIconComplete.a();
                        CircleImageView circle = viewHolder.download.l;
                        if ( circle.E )
                        {
                            circle.a( icon, endIcon );
                        }
                        else
                            {
                                circle.setImageDrawable( icon );
                            }
                        viewHolder.download.setIndeterminate( false );
                        viewHolder.download.b( false );
                    }
            }
    }

    public static class ViewHolder extends o.a.d.c
    {
        @BindView( R.id.library_book_item_layout ) public View parent;
        @BindView( R.id.item_cover ) public ImageView cover;
        @BindView( R.id.item_title ) public TextView title;
        @BindView( R.id.item_description ) public TextView description;
        @BindView( R.id.item_more_container ) public View moreContainer;
        @BindView( R.id.item_download ) public FabButton download;
        @BindView( R.id.card_view ) public CardView cardview;
        @BindView( R.id.item_title_container ) public View titleContainer;

        public ViewHolder( View view, d adapter )
        {
            super( view, adapter );
            ButterKnife.bind( this, view );
        }

        @Override
        public float f()
        {
            // 4dp converted to pixels for this view's display density.
            return AppUtils.dpToPx( itemView.getContext(), 4f );
        }

        @Override
        public boolean g()
        {
            return false;
        }

        @Override
        public void a( List<Animator> animators, int position, boolean isForward )
        {
            // Adds one alpha animator on the whole row, starting at 0, regardless of position or
            // direction.
            Utils.Companion.addAlphaAnimator( animators, itemView, 0f );
        }

        @Override
        public void h()
        {
            super.h();
        }
    }
}
