// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime) under its shrunk name.
package k.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Makes the binding of a layout root; DataBindingUtil asks each mapper in turn.
 */
public abstract class d {
    /** The binding of a root inflated from layoutId, or null if this mapper does not know it. */
    public abstract ViewDataBinding a(f component, View view, int layoutId);

    /** The same for a layout whose root is a merge of several views. */
    public abstract ViewDataBinding a(f component, View[] views, int layoutId);

    /** The mappers of the libraries this one depends on. */
    public abstract List<d> a();
}
