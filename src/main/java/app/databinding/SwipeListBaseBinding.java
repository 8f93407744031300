/*
 * Data-binding base for a swipe-to-refresh list layout. The constructor forwards component, root
 * and local field count to ViewDataBinding and keeps only the FrameLayout container; the recycler
 * view and swipe refresh layout arguments are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class SwipeListBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;


    public SwipeListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, RecyclerView fragmentRv, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }


}
