/*
 * Abstract base holding the search screen views: the main list, the empty text, the progress bar,
 * the floating action button, and the search view with its result container, result list and dim
 * overlay. It also holds one horizontal-line include binding. The constructor copies each view
 * into a final field. When the include is present it sets the include's v to this binding, so
 * subclasses get that include already linked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public abstract class SearchScreenBindingBase extends ViewDataBinding {
    public final TextView emptyView;
    public final FloatingActionButton fab;
    public final LineHorizontalBinding lineHorizontal;
    public final ProgressBar loadingBar;
    /**
     * Holds the root RelativeLayout, which SearchScreenBinding2 reads from slot 0.
     */
    public final RelativeLayout toolbarContainer;
    public final RecyclerView recyclerView;
    public final RecyclerView searchRecyclerView;
    public final RelativeLayout searchResultContainer;
    public final MaterialSearchView searchView;
    public final View searchViewDim;

    public SearchScreenBindingBase(Object dataBindingComponent, View root, int localFieldCount, TextView emptyView, FloatingActionButton fab, LineHorizontalBinding lineHorizontal, ProgressBar loadingBar, RelativeLayout toolbarContainer, RecyclerView recyclerView, RecyclerView searchRecyclerView, RelativeLayout searchResultContainer, MaterialSearchView searchView, View searchViewDim, Toolbar toolbar, FrameLayout toolbarFrame) {
        super(dataBindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.fab = fab;
        this.lineHorizontal = lineHorizontal;
        // The null check lets an empty include slot pass through the constructor without failing.
        if (lineHorizontal != null) {
            lineHorizontal.v = this;
        }
        this.loadingBar = loadingBar;
        this.toolbarContainer = toolbarContainer;
        this.recyclerView = recyclerView;
        this.searchRecyclerView = searchRecyclerView;
        this.searchResultContainer = searchResultContainer;
        this.searchView = searchView;
        this.searchViewDim = searchViewDim;
    }
}
