// Stand-in for com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter
// (FloatingSearchView) under its shrunk name: the suggestion rows of the search view, each a text
// row; the nested c (OnBindSuggestionCallback) is the app's hook for binding them.
package m.b.a.z;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class a extends ArrayAdapter<String> {

    public a(Context context) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    /** OnBindSuggestionCallback. */
    public interface c {
    }
}
