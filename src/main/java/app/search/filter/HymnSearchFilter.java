/*
 * Runs one hymn search through android.widget.Filter, off the UI thread. performFiltering
 * normalizes the query given at construction and asks Repository.searchHymns for at most limit
 * hymns in the listed books. publishResults then hands the list to the callback. The constraint
 * passed to filter() is not read.
 */
package app.search.filter;

import android.widget.Filter;

import java.util.Collection;
import java.util.List;

import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.ui.adapter.HymnWrapper;

public final class HymnSearchFilter extends Filter {

    public final SearchHelper.ResultsCallback callback;
    public final String query;
    public final int limit;
    public final Collection bookCoverIds;

    public HymnSearchFilter(String query, int limit, Collection bookCoverIds, SearchHelper.ResultsCallback callback){
        this.query = query;
        this.limit = limit;
        this.bookCoverIds = bookCoverIds;
        this.callback = callback;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // Example: Amazing, Grace becomes amazing grace before accents are stripped.
        String input = RecentsHymnalsTable.Utils.stripAccents(query.toLowerCase().replaceAll(",", ""));
        // Every element of bookCoverIds must be a String, or toArray throws ArrayStoreException.
        List<HymnWrapper> results = Repository.searchHymns(input, limit, (String[])bookCoverIds.toArray(new String[bookCoverIds.size()]));

        FilterResults filterResults = new FilterResults();
        filterResults.values = results;
        filterResults.count = results.size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // A null callback drops the results.
        if(callback != null) {
            callback.onResults((List<HymnWrapper>) filterResults.values);
        }
    }
}
