/*
 * Binds a layout whose only bound view is a divider, with no variables and no observed fields. The
 * public constructor collects one view slot and hands it to the private one, which stores the
 * divider, tags the root with this binding and calls f(). The dirty flag is the only state: f()
 * sets it to 1, e() reports it as non-zero, and b() sets it back to 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LineDividerBinding extends LineHorizontalBinding {
    public long mDirtyFlags;

    public final View divider;

    public LineDividerBinding(k.l.f dataBindingComponent, View view) {
        // The count 1 matches the single slot, index 0, that the private constructor reads; no
        // include table or id map is passed.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 1, null, null));
    }

    private LineDividerBinding(k.l.f component, View root, Object[] bindings
    ) {
        super(component, root, 0);
        // -1L marks every bit dirty until f(), called at the end of this constructor, narrows it
        // to 1.
        this.mDirtyFlags = -1L;
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        f();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because this binding registers no observed fields.
        return false;
    }

    // pending bindings of this binding
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // invalidates this binding
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
