/*
 * Represents one book as a tile on the home screen: a cover image loaded from a local file, an
 * overflow button, and a tap target that opens the book screen. The constructor keeps the
 * listener, title, download state and identifiers. bindViewHolder wires both click handlers and
 * then requests the cover at the tile's size from dimension resources. getTitle and setTitle are
 * overridden to read and write this class's own title field.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import com.ellalor.activities.BookActivity;

import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.library.model.DownloadState;
import app.ui.callbacks.HomeBookClickListener;
import app.ui.callbacks.TouchHighlightListener;
import app.ui.dialog.BaseListItem;
import app.support.AppUtils;
import app.support.DensityUtils;

import m.j.b.y;
import m.j.b.u_2;

import o.a.b.d;

public class HomeBookItem extends BaseListItem {

    public DownloadState status;
    public HomeBookClickListener moreListener;
    public String title;
    public String coverId;
    public String subtitle;

    /**
     * colorCode serves both as the base item's id and as coverId, which later picks the cover file
     * and is sent to the book screen; the last argument is stored in subtitle.
     */
    public HomeBookItem(HomeBookClickListener fastScrollListener, String colorCode, String coverHttpLink,
                        String bid, String title, String bookTitle, String statusbarColor, DownloadState coverSource,
                        String coverId) {
        super(colorCode);
        this.moreListener = fastScrollListener;
        this.title = title;
        this.coverId = colorCode;
        this.status = coverSource;
        this.subtitle = coverId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_book_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder obj, int position, List payloads) {
        ViewHolder holder = (ViewHolder) obj;
        final Context context = holder.itemView.getContext();

        // Corner-overlap prevention is switched on only when AppUtils reports Lollipop or later;
        // otherwise the card keeps its default.
        if(AppUtils.isLollipopOrLater()) {
            holder.card.setPreventCornerOverlap(true);
        }

        // The adapter position is read when the button is clicked, not at bind time, so it
        // reflects moves made after binding; it can be RecyclerView.NO_POSITION if the row has
        // been removed.
        holder.more.setOnClickListener(v -> moreListener.onBookClick(holder.more, HomeBookItem.this, holder.getAdapterPosition()));

        // The touch listener is given the tile container's id, so the highlight is tied to that
        // container while the cover receives the touch.
        holder.cover.setOnTouchListener(new TouchHighlightListener(R.id.home_book_layout));
        holder.cover.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookActivity.class);
            intent.putExtra("args_book_cover_id", coverId);
            // REORDER_TO_FRONT brings an existing BookActivity forward instead of creating a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        });

        // Both sizes come from dimension resources converted to pixels for this device, so the
        // cover request matches the tile's actual size.
        int width = DensityUtils.dimenToPx(context, R.dimen.sh_home_book_item_width);
        int height = DensityUtils.dimenToPx(context, R.dimen.sh_home_book_item_height);

        // coverId picks the local image file that the request is built from.
        y request = u_2.a().a(AppUtils.getImageFile(coverId));
        // Scale the cover to the item size before loading it into the view
        request.b.a(width, height);
        request.b();
        request.a(holder.cover, null);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public static class ViewHolder extends o.a.d.c {

        @BindView(R.id.item_cover)
        public ImageView cover;
        @BindView(R.id.home_book_layout)
        public View container;
        @BindView(R.id.sh_book_item_menu)
        public View more;
        @BindView(R.id.item_cover_container)
        public CardView card;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public void a(List<Animator> animators, int position, boolean isScrollingUp) {
            RecentsHymnalsTable.Utils.addItemAnimators(animators, itemView, 0f);
        }
    }
}
