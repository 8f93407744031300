/*
 * Binds the home screen: a root relative layout whose nested linear layouts hold one included
 * horizontal line and four included action-button bindings, plus a top layout, recycler view,
 * shelf view and floating search view found by id. The private constructor casts fourteen mapped
 * slots, hands the shared fields to SearchScreenBinding, keeps three linear layouts and the line
 * binding itself, tags the root and invalidates everything. Dirty bits 0x1 to 0x8 record changes
 * on the four local fields, and 0x20 marks a full invalidation. Each pass checks the action
 * bindings only on a full invalidation, then drives all five child bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeScreenBinding extends SearchScreenBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 to 4 are tagged layouts, 5 to 9 the included bindings,
        // and 10 to 13 the views listed by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"line_horizontal_layout"},
            new int[] {5},
            new int[] {com.ellalor.R.layout.line_horizontal_layout});
        // Both includes in slot 3 use the same layout; their slots 6 and 7 become topLeftAction
        // and topRightAction in the super call.
        sIncludes.setIncludes(3, 
            new String[] {"home_action_button_layout","home_action_button_layout"},
            new int[] {6,7},
            new int[] {com.ellalor.R.layout.home_action_button_layout,com.ellalor.R.layout.home_action_button_layout});
        // Likewise the includes in slot 4 fill slots 8 and 9, which become bottomLeftAction and
        // bottomRightAction.
        sIncludes.setIncludes(4, 
            new String[] {"home_action_button_layout","home_action_button_layout"},
            new int[] {8,9},
            new int[] {com.ellalor.R.layout.home_action_button_layout,com.ellalor.R.layout.home_action_button_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ellalor.R.id.top_layout, 10);
        sViewsWithIds.put(com.ellalor.R.id.recycler_view, 11);
        sViewsWithIds.put(com.ellalor.R.id.shelf, 12);
        sViewsWithIds.put(com.ellalor.R.id.search_view, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final app.databinding.LineHorizontalBinding mboundView11;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;

    public HomeScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[2]
            , (app.databinding.IconRowBaseBinding) bindings[8]
            , (app.databinding.IconRowBaseBinding) bindings[9]
            , (app.databinding.IconRowBaseBinding) bindings[6]
            , (app.databinding.IconRowBaseBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.arlib.floatingsearchview.FloatingSearchView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clearing the plain tags drops the markers mapBindings read to find these views; the
        // binding itself is stored under a keyed tag below.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (app.databinding.LineHorizontalBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[4];
        this.mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing replaces any field bits already pending with
                // the full-invalidation bit.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated as well, so its views are rewritten when executeBindingsOn
        // reaches it in the next pass.
        mboundView11.invalidateAll();
        topLeftAction.invalidateAll();
        topRightAction.invalidateAll();
        bottomLeftAction.invalidateAll();
        bottomRightAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in this binding or in any of the five children makes the answer true, and
        // the first hit returns at once.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (topLeftAction.hasPendingBindings()) {
            return true;
        }
        if (topRightAction.hasPendingBindings()) {
            return true;
        }
        if (bottomLeftAction.hasPendingBindings()) {
            return true;
        }
        if (bottomRightAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 each map to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to
        // 0x8. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTopActions((app.databinding.IconRowBaseBinding) object, fieldId);
            case 1 :
                return onChangeHeaderState((app.databinding.IconRowBaseBinding) object, fieldId);
            case 2 :
                return onChangeBottomActions((app.databinding.IconRowBaseBinding) object, fieldId);
            case 3 :
                return onChangeRecyclerState((app.databinding.IconRowBaseBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTopActions(app.databinding.IconRowBaseBinding TopActions, int fieldId) {
        // Only field id 0 marks the field dirty, and returning true tells ViewDataBinding to
        // schedule a rebind. Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits already set by the other three handlers or by invalidateAll.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderState(app.databinding.IconRowBaseBinding HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomActions(app.databinding.IconRowBaseBinding BottomActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecyclerState(app.databinding.IconRowBaseBinding RecyclerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x30 covers 0x10 and the full-invalidation bit 0x20. After invalidateAll the
        // flags are 0x20, and 0x20 & 0x30 = 0x20, so the checks run. A pass caused only by a field
        // bit such as 0x4 gives 0x4 & 0x30 = 0 and skips them.
        if ((dirtyFlags & 0x30L) != 0) {
            // the included action bindings must be present here
            if ((app.databinding.IconTextBinding) bottomLeftAction == null) {
                throw new NullPointerException();
            }
            if ((app.databinding.IconTextBinding) bottomRightAction == null) {
                throw new NullPointerException();
            }
            if ((app.databinding.IconTextBinding) topLeftAction == null) {
                throw new NullPointerException();
            }
            if ((app.databinding.IconTextBinding) topRightAction == null) {
                throw new NullPointerException();
            }
        }
        // The children run after this binding's own checks: the line first, then the top and
        // bottom actions.
        executeBindingsOn(mboundView11);
        executeBindingsOn(topLeftAction);
        executeBindingsOn(topRightAction);
        executeBindingsOn(bottomLeftAction);
        executeBindingsOn(bottomRightAction);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
