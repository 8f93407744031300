// Stand-in for eu.davidea.viewholders.FlexibleViewHolder (FlexibleAdapter) under its shrunk name,
// as used by the app's holders: n is the adapter. A tap goes to the adapter's click listener and,
// when it returns true, toggles the row's activation (h()); a long tap goes to the long click
// listener (n.B0) and toggles it too. h() shows the row activated while it is selected, raised by
// f() (activation elevation). b() is the front view, a(animators, position, forward) the scroll
// animators, g() whether the selection follows action mode, a(boolean) full span.
package o.a.d;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings("rawtypes")
public class c extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final o.a.b.d n;
    private boolean fullSpan;

    public c(View view, o.a.b.d adapter) {
        super(view);
        this.n = adapter;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    /** setFullSpan: the row spans every column of a grid (a list has one). */
    public void a(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    /** getFrontView. */
    public View b() {
        return itemView;
    }

    /** getActivationElevation. */
    public float f() {
        return 0f;
    }

    /** shouldAddSelectionInActionMode. */
    public boolean g() {
        return false;
    }

    /** toggleActivation. */
    public void h() {
        int position = getAdapterPosition();
        boolean selected = position >= 0 && n.d(position);
        itemView.setActivated(selected);
        float elevation = f();
        if (elevation > 0) {
            itemView.setElevation(selected ? elevation : 0f);
        }
    }

    /** scrollAnimators: none are added by default. */
    public void a(List<Animator> animators, int position, boolean isForward) {
    }

    @Override
    public void onClick(View view) {
        dispatchClick(view, getAdapterPosition());
    }

    /** The click of the row at a position (taken before any expansion rebinds the rows). */
    void dispatchClick(View view, int position) {
        if (position < 0 || !n.isEnabled(position)) {
            return;
        }
        if (n.itemClickListener != null && n.itemClickListener.a(view, position)) {
            h();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return dispatchLongClick(getAdapterPosition());
    }

    boolean dispatchLongClick(int position) {
        if (position < 0 || !n.isEnabled(position) || n.B0 == null) {
            return false;
        }
        n.B0.d(position);
        h();
        return true;
    }
}
