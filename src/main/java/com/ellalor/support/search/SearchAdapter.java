/*
 * Shows hymn search results in a RecyclerView and hands a tapped result to a listener. Filters
 * built by getFilter receive the adapter itself, so they work against its results, query and mode.
 * The mode picks between the history and the query filter, and it also picks the row icon. Each
 * bind highlights the query inside the "number - language" text and hides the book title when only
 * one book is searched. A row slides up the first time a position higher than any earlier one is
 * bound.
 */
package com.ellalor.support.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.db.contract.RecentsHymnalsTable;
import app.support.AppActions;
import app.search.filter.HistoryFilter;
import app.search.filter.SearchQueryFilter;
import app.ui.adapter.HymnWrapper;

import com.ellalor.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.apache.commons.collections4.CollectionUtils;

public class SearchAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Lower-cased and normalized before it is searched for in each row's text. It starts empty.
     */
    public String query = "";
    public Context context;
    public Collection<String> books;
    public List<HymnWrapper> results;
    public ResultListener listener;
    public Mode mode = Mode.QUERY;
    /**
     * Highest position already animated. It starts at 0, so the row at position 0 never slides in.
     */
    public int lastAnimatedPosition;

    public SearchAdapter(Context context, Collection<String> books, ResultListener l) {
        this.context = context;
        this.listener = l;
        this.books = books;
        this.results = new ArrayList<>();
    }

    /**
     * Switches back to QUERY mode first, so the filter returned here is always a query filter,
     * even after history mode.
     */
    public Filter queryFilter() {
        mode = Mode.QUERY;
        return getFilter();
    }

    @Override
    public Filter getFilter() {

        // A new filter is built on each call, chosen by the current mode.
        return (mode == Mode.HISTORY ? new HistoryFilter(this) : new SearchQueryFilter(this));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder normalHolder = ((ResultViewHolder) holder);
        // Reads the result at the holder's adapter position, not at the position argument.
        HymnWrapper hymnWrapper = results.get(normalHolder.getAdapterPosition());
        normalHolder.bookTitle.setText(hymnWrapper.bookTitle);
        // bookColor must be a color string that Color.parseColor accepts, otherwise this throws
        // IllegalArgumentException.
        int col = Color.parseColor(hymnWrapper.bookColor);
        normalHolder.bookTitle.setTextColor(col);

        // Highlight the first match of the query in the hymn title
        String text = hymnWrapper.number + " - " + hymnWrapper.language;
        String highlightColor = RecentsHymnalsTable.Utils.getColorHex(context, R.color.md_green_400);
        String res = "";
        String cleanText = text.replaceAll(",", "");
        String normalizedQuery = RecentsHymnalsTable.Utils.normalize(query.toLowerCase());
        // Positions found in the normalized text are applied to cleanText, so this relies on
        // normalize keeping character positions. For example, "12 - English" with query "eng"
        // gives start 5 and length 3, so "Eng" is wrapped in a green font tag.
        int start = RecentsHymnalsTable.Utils.normalize(cleanText.toLowerCase()).indexOf(normalizedQuery);
        int length = normalizedQuery.length();
        // When the query is not found, res stays empty and the hymn title shows empty text.
        if (start != -1) {
            String match = cleanText.substring(start, length + start);
            res = cleanText.replaceFirst(Pattern.quote(match),
                    Matcher.quoteReplacement("<font color=\"" + highlightColor + "\">" + match + "</font>"));
        }

        normalHolder.hymnTitle.setText(RecentsHymnalsTable.Utils.fromHtml(res));
        final t.c.a.a.b icon = (mode == Mode.QUERY ? ((t.c.a.a.b) null).MAGNIFY : ((t.c.a.a.b) null).HISTORY);
        normalHolder.thumbnail.setIcon(icon);

        // When the book collection holds exactly one book, the book title is hidden.
        if (books.size() == 1) {
            normalHolder.bookTitle.setVisibility(View.GONE);
        }

        //Animate list element entries
        if (lastAnimatedPosition < normalHolder.getAdapterPosition()) {
            View v = normalHolder.itemView;
            // The view's context must be an Activity for this cast. The screen height in pixels is
            // the starting offset, so a new row rises from a full screen below over 700 ms and
            // slows as it lands.
            Display display = ((Activity) v.getContext()).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            float animationDistanceInPixels = displayMetrics.heightPixels;

            v.setTranslationY(animationDistanceInPixels);
            v.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3f))
                    .setDuration(700L)
                    .start();
            // Only positions above the last animated one slide in, so scrolling back up shows rows
            // without animation.
            lastAnimatedPosition = normalHolder.getAdapterPosition();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hymn_search_item, parent, false);
        // Rows are white in light theme and use the dark hymnal color otherwise.
        int backgroundColor = AppActions.isLightTheme(view.getContext()) ? RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000) :
                RecentsHymnalsTable.Utils.getThemeColor(R.color.sh_hymnal_theme_dark);
        view.setBackgroundColor(backgroundColor);
        return new ResultViewHolder(view);
    }

    public enum Mode {QUERY, HISTORY}

    public interface ResultListener {
        void onResultSelected(HymnWrapper hymnWrapper);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hymn_title)
        public TextView hymnTitle;
        @BindView(R.id.book_title)
        public TextView bookTitle;
        @BindView(R.id.thumbnail)
        public MaterialIconView thumbnail;
        @BindView(R.id.search_view)
        public RelativeLayout mLayout;

        public ResultViewHolder(View itemView) {
            super(itemView);
            //Bind views
            ButterKnife.bind(this, itemView);

            mLayout.setOnClickListener(view -> {
                // The tap is ignored when results are empty or the holder's position is out of
                // range, such as -1 for a row no longer in the adapter.
                if (CollectionUtils.isNotEmpty(results) && getAdapterPosition() >= 0 &&
                        getAdapterPosition() < results.size()) {
                    listener.onResultSelected(results.get(getAdapterPosition()));

                }
            });
        }
    }
}
