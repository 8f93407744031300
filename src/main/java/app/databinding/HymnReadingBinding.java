/*
 * Binds the hymn reading screen: a root relative layout holding a coordinator layout with an
 * included bottom-controls binding, a linear layout with an included horizontal line, and app bar,
 * toolbar, search and reading views found by id. A presenter given through setVariable or
 * setViewModel is stored in mViewModel and handed to the media controls binding in the next pass.
 * Dirty bit 0x1 records a change on the one local field, 0x2 a new view model and 0x4 a full
 * invalidation. executeBindings forwards the view model only when 0x2 or 0x4 is set, and runs both
 * child bindings in every pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellalor.R;

public class HymnReadingBinding extends HymnViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the coordinator whose include fills slot 4, 2 a linear
        // layout whose line include fills slot 3, and 5 to 13 the views listed by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"hymn_bottom_controls"},
            new int[] {4},
            new int[] {R.layout.hymn_bottom_controls});
        sIncludes.setIncludes(2, 
            new String[] {"line_horizontal_layout"},
            new int[] {3},
            new int[] {com.ellalor.R.layout.line_horizontal_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_container, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.search_view, 8);
        sViewsWithIds.put(R.id.reading_view_container, 9);
        sViewsWithIds.put(R.id.hymn_view, 10);
        sViewsWithIds.put(R.id.search_result_container, 11);
        sViewsWithIds.put(R.id.search_recycler_view, 12);
        sViewsWithIds.put(R.id.search_view_dim, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @Nullable
    public final app.databinding.LineHorizontalBinding mboundView21;

    public HymnReadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HymnReadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, handled by case 0 of onFieldChange. Slot 0, the root, becomes hymnView
        // and slot 4 becomes the mediaControls binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (app.databinding.MediaPlayerBinding) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[8]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.coordinator.setTag(null);
        this.hymnView.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (app.databinding.LineHorizontalBinding) bindings[3];
        setContainedBinding(this.mboundView21);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone replaces any pending 0x1 or 0x2 bits, but 0x4 still passes the
                // 0x6 test in executeBindings, so the view model is forwarded anyway.
                mDirtyFlags = 0x4L;
        }
        mboundView21.invalidateAll();
        mediaControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mediaControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the view model's property id
        if (1 == variableId) {
            // A value of another type fails this cast with ClassCastException; any id other than 1
            // returns false.
            setViewModel((app.settings.reading.HymnReaderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.settings.reading.HymnReaderPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass hand this presenter to mediaControls, even when it is
            // null.
            mDirtyFlags |= 0x2L;
        }
        // Listeners observing this binding for property id 1 are told that the view model changed.
        notifyPropertyChanged(1);
        // This only schedules the pass; executePendingBindings, or bindViews, applies it at once.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchState((app.databinding.MediaPlayerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchState(app.databinding.MediaPlayerBinding SearchState, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind. That bit alone does not forward the
        // view model again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.settings.reading.HymnReaderPresenter viewModel = mViewModel;
        // The mask 0x6 is 0x2 | 0x4. After setViewModel the flags are 0x2, and 0x2 & 0x6 != 0, so
        // the presenter is forwarded. After only a field change the flags are 0x1, and 0x1 & 0x6 =
        // 0, so it is not.
        if ((dirtyFlags & 0x6L) != 0) {
            mediaControls.setViewModel(viewModel);
        }
        // Both children run in every pass, after the view model has been handed down.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mediaControls);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
