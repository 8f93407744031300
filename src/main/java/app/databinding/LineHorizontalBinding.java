/*
 * Abstract base that passes the component, root view and local field count to ViewDataBinding
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LineHorizontalBinding extends ViewDataBinding {
    public LineHorizontalBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
