/*
 * Entry points for the search bar. searchInBooks starts an asynchronous hymn search whose results
 * reach the callback. collectHistoryItems synchronously builds up to a given number of recent
 * hymns whose book cover id is in the given collection.
 */
package app.search.filter;

import android.util.Log;

import com.ellalor.support.recyclerview.items.HistoryItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.data.Repository;
import app.support.LogUtils;
import app.ui.adapter.HymnWrapper;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SearchHelper {
    public static final String logTag = LogUtils.buildTag(SearchHelper.class.getSimpleName());

    public interface ResultsCallback{
        void onResults(List<HymnWrapper> results);
    }

    /**
     * Returns at once. A new filter is created for each call, and the query is also passed as the
     * constraint, which the filter ignores.
     */
    public static void searchInBooks(Collection bookCoverIds, String query, int limit, ResultsCallback callback) {
        HymnSearchFilter hymnSearchFilter = new HymnSearchFilter(query, limit, bookCoverIds, callback);
        hymnSearchFilter.filter(query);
    }

    public static List<HymnWrapper> collectHistoryItems(int resultsLimit, Collection<String> books) {
        List<HymnWrapper> results = new ArrayList<>();
        try {
            for (HistoryItem historyItem : Repository.getHistory()) {
                // Checked before adding, so a limit of 0 yields an empty list and a negative limit
                // keeps every match.
                if (results.size() == resultsLimit) { break; }
                if (books.contains(historyItem.history.getBookCoverId())) {
                    results.add(new HymnWrapper(historyItem.history.getHymnalId(), historyItem.history.getNumber(),
                            historyItem.history.getTitle(), historyItem.history.getBookCoverId(), historyItem.history.getBookTitle(),
                            historyItem.history.getStatusbarColor(), true));
                }
            }
        }
        catch (Exception ex) {
            // A failure while reading history is logged, and the hymns collected so far are
            // returned.
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getStackTrace(ex));
            LogUtils.log(logTag, Log.ERROR, ex);
        }
        return results;
    }
}
