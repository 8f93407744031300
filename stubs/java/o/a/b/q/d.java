// Stand-in for eu.davidea.flexibleadapter.items.IFlexible (FlexibleAdapter) under its shrunk name:
// what the adapter (o.a.b.d) asks of each item to show it.
package o.a.b.q;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface d<VH extends RecyclerView.ViewHolder> {

    /** The item's layout; it is also its view type. */
    int getLayoutRes();

    VH createViewHolder(View view, o.a.b.d<d> adapter);

    void bindViewHolder(o.a.b.d<d> adapter, VH holder, int position, List<Object> payloads);

    boolean isEnabled();

    boolean isHidden();

    boolean isSelectable();

    int getSpanSize(int spanCount, int position);

    boolean shouldNotifyChange(d newItem);
}
