/*
 * Wraps one History record as a draggable list row that shows its number, title, book and
 * last-access date, and opens the hymn screen on tap. The constructor copies the record's id and
 * title into the base item. createViewHolder builds the holder whose fields the binding class
 * fills, and bindViewHolder then writes the record's values into those views and installs the
 * click handler. compareTo and compareByLatestAccess both parse the stored UTC access dates and
 * compare the other item's date against this one's, which puts more recently accessed entries
 * first. filter and shouldNotifyChange look only at the title.
 */
package com.ellalor.support.recyclerview.items;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.R;
import com.ellalor.activities.HymnActivity;
import com.ellalor.model.History;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.db.contract.RecentsHymnalsTable;
import app.ui.dialog.BaseListItem;
import app.support.AppActions;
import app.support.DateUtils2;
import app.support.AppUtils;

import o.a.b.d;
import o.a.b.q.c;
import o.a.b.r.a;

public class HistoryItem extends BaseListItem implements Comparable, c {

    public History history;
    /**
     * Both formats are static and shared by every item, and they use the device locale read when
     * the class loads, so month names follow that locale.
     */
    public static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());

    public HistoryItem(History history) {
        super(history.getId());
        setDraggable(true);
        this.history = history;
        setTitle(history.getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.history_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, d adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Returns a negative value when this item was accessed after historyItem. For example, this at
     * day 10 and the other at day 5 gives 5.compareTo(10), which is below zero, so this sorts
     * first.
     */
    public int compareByLatestAccess(HistoryItem historyItem) {
        return DateUtils2.parseUtcDateTime(historyItem.history.getLatestAccessDate()).compareTo(DateUtils2.parseUtcDateTime(history.getLatestAccessDate()));
    }

    @Override
    public void bindViewHolder(d adapter, RecyclerView.ViewHolder obj, int position, List payloads) {
        ViewHolder holder = (ViewHolder) obj;

        // When adapter.i() is true, adapter.f0 must hold a String (or null), or Class.cast throws
        // ClassCastException.
        if(adapter.i()) {
            Context context = holder.itemView.getContext();
            String filter = String.class.cast(adapter.f0);
            a.a(holder.title, getTitle(), filter, context.getResources().getColor(R.color.md_amber_700));
        } else {
            holder.title.setText(getTitle());
        }

        final Context context = holder.itemView.getContext();

        int color;

        // In light theme the number and book text use the record's own status-bar color string,
        // which Color.parseColor must accept, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if(AppActions.isLightTheme(context)) {
            color = Color.parseColor(history.getStatusbarColor());
        } else {
            color = RecentsHymnalsTable.Utils.getThemeColor(R.color.md_brown_100);
        }

        holder.number.setText(history.getNumber());
        holder.number.setTextColor(color);
        holder.book.setText(history.getBookTitle());
        holder.book.setTextColor(color);

        // The listener is replaced on every bind, so a recycled holder always opens this item's
        // hymn; the screen receives the hymnal id, not the history id.
        holder.layout.setOnClickListener(v -> {
            Intent intent = new Intent(context, HymnActivity.class);
            intent.putExtra("args_hymn_id", history.getHymnalId());
            // CLEAR_TOP removes activities above an existing HymnActivity instead of stacking
            // another one; NEW_TASK lets the start work from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        });

        Date date = DateUtils2.parseUtcDateTime(history.getLatestAccessDate());
        holder.date.setTextColor(RecentsHymnalsTable.Utils.getThemeColor(AppActions.isLightTheme(context) ? R.color.md_brown_700 : R.color.md_brown_100));

        // The cell shows the day and abbreviated month on the first line and the four-digit year
        // below, both in the device's default time zone.
        holder.date.setText(String.format("%s\n%s",
                dayMonthFormat.format(date), yearFormat.format(date)));
    }
    
    @Override
    public boolean filter(Serializable filter) {
        String f = (String) filter;
        return getTitle() != null && getTitle().toLowerCase().trim().contains(f);
    }

    @Override
    public int compareTo(Object other) {
        // Same ordering as compareByLatestAccess, with the most recently accessed first; the
        // argument must be a HistoryItem or the cast throws.
        return DateUtils2.parseUtcDateTime(((HistoryItem) other).history.getLatestAccessDate()).compareTo(DateUtils2.parseUtcDateTime(history.getLatestAccessDate()));
    }

    @Override
    public String toString() {
        return "History[" + super.toString() + "]";
    }

    /**
     * ButterKnife.bind fills these annotated fields through the matching ViewBinding class, so
     * they must stay non-private.
     */
    public static class ViewHolder extends o.a.d.c {

        @BindView(R.id.item_number)
        public TextView number;
        @BindView(R.id.item_title)
        public TextView title;
        @BindView(R.id.item_book)
        public TextView book;
        @BindView(R.id.item_date)
        public TextView date;
        @BindView(R.id.history_item_layout)
        public RelativeLayout layout;

        public ViewHolder(View view, d adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        public float f() {
            return AppUtils.dpToPx(itemView.getContext(), 4);
        }

        @Override
        public void a(List<Animator> animators, int position, boolean isScrollingUp) {
            RecentsHymnalsTable.Utils.addItemAnimators(animators, itemView, 0f);
        }
    }

    @Override
    public boolean shouldNotifyChange(o.a.b.q.d newItem) {
        // Only a title change counts. This item's title must be non-null, and newItem must be a
        // HistoryItem or the cast throws.
        HistoryItem newHistoryItem = (HistoryItem) newItem;
        return !title.equals(newHistoryItem.getTitle());
    }
}
