/*
 * Concrete binding for the language row. The public constructor gathers the row's views into a
 * slot array through ViewDataBinding.a, and the private one casts each slot to the matching field.
 * The row layout sits in slot 0, an included line binding in slot 1, and the id-mapped views in
 * slots 2 to 5. A dirty flag, along with the included binding's own state, decides what e()
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ellalor.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class LanguageItemBindingImpl extends LanguageItemBinding {

    public static final ViewDataBinding.e sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.e(6);
        sIncludes.a(0, new String[]{"line_horizontal_layout"}, new int[]{1}, new int[]{R.layout.line_horizontal_layout});
        // Each id maps to the slot that the private constructor casts: container 2, locale_name 3,
        // native_name 4, check_icon 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.locale_name, 3);
        sViewsWithIds.put(R.id.native_name, 4);
        sViewsWithIds.put(R.id.check_icon, 5);
    }

    public final LineHorizontalBinding mboundView0;

    public LanguageItemBindingImpl(k.l.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and then handed to the superclass constructor
    private LanguageItemBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialIconView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[0]
        );
        // Slot 1 holds the included line binding. When present, its v field is pointed back at
        // this binding.
        this.mboundView0 = (LineHorizontalBinding) bindings[1];
        if (this.mboundView0 != null) {
            this.mboundView0.v = this;
        }
        // Clears the row layout's tag, then tags the root view with this binding.
        this.itemLayout.setTag(null);

        root.setTag(k.l.l.a.dataBinding, this);

        // Called last, once mboundView0 is assigned, because f uses it.
        f();
    }

    @Override
    public void f() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        mboundView0.f();
        g();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.e()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        mboundView0.c();
    }

    /**
     * Starts with every bit set, so e reports true until b first clears it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
