/*
 * Binds a title and summary row whose root linear layout includes a horizontal line layout,
 * handing root, summary and title to TitleSummaryBinding. The public constructor maps the view
 * tree into four slots. The private constructor casts them, registers the line binding as a child,
 * tags the root and invalidates. A binding pass only clears the dirty bit and runs the line
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellalor.R;

public class TitleSummaryItemBinding extends TitleSummaryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root holding the include, 1 the line binding, 2 the title and 3 the
        // summary. The super call passes slot 3 before slot 2 to match its parameter order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"line_horizontal_layout"},
            new int[] {1},
            new int[] {com.ellalor.R.layout.line_horizontal_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(R.id.summary, 3);
    }
    @Nullable
    public final app.databinding.LineHorizontalBinding mboundView01;

    public TitleSummaryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleSummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView01 = (app.databinding.LineHorizontalBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mDirtyFlags reads all ones from its initializer until this call sets it to 0x1, because
        // field initializers run only after super() returns.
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
        // The line binding's pending work also counts, so executePendingBindings on this row runs
        // that work too.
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
        // Only the line binding is run in this pass; the title and summary are never written here.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
