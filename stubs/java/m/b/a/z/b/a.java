// Stand-in for com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
// (FloatingSearchView) under its shrunk name: a parcelable suggestion whose text is o() (getBody).
package m.b.a.z.b;

import android.os.Parcelable;

public interface a extends Parcelable {

    /** getBody. */
    String o();
}
