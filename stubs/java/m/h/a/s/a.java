// Stand-in for com.mikepenz.fastadapter.items.AbstractItem (FastAdapter) under its shrunk name, as
// extended by the app: a_5 the identifier, c "selected", g() the type, getLayoutRes() the layout,
// a(holder, payloads) binds and c(holder) unbinds the row.
package m.h.a.s;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class a {

    public long a_5 = -1;
    public boolean c;

    /** getType. */
    public abstract int g();

    public abstract int getLayoutRes();

    /** bindView. */
    public void a(RecyclerView.ViewHolder holder, List payloads) {
    }

    /** unbindView. */
    public void c(RecyclerView.ViewHolder holder) {
    }
}
