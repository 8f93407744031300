// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview), as called by the app: a
// LinearLayout that holds one view holder per adapter item, made by the adapter and bound to its
// position by the layout manager, and made and bound again on notifyDataSetChanged. Holders of a
// view type are reused between passes. The adapter's shrunk name is RecyclerView.e.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends LinearLayout {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final Recycler recycler = new Recycler(this);
    private boolean inLayout;
    private boolean layoutAgain;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.attached.remove(this);
            adapter.onDetachedFromRecyclerView(this);
        }
        recycler.clear();
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.attached.add(this);
            newAdapter.onAttachedToRecyclerView(this);
        }
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            setOrientation(manager.orientation);
        }
        fill();
    }

    /** Rows are laid out as they come: no animations, no view cache size, no decorations. */
    public void setHasFixedSize(boolean fixedSize) {
    }

    public void setItemAnimator(k.z.e.m_2 animator) {
    }

    public void setItemViewCacheSize(int size) {
    }

    /** addItemDecoration. */
    public void a(ItemDecoration decoration) {
    }

    /** scrollToPosition: brings the item's view on screen. */
    public void d(int position) {
        View child = recycler.viewForPosition(position);
        if (child != null) {
            child.requestRectangleOnScreen(new Rect(0, 0, child.getWidth(), child.getHeight()), true);
        }
    }

    /** Lays out the adapter's items through the layout manager (none without both). */
    void fill() {
        if (inLayout) {
            layoutAgain = true;
            return;
        }
        inLayout = true;
        try {
            do {
                layoutAgain = false;
                if (adapter == null || layoutManager == null) {
                    recycler.scrapAll();
                } else {
                    layoutManager.onLayoutChildren(recycler, new State(adapter.getItemCount()));
                }
            } while (layoutAgain);
        } finally {
            inLayout = false;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public Adapter() {
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /** Every attached list makes and binds its item views again. */
        public void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                view.fill();
            }
        }
    }

    /** The adapter under its shrunk name. */
    public abstract static class e<VH extends ViewHolder> extends Adapter<VH> {
        public e() {
        }
    }

    /** Draws over or around the items; not drawn here. */
    public abstract static class ItemDecoration {
        public ItemDecoration() {
        }
    }

    /** Gives the layout manager the holder of each position: reused by view type, or made. */
    public static final class Recycler {
        private final RecyclerView owner;
        private final List<ViewHolder> attachedHolders = new ArrayList<>();
        private final Map<Integer, List<ViewHolder>> scrap = new HashMap<>();

        Recycler(RecyclerView owner) {
            this.owner = owner;
        }

        /** Takes every item view off the list and keeps its holder for reuse. */
        void scrapAll() {
            owner.removeAllViews();
            for (ViewHolder holder : attachedHolders) {
                List<ViewHolder> pool = scrap.get(holder.itemViewType);
                if (pool == null) {
                    pool = new ArrayList<>();
                    scrap.put(holder.itemViewType, pool);
                }
                pool.add(holder);
            }
            attachedHolders.clear();
        }

        View viewForPosition(int position) {
            for (ViewHolder holder : attachedHolders) {
                if (holder.position == position) {
                    return holder.itemView;
                }
            }
            return null;
        }

        void clear() {
            owner.removeAllViews();
            attachedHolders.clear();
            scrap.clear();
        }

        /** The holder for a position, bound to it and added at the end of the list. */
        @SuppressWarnings("unchecked")
        void addViewForPosition(int position) {
            Adapter adapter = owner.adapter;
            int type = adapter.getItemViewType(position);
            List<ViewHolder> pool = scrap.get(type);
            ViewHolder holder = pool == null || pool.isEmpty() ? null : pool.remove(0);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(owner, type);
                holder.itemViewType = type;
            }
            holder.position = position;
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            owner.addView(holder.itemView);
            attachedHolders.add(holder);
            adapter.onBindViewHolder(holder, position);
        }
    }

    public static final class State {
        private final int itemCount;

        State(int itemCount) {
            this.itemCount = itemCount;
        }

        public int getItemCount() {
            return itemCount;
        }
    }
}
