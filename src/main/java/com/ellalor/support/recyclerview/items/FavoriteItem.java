/*
 * A list row for a favorite hymn: it holds hymn and book fields and binds them into its ViewHolder
 * with theme-dependent colors, a play or download icon chosen from whether the tune file exists
 * and from stored playback preferences, and a share action. Equality and hashCode look only at
 * number and bookCoverId, while shouldNotifyChange compares a wider content hash, so two equal
 * items can still count as changed. compareTo sorts by record date text, latest first, and filter
 * matches a constraint against the lower-cased title and subtitle. The nested ViewHolder hands
 * flip-view clicks to the adapter and then refreshes its flip and menu state.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.App;
import com.ellalor.R;

import eu.davidea.flipview.FlipView;

import j.a.b.i.d;

import java.util.List;

import k.i.q.u_2;

import m.f.d.p.e;
import m.f.d.p.h;
import app.db.contract.RecentsHymnalsTable;
import app.library.model.RepeatMode;
import app.ui.adapter.HymnAdapter;
import app.ui.callbacks.FavoriteItemListener;
import app.ui.dialog.BaseListItem;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.FileUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

import o.a.b.q.c;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@h
public class FavoriteItem extends BaseListItem<FavoriteItem.ViewHolder> implements Comparable<FavoriteItem>, c<String> {

    /**
     * Passed to getDrawableByState when the tune file is missing; it is distinct from states 1 to
     * 3, which that method also handles.
     */
    public static final int STATE_DOWNLOADABLE = 4;

    /**
     * Nullable; in a parcel it travels behind a -1 or 1 presence flag.
     */
    public Long order;

    public String hymnalId;
    public String number;
    public String author;
    public String bookTitle;
    public String bookCoverId;
    public String bookShortTitle;
    public String toolbarColor;
    public String statusbarColor;
    public String language;
    /**
     * Compared as plain text in compareTo, so ordering follows string order rather than parsed
     * time.
     */
    public String recordDate;
    public String tuneFileSource;
    public boolean playable;
    public RepeatMode repeatStatus;
    /**
     * Excluded from Java serialization; bindViewHolder replaces it with the adapter's context on
     * every bind.
     */
    public transient FavoriteItemListener actionListener;

    /**
     * Used when reading from a parcel: the base id starts as null, and the fields are then filled
     * through setters.
     */
    public FavoriteItem() {
        super(null);
    }

    /**
     * hymnalId also becomes the base item's id. Items built here are not draggable, and the order
     * starts as null.
     */
    public FavoriteItem(String hymnalId, String title, String number, String author, String bookCoverId, String bookTitle, String bookShortTitle, String tuneFileSource, boolean playable, String toolbarColor, String statusbarColor, String language, String recordDate, RepeatMode repeatStatus) {
        super(hymnalId);
        this.hymnalId = hymnalId;
        this.title = title;
        this.number = number;
        this.author = author;
        this.bookCoverId = bookCoverId;
        this.bookShortTitle = bookShortTitle;
        this.language = language;
        this.bookTitle = bookTitle;
        this.tuneFileSource = tuneFileSource;
        this.toolbarColor = toolbarColor;
        this.statusbarColor = statusbarColor;
        this.recordDate = recordDate;
        this.playable = playable;
        this.repeatStatus = repeatStatus;
        this.setDraggable(false);
    }

    @e
    @Override
    public void bindViewHolder(o.a.b.d adapter, ViewHolder holder, int position, List payloads) {
        Context context = ((HymnAdapter) adapter).context;
        this.actionListener = (FavoriteItemListener) context;
        // A reused row shows this row's selection, not the last one it showed.
        holder.flipView.a(adapter.d(position), 0L);
        // In a light theme, the book text uses this item's statusbar color string, which
        // Color.parseColor must accept, such as "#795548"; in other themes it uses a fixed brown.
        int normalTextColor = AppActions.isLightTheme(context) ? Color.parseColor(this.getStatusbarColor()) : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_brown_100);
        holder.book.setText(this.getBookTitle());
        holder.book.setTextColor(normalTextColor);
        // Shows the number before the title, so number "12" and title "Holy Night" display as "12
        // - Holy Night".
        holder.title.setText(String.format("%s - %s", this.getNumber(), this.getTitle()));
        holder.title.setTextColor(
                AppActions.isLightTheme(context) ?
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000) :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000)
        );
        holder.menu.setIcon(((t.c.a.a.b) null).SHARE_OUTLINE);
        holder.menu.setColor(
                RecentsHymnalsTable.Utils.getThemeColor(
                        AppActions.isLightTheme(context) ?
                        R.color.md_grey_600 :
                        R.color.md_white_1000
                )
        );
        // Rows that are not playable hide the play container and get no play click listener.
        if (this.isPlayable()) {
            holder.playContainer.setVisibility(View.VISIBLE);
            Drawable iconDrawable;
            // When the tune file is absent, the row shows the download icon instead of a playback
            // state.
            if (FileUtils.fileExists(this.getTuneSource())) {
                // Only the hymnal that is currently playing shows the stored playback state.
                if (this.getHymnalId().equals(PreferenceManager.getDefaultSharedPreferences(App.instance).getString("sh_playback_current_playing_hymnal_id", null))) {
                    // The stored state defaults to 0, which getDrawableByState treats like 1 and
                    // draws as the play icon.
                    int state = PreferenceManager.getDefaultSharedPreferences(App.instance).getInt("sh_playback_playing_state", 0);
                    iconDrawable = getDrawableByState(context, state);
                    holder.play.setImageDrawable(iconDrawable);
                } else {
                    iconDrawable = getDrawableByState(context, 1);
                    holder.play.setImageDrawable(iconDrawable);
                    // The row background is set only in this branch: a playable, downloaded row
                    // that is not the current hymnal.
                    holder.parent.setBackgroundColor(RecentsHymnalsTable.Utils.getThemeColor(AppActions.isDarkTheme(context) ?
                            R.color.sh_hymnal_theme_dark :
                            R.color.md_white_1000));
                }
            } else {
                // download
                iconDrawable = getDrawableByState(context, STATE_DOWNLOADABLE);
                holder.play.setImageDrawable(iconDrawable);
            }
            // The adapter position is read when the click happens, not when the row is bound.
            holder.playContainer.setOnClickListener(v -> actionListener.onFavoriteClick(this, holder.play, holder.getAdapterPosition()));
        } else {
            holder.playContainer.setVisibility(View.GONE);
        }
        // Shares the hymnal id through AppActions on a menu tap, whether or not the row is
        // playable.
        holder.menuContainer.setOnClickListener(v -> AppActions.shareSanitizedText(context, this.getHymnalId()));
        //@formatter:off
        u_2.a(
                holder.parent,
                m.f.b.e.a.g.b(context, Color.LTGRAY, false)
        );
        //@formatter:on
    }

    @e
    @Override
    public ViewHolder createViewHolder(View view, o.a.b.d<o.a.b.q.d> adapter) {
        return new ViewHolder(view, adapter);
    }

    @e
    @Override
    public int compareTo(FavoriteItem item) {
        // The argument is compared with this, so the order is descending. With record dates "b" on
        // this and "a" on item, the result is negative and this sorts first. A null date sorts
        // after any non-null date, and two null dates compare equal.
        if (item.getRecordDate() == null || recordDate == null) {
            return recordDate == null ? (item.getRecordDate() == null ? 0 : 1) : -1;
        }
        // Reversed string comparison: with "b" here and "a" on item, "a".compareTo("b") is
        // negative, so this item sorts first.
        return item.getRecordDate().compareTo(recordDate);
    }

    /**
     * The constraint is used as given while the title and subtitle are lower-cased, so an
     * upper-case constraint never matches. For example, "holy" matches the title "Holy Night" but
     * "Holy" does not. A null title or subtitle is skipped.
     */
    @Override
    public boolean filter(String constraint) {
        return (this.getTitle() != null && this.getTitle().toLowerCase().trim().contains(constraint))
                || (this.getSubtitle() != null && this.getSubtitle().toLowerCase().trim().contains(constraint));
    }

    @e
    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @e
    public String getHymnalId() {
        return hymnalId;
    }

    @e
    public void setHymnalId(String hymnalId) {
        this.hymnalId = hymnalId;
    }

    @e
    public String getLanguage() {
        return language;
    }

    @e
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @e
    public String getAuthor() {
        return author;
    }

    @e
    public void setAuthor(String author) {
        this.author = author;
    }

    @e
    public String getBookTitle() {
        return bookTitle;
    }

    @e
    public String getBookShortTitle() {
        return bookShortTitle;
    }

    public String getBookCoverId() {
        return bookCoverId;
    }

    public void setBookCoverId(String bookCoverId) {
        this.bookCoverId = bookCoverId;
    }

    @e
    public String getToolbarColor() {
        return toolbarColor;
    }

    @e
    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    @e
    public String getStatusbarColor() {
        return statusbarColor;
    }

    @e
    public String getTuneSource() {
        return tuneFileSource;
    }

    @e
    public void setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
    }

    @e
    public String getRecordDate() {
        return recordDate;
    }

    @e
    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    @e
    public boolean isPlayable() {
        return playable;
    }

    @e
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @e
    public RepeatMode getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(RepeatMode repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    @e
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != FavoriteItem.class) {
            return false;
        }
        FavoriteItem that = (FavoriteItem) obj;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.number, that.number);
        builder.append(this.bookCoverId, that.bookCoverId);
        return builder.isEquals();
    }

    @e
    @Override
    public int hashCode() {
        // Uses the same two fields as equals.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(this.number);
        builder.append(this.bookCoverId);
        return builder.toHashCode();
    }

    /**
     * Covers ten fields but not repeatStatus, order, playable, tuneFileSource or bookShortTitle,
     * so a change in only those fields does not make shouldNotifyChange true.
     */
    private int contentHash() {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(this.hymnalId);
        builder.append(this.title);
        builder.append(this.number);
        builder.append(this.author);
        builder.append(this.bookTitle);
        builder.append(this.bookCoverId);
        builder.append(this.toolbarColor);
        builder.append(this.statusbarColor);
        builder.append(this.language);
        builder.append(this.recordDate);
        return builder.toHashCode();
    }

    @e
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FavoriteItem{");
        sb.append(", hymnalId='").append(hymnalId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", number='").append(number).append('\'');
        sb.append(", author='").append(author).append('\'');
        sb.append(", bookTitle='").append(bookTitle).append('\'');
        sb.append(", bookCoverId='").append(bookCoverId).append('\'');
        sb.append(", toolbarColor='").append(toolbarColor).append('\'');
        sb.append(", statusbarColor='").append(statusbarColor).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", recordDate=").append(recordDate);
        sb.append('}');
        return sb.toString();
    }

    @e
    public FavoriteItemListener getActionListener() {
        return actionListener;
    }

    @e
    public FavoriteItem withActionListener(FavoriteItemListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @e
    public String getIdDollar() {
        return number.trim() + "$" + bookCoverId.trim();
    }

    @e
    @Override
    public boolean shouldNotifyChange(o.a.b.q.d newItem) {
        FavoriteItem favoriteItem = (FavoriteItem) newItem;
        // newItem must be a FavoriteItem or the cast throws. An item counts as changed only when
        // its content hash differs.
        return this.contentHash() != favoriteItem.contentHash();
    }

    @e
    @Override
    public int getLayoutRes() {
        return R.layout.favorite_item_layout;
    }

    public enum Action {
        ADD,
        REMOVE
    }

    /**
     * Returns an AnimationDrawable that cycles through the three equalizer images.
     *
     * @param context for creating {@link MaterialIconView}.
     * @return AnimationDrawable animated with Equalizer States.
     */

    public static AnimationDrawable createAnimatedEqualizer(Context context) {
        AnimationDrawable equalizerAnimation = new AnimationDrawable();

        MaterialIconView equalizer1 = new MaterialIconView(context);
        equalizer1.setSizeDp(18);
        equalizer1.setImageResource(R.drawable.ic_equalizer1_white_36dp);

        MaterialIconView equalizer2 = new MaterialIconView(context);
        equalizer2.setSizeDp(18);
        equalizer2.setImageResource(R.drawable.ic_equalizer2_white_36dp);

        MaterialIconView equalizer3 = new MaterialIconView(context);
        equalizer3.setSizeDp(18);
        equalizer3.setImageResource(R.drawable.ic_equalizer3_white_36dp);

        // Three frames of 200 ms each make a 600 ms cycle, and setOneShot(false) repeats it; the
        // animation does not run until start is called.
        equalizerAnimation.addFrame(equalizer1.getDrawable(), 200);
        equalizerAnimation.addFrame(equalizer2.getDrawable(), 200);
        equalizerAnimation.addFrame(equalizer3.getDrawable(), 200);
        equalizerAnimation.setOneShot(false);

        return equalizerAnimation;
    }

    /**
     * State 2 returns a static equalizer, 3 a started animated equalizer, and 4 the download icon.
     * Any other value, including 1 and the default stored state 0, returns the play icon.
     * Equalizer images are tinted through d.a with the theme color, while the icon-font icons use
     * setColorResource.
     */
    public static Drawable getDrawableByState(Context context, int state) {
        int iconColor;
        if (AppActions.isLightTheme(context)) {
            iconColor = R.color.md_black_1000;
        } else {
            iconColor = R.color.md_white_1000;
        }

        Drawable icon;
        switch (state) {
            case 2: // static equalizer
                MaterialIconView equalizer1 = new MaterialIconView(context);
                equalizer1.setSizeDp(18);
                equalizer1.setImageResource(R.drawable.ic_equalizer1_white_36dp);
                icon = equalizer1.getDrawable();
                d.a(icon, ColorStateList.valueOf(RecentsHymnalsTable.Utils.getThemeColor(iconColor)));
                return icon;
            case 3: // animated equalizer
                AnimationDrawable equalizerAnimation = createAnimatedEqualizer(context);
                d.a(equalizerAnimation, ColorStateList.valueOf(RecentsHymnalsTable.Utils.getThemeColor(iconColor)));
                // Started here, so the returned animation is already running when it is set on the
                // view.
                equalizerAnimation.start();
                return equalizerAnimation;
            case STATE_DOWNLOADABLE: // download
                MaterialIconView downloadIcon = new MaterialIconView(context);
                downloadIcon.setSizeDp(18);
                downloadIcon.setIcon(((t.c.a.a.b) null).DOWNLOAD);
                downloadIcon.setColorResource(iconColor);
                return downloadIcon.getDrawable();

            case 1:
            default: // play
                MaterialIconView playIcon = new MaterialIconView(context);
                playIcon.setSizeDp(18);
                playIcon.setIcon(((t.c.a.a.b) null).PLAY_CIRCLE);
                playIcon.setColorResource(iconColor);
                return playIcon.getDrawable();
        }
    }

    /**
     * Keeps selection visuals in sync: the flip view and menu follow n.d for the holder's current
     * position.
     */
    public static class ViewHolder extends o.a.d.c {

        @BindView(R.id.parent)
        public View parent;
        @BindView(R.id.image)
        public FlipView flipView;
        @BindView(R.id.item_play)
        public MaterialIconView play;
        @BindView(R.id.item_menu)
        public MaterialIconView menu;

        @BindView(R.id.item_book)
        public TextView book;
        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.play_container)
        public View playContainer;
        @BindView(R.id.menu_container)
        public View menuContainer;

        public ViewHolder(View view, o.a.b.d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            // Clicks do nothing while n.B0 is null; otherwise the current position is passed to
            // it, and h then redraws the flip and menu state.
            this.flipView.setOnClickListener(v -> {
                o.a.b.d.l_2 listener = n.B0;
                if (listener != null) {
                    listener.d(this.getAdapterPosition());
                    h();
                }
            });
        }

        @Override
        public float f() {
            return AppUtils.dpToPx(itemView.getContext(), 4.0F);
        }

        @Override
        public View b() {
            return parent;
        }

        @Override
        public void h() {
            // The menu icon and its container are marked activated only while the row is not
            // flipped.
            super.h();
            boolean flipped = n.d(getAdapterPosition());
            this.flipView.a(flipped, 0L);
            this.menu.setActivated(!flipped);
            this.menuContainer.setActivated(!flipped);
        }

        @Override
        public boolean g() {
            return false;
        }

        @Override
        public void a(List<Animator> animators, int position, boolean isSelected) {
            // Adds an alpha animator starting at 0F on the whole item view, whatever the position
            // or selection.
            RecentsHymnalsTable.Utils.addAlphaAnimator(animators, itemView, 0F);
        }
    }
}
