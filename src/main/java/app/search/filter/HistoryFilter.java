/*
 * Builds the recent-hymn list for a SearchAdapter. The filter constraint is a number, and
 * performFiltering walks Repository.getHistory() in order, keeping entries whose book cover id is
 * in adapter.books until that many are collected. publishResults, which android.widget.Filter runs
 * on the UI thread, swaps the list into adapter.results and refreshes the adapter.
 */
package app.search.filter;

import android.widget.Filter;

import com.ellalor.support.recyclerview.items.HistoryItem;
import com.ellalor.support.search.SearchAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.ui.adapter.HymnWrapper;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class HistoryFilter extends Filter{

    public final SearchAdapter adapter;

    public HistoryFilter(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    /**
     * A constraint that is not an integer makes Integer.valueOf throw.
     */
    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // The constraint carries the maximum number of history entries to show
        int resultLimit = Integer.valueOf(charSequence.toString());
        List<HymnWrapper> results = new ArrayList<>();
        List<HistoryItem> history = Repository.getHistory();
        // The limit is checked before each entry. Example: limit 5 with eight matching entries
        // keeps the first five, 0 returns an empty list, and a negative limit is never reached, so
        // every match is kept.
        for (int i=0;i < history.size() && results.size() != resultLimit; i++) {
            HistoryItem historyItem = history.get(i);
            if (adapter.books.contains(historyItem.history.getBookCoverId())) {
                results.add(new HymnWrapper(historyItem.history.getHymnalId(), historyItem.history.getNumber(),
                        historyItem.history.getTitle(), historyItem.history.getBookCoverId(), historyItem.history.getBookTitle(),
                        historyItem.history.getStatusbarColor(), true));
            }
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = results;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            // A failure here goes only to the Crashlytics log.
            adapter.results = (List<HymnWrapper>) filterResults.values;
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
        }
    }
}
