/*
 * Abstract base holding the views of a list screen: a floating action button, an empty-state text,
 * a progress bar, a RecyclerView and the CoordinatorLayout root. Subclasses read those views from
 * their binding slots and pass them to the constructor. Callers use bindViews() to push pending
 * values into the views at once instead of waiting for a scheduled pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBindingBase extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final TextView emptyView;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;

    public ListScreenBindingBase(Object dataBindingComponent, View root, int localFieldCount, TextView emptyView, FloatingActionButton fab, ProgressBar loadingBar, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, View toolbar
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.fab = fab;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Writes the pending values into the views now.
     */
    public void bindViews() {
        // executePendingBindings has to run on the UI thread, so callers of bindViews() must be on
        // it too.
        executePendingBindings();
    }
}
