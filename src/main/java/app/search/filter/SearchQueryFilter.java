/*
 * Runs the search typed into a SearchAdapter. performFiltering records the constraint as
 * adapter.query and, for two or more characters, asks Repository.searchHymns for at most seven
 * hymns in adapter.books. publishResults puts the list in adapter.results and refreshes the
 * adapter.
 */
package app.search.filter;

import android.widget.Filter;

import com.ellalor.support.search.SearchAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.ui.adapter.HymnWrapper;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SearchQueryFilter extends Filter {
    public final SearchAdapter adapter;

    public SearchQueryFilter(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // Written on the filter's worker thread; a null constraint makes toString throw.
        adapter.query = charSequence.toString();
        List<HymnWrapper> results;
        // Example: a one-letter query gives an empty list without a search. Longer text is
        // lowercased and stripped of commas and accents first.
        if (!adapter.query.isEmpty() && adapter.query.length() >= 2) {
            String input = RecentsHymnalsTable.Utils.stripAccents(adapter.query.toLowerCase().replaceAll(",", ""));
            results = Repository.searchHymns(input, 7, adapter.books.toArray(new String[]{}));
        } else {
            results = new ArrayList<>();
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = results;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Assigned outside the try, so only a failing refresh is caught.
        adapter.results = (List<HymnWrapper>) filterResults.values;
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
        }
    }
}
