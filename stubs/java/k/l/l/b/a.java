// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (data binding
// adapters) under its shrunk name.
package k.l.l.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import k.l.d;
import k.l.f;

/**
 * The mapper of the binding adapters library, which has no layouts of its own.
 */
public class a extends d {
    @Override
    public ViewDataBinding a(f component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(f component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public List<d> a() {
        return Collections.emptyList();
    }
}
