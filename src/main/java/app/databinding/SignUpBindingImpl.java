/*
 * Concrete sign-up binding that fills seven view slots, casts them into the superclass fields in
 * the required order, and tracks a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ellalor.R;

public class SignUpBindingImpl extends SignUpBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this id order, not the constructor's parameter order: the reset
        // button is slot 5, sign-in is 6 and sign-up is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_email, 1);
        sViewsWithIds.put(R.id.signup_password, 2);
        sViewsWithIds.put(R.id.signup_password_confirm, 3);
        sViewsWithIds.put(R.id.sign_up_button, 4);
        sViewsWithIds.put(R.id.btn_reset_password, 5);
        sViewsWithIds.put(R.id.sign_in_button, 6);
    }

    public final CoordinatorLayout mboundView0;

    public SignUpBindingImpl(k.l.f bindingComponent, View root) {
        // Seven slots: the root CoordinatorLayout in slot 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the superclass constructor
    private SignUpBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 4 go in that order to match the reset, sign-in and sign-up parameters.
        // Reordering them would bind the wrong button with no type error.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(k.l.l.a.dataBinding, this);

        f();
    }

    @Override
    public void f() {
        synchronized(this) {
            // Any nonzero value keeps e true until b runs.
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
