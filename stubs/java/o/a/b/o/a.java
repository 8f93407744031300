// Stand-in for eu.davidea.flexibleadapter.common.FlexibleItemDecoration (FlexibleAdapter) under
// its shrunk name, as called by the app: a(layout) adds a view type to space out, b(dp) sets the
// space. The list stand-in keeps its decorations without drawing them.
package o.a.b.o;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class a extends RecyclerView.ItemDecoration {

    private final Context context;
    private final List<Integer> viewTypes = new ArrayList<>();
    private int offsetPx;

    public a(Context context) {
        this.context = context;
    }

    /** withOffset for a view type (an item layout). */
    public a a(int viewType) {
        viewTypes.add(viewType);
        return this;
    }

    /** withOffset in dp. */
    public a b(int offsetDp) {
        offsetPx = Math.round(offsetDp * context.getResources().getDisplayMetrics().density);
        return this;
    }
}
