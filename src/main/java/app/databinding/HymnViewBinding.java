/*
 * Abstract holder for the hymn reading screen's views and its media controls binding, with a
 * public mViewModel slot that the concrete subclass fills. The constructor stores each mapped view
 * once and registers mediaControls as a contained binding. Callers set a presenter with
 * setViewModel, which takes effect in the next binding pass, and can apply pending changes at once
 * with bindViews.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class HymnViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @Nullable
    public final app.databinding.MediaPlayerBinding mediaControls;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.RelativeLayout hymnView;
    @NonNull
    public final android.widget.TextView hymnText;
    @NonNull
    public final androidx.core.widget.NestedScrollView readingViewContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchRecycler;
    @NonNull
    public final android.widget.RelativeLayout searchResultContainer;
    @NonNull
    public final com.miguelcatalan.materialsearchview.MaterialSearchView searchView;
    @NonNull
    public final android.view.View searchViewDim;
    @NonNull
    public final android.widget.FrameLayout toolbarContainer;
    /**
     * This field is not final, so it may be replaced and may be null; HymnReadingBinding writes it
     * in setViewModel and reads it in executeBindings.
     */
    public app.settings.reading.HymnReaderPresenter mViewModel;
    public HymnViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , app.databinding.MediaPlayerBinding mediaControls
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.RelativeLayout hymnView
        , android.widget.TextView hymnText
        , androidx.core.widget.NestedScrollView readingViewContainer
        , androidx.recyclerview.widget.RecyclerView searchRecyclerView
        , android.widget.RelativeLayout searchResultContainer
        , com.miguelcatalan.materialsearchview.MaterialSearchView searchView
        , android.view.View searchViewDim
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.FrameLayout toolbarContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.mediaControls = mediaControls;
        // This makes this binding the child's container, so a rebind that the child requests is
        // scheduled through this binding.
        setContainedBinding(this.mediaControls);
        this.coordinator = coordinator;
        this.hymnView = hymnView;
        this.hymnText = hymnText;
        this.readingViewContainer = readingViewContainer;
        this.searchRecycler = searchRecyclerView;
        this.searchResultContainer = searchResultContainer;
        this.searchView = searchView;
        this.searchViewDim = searchViewDim;
        this.toolbarContainer = toolbarContainer;
    }
    /**
     * Writes the pending values into the views now.
     */
    public void bindViews() {
        executePendingBindings();
    }
    /**
     * HymnReadingBinding implements this by storing the presenter, setting its view-model dirty
     * bit and scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable app.settings.reading.HymnReaderPresenter viewModel);
}
