/*
 * Concrete reset-password binding that fills four view slots, casts them into the superclass
 * fields, and tracks a single dirty flag with no included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ellalor.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots match the casts in the private constructor: reset_email 1, btn_reset_password 2,
        // btn_back 3. Slot 0 is the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_email, 1);
        sViewsWithIds.put(R.id.btn_reset_password, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
    }

    public final CoordinatorLayout mboundView0;

    public ResetPasswordBindingImpl(k.l.f bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids. This call passes null where other
        // bindings pass their includes.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the superclass constructor
    private ResetPasswordBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[2]
                , (TextInputEditText) bindings[1]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(k.l.l.a.dataBinding, this);

        f();
    }

    @Override
    public void f() {
        synchronized(this) {
            // Any nonzero value makes e report true until b clears it.
            mDirtyFlags = 0x2L;
        }
        g();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Ignores every field change. The local field count given to the superclass is 0.
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Starts with every bit set, so e is true before the first b.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
