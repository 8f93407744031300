// Stand-in for eu.davidea.flexibleadapter.items.AbstractFlexibleItem (FlexibleAdapter) under its
// shrunk name, as used by the app's items: the enabled, hidden, selectable, draggable and
// swipeable flags, and defaults for span size and change notification.
package o.a.b.q;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a<VH extends RecyclerView.ViewHolder> implements d<VH> {

    private boolean enabled = true;
    private boolean hidden;
    private boolean selectable = true;
    private boolean draggable;
    private boolean swipeable;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isSwipeable() {
        return swipeable;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return 1;
    }

    @Override
    public boolean shouldNotifyChange(d newItem) {
        return true;
    }
}
