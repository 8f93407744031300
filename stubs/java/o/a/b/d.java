// Stand-in for eu.davidea.flexibleadapter.FlexibleAdapter (FlexibleAdapter) under its shrunk
// name, as called by the app. It keeps the shown items in F (an expanded item is followed by its
// sub items), makes and binds each row through the item itself (getLayoutRes is the view type,
// createViewHolder and bindViewHolder come from the item), keeps the selection (o_4 is the mode:
// 0 idle, 1 single, 2 multi) and saves it in a Bundle, expands and collapses expandable items,
// and passes row clicks to the listeners given to a(Object) (k_2 click, B0 the long click l_2).
// q is the RecyclerView it is attached to, r the fast scroller delegate, f0 the filter.
package o.a.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.fastscroller.FastScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import o.a.b.q.b;
import o.a.b.q.e;

@SuppressWarnings({"rawtypes", "unchecked"})
public class d<T extends o.a.b.q.d> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int IDLE = 0;
    public static final int SINGLE = 1;
    public static final int MULTI = 2;

    private static final String KEY_SELECTED = "FlexibleAdapter.selectedPositions";
    private static final String KEY_MODE = "FlexibleAdapter.mode";

    public List<T> F;
    public Object f0;
    public int o_4 = IDLE;
    public RecyclerView q;
    public final FastScroller.e r = new FastScroller.e();
    public l_2 B0;
    public k_2 itemClickListener;

    private final TreeSet<Integer> selected = new TreeSet<>();
    private final Map<Integer, T> itemsByViewType = new HashMap<>();
    private boolean autoCollapseOnExpand;
    private boolean autoScrollOnExpand;

    public d(List<T> items, Object listeners) {
        F = flatten(items == null ? new ArrayList<>() : items);
        if (listeners != null) {
            a(listeners);
        }
    }

    /** addListener: an OnItemClickListener (k_2) and/or an OnItemLongClickListener (l_2). */
    public d<T> a(Object listener) {
        if (listener instanceof k_2) {
            itemClickListener = (k_2) listener;
        }
        if (listener instanceof l_2) {
            B0 = (l_2) listener;
        }
        return this;
    }

    /** updateDataSet: the new items replace the shown ones. */
    public void a(List<T> items, boolean animate) {
        F = flatten(items == null ? new ArrayList<>() : items);
        selected.removeIf(position -> position >= F.size());
        n_2.log("updateDataSet: " + F.size() + " items");
        notifyDataSetChanged();
    }

    /** addItem at the end. */
    public boolean a(T item) {
        if (item == null) {
            return false;
        }
        F.addAll(flatten(Collections.singletonList(item)));
        notifyDataSetChanged();
        return true;
    }

    /** The fast scroller's bubble text for a position. */
    public String a(int position) {
        return String.valueOf(position + 1);
    }

    /** getSectionItems: the shown items that belong to an expandable header. */
    public List<T> a(b header) {
        List<T> sectionItems = new ArrayList<>();
        if (header instanceof e && ((e) header).c() != null) {
            List subItems = ((e) header).c();
            for (T item : F) {
                if (subItems.contains(item)) {
                    sectionItems.add(item);
                }
            }
        }
        return sectionItems;
    }

    /** selectAll, of the given view types only when some are given. */
    public void a(Integer... viewTypes) {
        List<Integer> types = Arrays.asList(viewTypes);
        for (int position = 0; position < F.size(); position++) {
            T item = F.get(position);
            if (item.isSelectable() && (types.isEmpty() || types.contains(item.getLayoutRes()))) {
                selected.add(position);
            }
        }
        notifyDataSetChanged();
    }

    /** expand(position, expandAll, init, notifyParent): shows the sub items; returns how many. */
    public int a(int position, boolean expandAll, boolean init, boolean notifyParent) {
        T item = getItem(position);
        if (!(item instanceof e) || ((e) item).c() == null) {
            return 0;
        }
        e expandable = (e) item;
        if (autoCollapseOnExpand && !init) {
            for (int i = F.size() - 1; i >= 0; i--) {
                if (i != position && isExpanded(i)) {
                    collapse(i);
                    if (i < position) {
                        position = F.indexOf(item);
                    }
                }
            }
        }
        if (isShownExpanded(position)) {
            return 0;
        }
        expandable.a(true);
        List<T> subItems = flatten(expandable.c());
        F.addAll(position + 1, subItems);
        shiftSelection(position + 1, subItems.size());
        notifyDataSetChanged();
        if (autoScrollOnExpand && q != null) {
            q.d(position);
        }
        return subItems.size();
    }

    /** setAnimationOnForwardScrolling: rows are bound without animations here. */
    public d<T> b(boolean enabled) {
        return this;
    }

    /** onSaveInstanceState. */
    public void b(Bundle outState) {
        if (outState != null) {
            outState.putIntegerArrayList(KEY_SELECTED, new ArrayList<>(selected));
            outState.putInt(KEY_MODE, o_4);
        }
    }

    /** onRestoreInstanceState. */
    public void a(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        ArrayList<Integer> positions = savedInstanceState.getIntegerArrayList(KEY_SELECTED);
        if (positions != null) {
            selected.clear();
            for (Integer position : positions) {
                if (position != null && position < F.size()) {
                    selected.add(position);
                }
            }
        }
        o_4 = savedInstanceState.getInt(KEY_MODE, o_4);
        notifyDataSetChanged();
    }

    /** setAnimationOnReverseScrolling: rows are bound without animations here. */
    public d<T> c(boolean enabled) {
        return this;
    }

    /** getSelectedItemCount. */
    public int c() {
        return selected.size();
    }

    /** setAutoCollapseOnExpand. */
    public d<T> d(boolean collapse) {
        autoCollapseOnExpand = collapse;
        return this;
    }

    /** getSelectedPositions, in order. */
    public List<Integer> d() {
        return new ArrayList<>(selected);
    }

    /** isSelected. */
    public boolean d(int position) {
        return selected.contains(position);
    }

    /** setAutoScrollOnExpand. */
    public d<T> e(boolean scroll) {
        autoScrollOnExpand = scroll;
        return this;
    }

    /** areHeadersShown: this adapter shows no sticky headers above the list. */
    public boolean e() {
        return false;
    }

    /** expandItemsAtStartUp: every item marked expanded shows its sub items. */
    public d<T> f() {
        F = flatten(collapsedCopy());
        notifyDataSetChanged();
        return this;
    }

    /** setNotifyMoveOfFilteredItems: moves are not animated here. */
    public d<T> f(boolean notify) {
        return this;
    }

    /** hasFilter. */
    public boolean i() {
        return f0 != null && !(f0 instanceof String && ((String) f0).isEmpty());
    }

    /** setAnimateToLimit: rows are bound without animations here. */
    public d<T> k(int limit) {
        return this;
    }

    /** isEmpty. */
    public boolean l() {
        return getItemCount() == 0;
    }

    public T getItem(int position) {
        return position >= 0 && position < F.size() ? F.get(position) : null;
    }

    public void clear() {
        F.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return F.size();
    }

    public boolean isEnabled(int position) {
        T item = getItem(position);
        return item != null && item.isEnabled();
    }

    public boolean isExpanded(int position) {
        T item = getItem(position);
        return item instanceof e && ((e) item).b();
    }

    /** Selects or deselects a selectable item. */
    public void toggleSelection(int position) {
        T item = getItem(position);
        if (item == null || !item.isSelectable()) {
            return;
        }
        if (o_4 == SINGLE) {
            selected.clear();
        }
        if (!selected.remove(position)) {
            selected.add(position);
        }
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** collapse: hides the sub items shown after an expanded item; returns how many. */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof e)) {
            return 0;
        }
        int removed = 0;
        if (((e) item).c() != null) {
            List subItems = ((e) item).c();
            while (position + 1 < F.size() && isDescendant(subItems, F.get(position + 1))) {
                T child = F.get(position + 1);
                if (child instanceof e && ((e) child).b()) {
                    collapse(position + 1);
                }
                F.remove(position + 1);
                shiftSelection(position + 1, -1);
                removed++;
            }
        }
        ((e) item).a(false);
        notifyDataSetChanged();
        return removed;
    }

    @Override
    public int getItemViewType(int position) {
        T item = F.get(position);
        int type = item.getLayoutRes();
        itemsByViewType.put(type, item);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T item = itemsByViewType.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = F.get(position);
        holder.itemView.setEnabled(item.isEnabled());
        item.bindViewHolder(this, holder, position, new ArrayList<>());
        holder.itemView.setActivated(d(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        q = recyclerView;
        r.a = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (q == recyclerView) {
            q = null;
            r.a = null;
        }
    }

    /** Each item that is not hidden, followed (when expanded) by its sub items. */
    private List<T> flatten(List<? extends T> items) {
        List<T> shown = new ArrayList<>();
        for (T item : items) {
            if (item == null || item.isHidden()) {
                continue;
            }
            shown.add(item);
            if (item instanceof e && ((e) item).b() && ((e) item).c() != null) {
                shown.addAll(flatten(((e) item).c()));
            }
        }
        return shown;
    }

    /** The shown items without the sub items of expanded ones (they come back in flatten). */
    private List<T> collapsedCopy() {
        List<T> top = new ArrayList<>();
        for (T item : F) {
            boolean isSubItem = false;
            for (T other : F) {
                if (other != item && other instanceof e && ((e) other).c() != null
                        && isDescendant(((e) other).c(), item)) {
                    isSubItem = true;
                    break;
                }
            }
            if (!isSubItem) {
                top.add(item);
            }
        }
        return top;
    }

    private boolean isShownExpanded(int position) {
        T item = F.get(position);
        List subItems = ((e) item).c();
        return ((e) item).b() && position + 1 < F.size() && !subItems.isEmpty()
                && subItems.contains(F.get(position + 1));
    }

    private static boolean isDescendant(List subItems, Object candidate) {
        for (Object sub : subItems) {
            if (sub == candidate) {
                return true;
            }
            if (sub instanceof e && ((e) sub).c() != null && isDescendant(((e) sub).c(), candidate)) {
                return true;
            }
        }
        return false;
    }

    /** Moves selected positions at or after from by delta (a negative delta drops the first). */
    private void shiftSelection(int from, int delta) {
        TreeSet<Integer> shifted = new TreeSet<>();
        for (Integer position : selected) {
            if (position < from) {
                shifted.add(position);
            } else if (delta > 0 || position >= from - delta) {
                shifted.add(position + delta);
            }
        }
        selected.clear();
        selected.addAll(shifted);
    }

    /** OnItemClickListener: a(view, position) returns whether the row's activation toggles. */
    public interface k_2 {
        boolean a(View view, int position);
    }

    /** OnItemLongClickListener. */
    public interface l_2 {
        void d(int position);
    }
}
