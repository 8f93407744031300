/*
 * Binds the search screen: a toolbar with a MaterialSearchView, the main list with empty and
 * loading views, a search result list with a dim overlay, and two horizontal-line includes. The
 * public constructor collects fifteen slots. The private constructor passes most of them to
 * SearchScreenBindingBase, which also takes and links the include in slot 4, and keeps the include
 * in slot 3 and two containers itself. It declares one local field: a() turns a change reported
 * for field 0 into dirty bit 1, and f() sets 4. b() clears the flags and calls c() on both
 * includes, whichever bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ellalor.R;

public class SearchScreenBinding2 extends SearchScreenBindingBase {
    public static final e sViewsWithIds;
    public static final SparseIntArray viewsMap;
    public long mDirtyFlags = -1L;

    public final LinearLayout firstLineContainer;
    public final RelativeLayout secondLineContainer;
    public final LineHorizontalBinding firstLine;

    public SearchScreenBinding2(k.l.f dataBindingComponent, View view) {
        // The count 15 matches slots 0 to 14, which the private constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 15, sViewsWithIds, viewsMap));
    }

    private SearchScreenBinding2(k.l.f component, View root, Object[] bindings
    ) {
        // Slot 4 is handed to the base class as lineHorizontal, so the base constructor sets that
        // include's v, while this class sets firstLine's v from slot 3.
        super(component
                , root
                , 1
                // emptyView
                , (TextView) bindings[9]
                // fab
                , (FloatingActionButton) bindings[11]
                // lineHorizontal
                , (LineHorizontalBinding) bindings[4]
                // loadingBar
                , (ProgressBar) bindings[10]
                // toolbarContainer
                , (RelativeLayout) bindings[0]
                // recyclerView
                , (RecyclerView) bindings[8]
                // searchRecyclerView
                , (RecyclerView) bindings[13]
                // searchResultContainer
                , (RelativeLayout) bindings[12]
                // searchView
                , (MaterialSearchView) bindings[7]
                // searchViewDim
                , (View) bindings[14]
                // toolbar
                , (Toolbar) bindings[6]
                , (FrameLayout) bindings[5]

        );
        this.firstLineContainer = (LinearLayout) bindings[1];
        this.firstLineContainer.setTag(null);
        this.firstLine = (LineHorizontalBinding) bindings[3];
        if (this.firstLine != null) {
            this.firstLine.v = this;
        }
        this.secondLineContainer = (RelativeLayout) bindings[2];
        this.secondLineContainer.setTag(null);
        this.toolbarContainer.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        f();
    }

    static {
        // Slot 1 pairs with include slot 3 and slot 2 with include slot 4, both using
        // line_horizontal_layout.
        sViewsWithIds = new e(15);
        sViewsWithIds.a(1, new String[]{"line_horizontal_layout"}
                , new int[]{3}
                , new int[]{R.layout.line_horizontal_layout});
        sViewsWithIds.a(2, new String[]{"line_horizontal_layout"}
                , new int[]{4}
                , new int[]{R.layout.line_horizontal_layout});

        // Views with ids fill slots 5 to 14; slot 0 (the root) and slots 1 and 2 (the containers)
        // have no entry here.
        viewsMap = new SparseIntArray();
        SparseIntArray viewIds = viewsMap;
        viewIds.put(R.id.toolbar_container, 5);
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.search_view, 7);
        viewIds.put(R.id.recycler_view, 8);
        viewIds.put(R.id.empty_list, 9);
        viewIds.put(R.id.loading, 10);
        viewIds.put(R.id.fab, 11);
        viewIds.put(R.id.search_result_container, 12);
        viewIds.put(R.id.search_recycler_view, 13);
        viewIds.put(R.id.search_view_dim, 14);
    }

    // field change of the include registered at local field 0
    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; the object is cast to LineHorizontalBinding before the
        // field id decides the result.
        if (localFieldId != 0) {
            return false;
        }
        LineHorizontalBinding lineHorizontalBinding = (LineHorizontalBinding) object;
        return setDirtyFlag(fieldId);
    }

    public final boolean setDirtyFlag(int fieldId) {
        // Field id 0 sets bit 1 and returns true; any other id returns false without touching the
        // flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    // pending bindings of this binding or its includes
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            // Checks this binding's own flag under the lock first, then firstLine, then the base
            // class's lineHorizontal.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstLine.e()) {
            return true;
        }
        if (lineHorizontal.e()) {
            return true;
        }
        return false;
    }

    // invalidates this binding and its includes
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            // Assigns 4 and drops bit 1 if it was set. Since b() reads no bits, any non-zero value
            // only means work is pending.
            mDirtyFlags = 4;
        }
        firstLine.f();
        lineHorizontal.f();
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        firstLine.c();
        lineHorizontal.c();
    }
}
