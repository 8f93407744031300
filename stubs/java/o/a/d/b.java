// Stand-in for eu.davidea.viewholders.ExpandableViewHolder (FlexibleAdapter) under its shrunk
// name, as used by the app's header holders: a tap expands (c) or collapses (b) the item through
// the adapter before the usual click handling; m() toggles. i() expandable on click, j()
// collapsible on click, k() collapsible on long click, l() notify the parent.
package o.a.d;

import android.view.View;

@SuppressWarnings("rawtypes")
public class b extends c {

    public b(View view, o.a.b.d adapter) {
        super(view, adapter);
    }

    /** isViewExpandableOnClick. */
    public boolean i() {
        return true;
    }

    /** isViewCollapsibleOnClick. */
    public boolean j() {
        return true;
    }

    /** isViewCollapsibleOnLongClick. */
    public boolean k() {
        return true;
    }

    /** shouldNotifyParentOnClick. */
    public boolean l() {
        return false;
    }

    /** toggleExpansion. */
    public void m() {
        int position = getAdapterPosition();
        if (position < 0) {
            return;
        }
        if (j() && n.isExpanded(position)) {
            b(position);
        } else if (i() && !n.d(position)) {
            c(position);
        }
    }

    /** expandView. */
    public void c(int position) {
        n.a(position, false, false, l());
    }

    /** collapseView. */
    public void b(int position) {
        n.collapse(position);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position >= 0 && n.isEnabled(position)) {
            m();
        }
        dispatchClick(view, position);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getAdapterPosition();
        if (position >= 0 && n.isEnabled(position) && k() && n.isExpanded(position)) {
            b(position);
        }
        return dispatchLongClick(position);
    }
}
