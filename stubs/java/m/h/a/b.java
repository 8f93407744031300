// Stand-in for com.mikepenz.fastadapter.FastAdapter (FastAdapter) under its shrunk name: the
// drawer list's RecyclerView adapter. It shows the header items and then the drawer items, or the
// profiles while the profile list is open; each item makes and binds its own row; a tap on a row
// goes to the click handler given by the drawer.
package m.h.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b extends RecyclerView.e<RecyclerView.ViewHolder> {

    private final m_2 header;
    private final m_2 items;
    private final m.h.a.v.b profiles;
    private final ClickHandler clickHandler;
    private final Map<Integer, m.h.c.a0.q.a> itemsByViewType = new HashMap<>();
    private boolean showingProfiles;
    private long selectedIdentifier = -1;

    public b(m_2 header, m_2 items, m.h.a.v.b profiles, ClickHandler clickHandler) {
        this.header = header;
        this.items = items;
        this.profiles = profiles;
        this.clickHandler = clickHandler;
        header.onChange = this::notifyDataSetChanged;
        items.onChange = this::notifyDataSetChanged;
    }

    public List<m.h.c.a0.q.a> rows() {
        List<m.h.c.a0.q.a> rows = new ArrayList<>(header.items);
        rows.addAll(showingProfiles ? profiles.profiles : items.items);
        return rows;
    }

    public boolean isShowingProfiles() {
        return showingProfiles;
    }

    public void showProfiles(boolean show) {
        showingProfiles = show;
        notifyDataSetChanged();
    }

    public void select(long identifier) {
        selectedIdentifier = identifier;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return header.items.size() + (showingProfiles ? profiles.profiles.size() : items.items.size());
    }

    @Override
    public int getItemViewType(int position) {
        m.h.c.a0.q.a item = rows().get(position);
        itemsByViewType.put(item.viewType(), item);
        return item.viewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(itemsByViewType.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final m.h.c.a0.q.a item = rows().get(position);
        item.bindView(holder.itemView, item.isSelectable() && item.e() == selectedIdentifier);
        holder.itemView.setOnClickListener(v -> clickHandler.onClick(v, position, item));
    }

    public interface ClickHandler {
        void onClick(View view, int position, m.h.c.a0.q.a item);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
