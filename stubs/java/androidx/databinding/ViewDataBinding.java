// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime), as called by the app.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every generated binding. The app's bindings come in two dialects: some use the real
 * member names, some the shrunk ones (a, b, c ...). Each member is offered under both names, one
 * calling the other, so a binding overrides whichever it has and callers may use either.
 */
public abstract class ViewDataBinding {
    /** The root view of the bound layout (getRoot()). */
    public final View q;

    /** The binding that includes this one, or null (mContainingBinding). */
    public ViewDataBinding v;

    private final ObservableInt[] observed;
    private final Runnable[] observers;
    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.q = root;
        this.observed = new ObservableInt[localFieldCount];
        this.observers = new Runnable[localFieldCount];
    }

    public View getRoot() {
        return q;
    }

    // ---- methods the generated classes implement, under both names ----

    /** Writes the pending values into the views (b()). */
    public void executeBindings() {
        b();
    }

    public void b() {
        executeBindings();
    }

    /** A watched field changed; returns true if the views must be bound again (a(int,Object,int)). */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return a(localFieldId, object, fieldId);
    }

    public boolean a(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    /** True while values wait to be written into the views (e()). */
    public boolean hasPendingBindings() {
        return e();
    }

    public boolean e() {
        return hasPendingBindings();
    }

    /** Marks every value as changed and schedules a rebind (f()). */
    public void invalidateAll() {
        f();
    }

    public void f() {
        invalidateAll();
    }

    /** Sets a layout variable by its id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    // ---- running the bindings ----

    /**
     * Binds now. An included binding hands the call to the binding that includes it, which binds
     * its includes in turn.
     */
    public void executePendingBindings() {
        if (v != null) {
            v.executePendingBindings();
        } else {
            c();
        }
    }

    /** Runs executeBindings if anything is pending; never forwards to the including binding. */
    public void c() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.c();
    }

    /**
     * Schedules executePendingBindings() on the root view's thread; the root's run queue keeps it
     * until the view is attached. An included binding asks the including one instead.
     */
    protected void requestRebind() {
        if (v != null) {
            v.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        q.post(rebind);
    }

    protected void g() {
        requestRebind();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.v = this;
        }
    }

    protected void setRootTag(View root) {
        root.setTag(k.l.l.a.dataBinding, this);
    }

    /** No observer of a binding itself is registered anywhere in the app. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected void a(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /**
     * Watches observable as local field localFieldId: a change calls onFieldChange and rebinds when
     * it returns true. Returns true when the watched object changed.
     */
    protected boolean updateRegistration(final int localFieldId, ObservableInt observable) {
        ObservableInt old = observed[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeListener(observers[localFieldId]);
        }
        observed[localFieldId] = observable;
        observers[localFieldId] = null;
        if (observable != null) {
            final ObservableInt watched = observable;
            Runnable observer = new Runnable() {
                @Override
                public void run() {
                    // 0 is the id of "all properties" (BR._all).
                    if (onFieldChange(localFieldId, watched, 0)) {
                        requestRebind();
                    }
                }
            };
            observers[localFieldId] = observer;
            observable.addListener(observer);
        }
        return true;
    }

    protected boolean a(int localFieldId, k.l.i observable) {
        return updateRegistration(localFieldId, observable);
    }

    // ---- collecting the views of a layout ----

    /**
     * Collects the bound views of a layout into slots: the root tagged "layout/<name>_0" is slot 0,
     * a view tagged "binding_N" is slot N, an untagged view whose id is in viewsWithIds goes to the
     * slot given there, and an include (a direct child of a tagged view, whose root is tagged
     * "layout/<included>_0") is bound through the mapper into the slot that includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] a(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    private static void collect(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(k.l.l.a.dataBinding) instanceof ViewDataBinding) {
            return;
        }
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                slot = numberAfter(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith("binding_")) {
                slot = numberAfter(text, "binding_".length());
            }
        }
        if (slot >= 0) {
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int holder = includes != null && slot >= 0 ? slot : -1;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (holder >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    int k = includes.find(holder, name, nextInclude);
                    if (k >= 0) {
                        nextInclude = k + 1;
                        bindings[includes.indexes[holder][k]] =
                                DataBindingUtil.bind(component, child, includes.layoutIds[holder][k]);
                        continue;
                    }
                }
            }
            collect(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int numberAfter(String text, int start) {
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included by each bound view: their names, target slots and layout ids. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** The first include of view holder at or after from whose layout is name, or -1. */
        int find(int holder, String name, int from) {
            String[] names = layouts[holder];
            if (names == null) {
                return -1;
            }
            for (int k = from; k < names.length; k++) {
                if (names[k].equals(name)) {
                    return k;
                }
            }
            return -1;
        }
    }

    /** IncludedLayouts under its shrunk name; a(...) is setIncludes. */
    public static class e extends IncludedLayouts {
        public e(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}
