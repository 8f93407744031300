// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime) under its shrunk name.
package k.l;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * DataBindingUtil under its shrunk name: a(Activity, int) is setContentView, a(LayoutInflater, ...)
 * is inflate.
 */
public class g extends DataBindingUtil {
    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent);
    }
}
