/*
 * Binds the main list screen, which holds two horizontal-line includes, each inside its own
 * LinearLayout container. The public constructor gathers ten view slots using the static include
 * table and id map. The private constructor spreads them over the base class fields and the two
 * include bindings and sets each include's v to this binding. f(), e() and b() act on this
 * binding's flag first and then on firstLine and secondLine, so invalidation, pending checks and
 * execution all reach both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellalor.R;

public class MainListBinding extends ListScreenBindingBase {
    public static final e sViewsWithIds;
    /**
     * Maps view resource ids to their slot index in the bindings array that the private
     * constructor reads.
     */
    public static final SparseIntArray viewsMap;
    public long mDirtyFlags = -1L;

    public final LinearLayout firstLineContainer;
    public final LinearLayout secondLineContainer;
    public final LineHorizontalBinding firstLine;
    public final LineHorizontalBinding secondLine;

    public MainListBinding(k.l.f dataBindingComponent, View view) {
        // The count 10 matches slots 0 to 9, which the private constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 10, sViewsWithIds, viewsMap));
    }

    private MainListBinding(k.l.f component, View root, Object[] bindings
    ) {
        super(component
                , root
                , 0
                // emptyView
                , (TextView) bindings[8]
                // fab
                , (FloatingActionButton) bindings[9]
                // loadingBar
                , (ProgressBar) bindings[7]
                // recyclerView
                , (RecyclerView) bindings[6]
                // coordinatorLayout
                , (CoordinatorLayout) bindings[0]
                // toolbar
                , (View) bindings[3]
        );
        this.firstLineContainer = (LinearLayout) bindings[1];
        this.firstLineContainer.setTag(null);
        this.firstLine = (LineHorizontalBinding) bindings[4];
        // The null check skips linking when the include slot came back empty.
        if (this.firstLine != null) {
            this.firstLine.v = this;
        }
        this.secondLineContainer = (LinearLayout) bindings[2];
        this.secondLineContainer.setTag(null);
        this.secondLine = (LineHorizontalBinding) bindings[5];
        if (this.secondLine != null) {
            this.secondLine.v = this;
        }
        this.coordinatorLayout.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        f();
    }

    static {
        // Slot 1 pairs with include slot 4 and slot 2 with include slot 5, both using
        // line_horizontal_layout.
        sViewsWithIds = new e(10);
        sViewsWithIds.a(1, new String[]{"line_horizontal_layout"}
                , new int[]{4}
                , new int[]{R.layout.line_horizontal_layout});
        sViewsWithIds.a(2, new String[]{"line_horizontal_layout"}
                , new int[]{5}
                , new int[]{R.layout.line_horizontal_layout});

        // Views with ids take slots 3 and 6 to 9; slot 0 (the root) and slots 1 and 2 (the
        // containers) have no entry here.
        viewsMap = new SparseIntArray();
        SparseIntArray viewIds = viewsMap;
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.recycler_view, 6);
        viewIds.put(R.id.loading, 7);
        viewIds.put(R.id.empty_list, 8);
        viewIds.put(R.id.fab, 9);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // pending bindings of this binding or its includes
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            // Checks this binding's own flag under the lock first; any non-zero flag or pending
            // include returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstLine.e()) {
            return true;
        }
        if (this.secondLine.e()) {
            return true;
        }
        return false;
    }

    // invalidates this binding and its includes
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            // 2 is the only bit this binding sets, so any non-zero flag here just means a full
            // invalidation is pending.
            this.mDirtyFlags = 2;
        }
        this.firstLine.f();
        this.secondLine.f();
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        synchronized (this) {
            // This binding writes no values of its own, so after the flag is cleared only the two
            // includes get c().
            this.mDirtyFlags = 0;
        }
        this.firstLine.c();
        this.secondLine.c();
    }
}
