// Stand-in for eu.davidea.flexibleadapter.common.FlexibleItemDecoration (FlexibleAdapter) under
// its shrunk name, as called by the app: a(layout) names a view type to space out, b(dp) the
// space. The list stand-in draws no decorations, so neither is kept.
package o.a.b.o;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ItemDecoration {

    public a(Context context) {
    }

    /** withOffset for a view type (an item layout). */
    public a a(int viewType) {
        return this;
    }

    /** withOffset in dp. */
    public a b(int offsetDp) {
        return this;
    }
}
