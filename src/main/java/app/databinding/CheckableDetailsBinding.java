/*
 * Binds a checkable row whose root linear layout includes a horizontal line layout and holds
 * details, title, summary and checkbox views found by id, handing those views to
 * CheckableItemBinding. The public constructor lets mapBindings walk the view tree into a six-slot
 * array. The private constructor casts each slot, registers the line binding as a child, tags the
 * root with this binding and calls invalidateAll. With no variables or observed fields, a binding
 * pass only clears the dirty flag and runs the line binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellalor.R;

public class CheckableDetailsBinding extends CheckableItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root that holds the include, 1 the included line binding, and 2 to 5
        // the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"line_horizontal_layout"},
            new int[] {1},
            new int[] {com.ellalor.R.layout.line_horizontal_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.summary, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
    }
    @Nullable
    public final app.databinding.LineHorizontalBinding mboundView01;

    public CheckableDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckableDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView01 = (app.databinding.LineHorizontalBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.container.setTag(null);
        // This keyed tag lets the binding be looked up from the root view later and does not touch
        // the plain tag cleared above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers run only after super() returns, so mDirtyFlags reads all ones from
        // its initializer until this call sets it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included line binding runs in the same pass; this row writes nothing to its own
        // views.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
