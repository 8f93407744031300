// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime), as called by the app.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import k.l.d;

/**
 * Inflates data-bound layouts and makes their bindings through the app's mapper
 * (app.binding.DataBinderMapperImpl) and the mappers it depends on. k.l.g is its shrunk name.
 */
public class DataBindingUtil {
    private static List<d> mappers;

    protected DataBindingUtil() {
    }

    /** Sets layoutId as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(null, content, 0, layoutId);
    }

    /** Inflates layoutId (into parent if attachToParent) and binds it. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean intoParent = parent != null && attachToParent;
        int start = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (intoParent) {
            return bindAdded(null, parent, start, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** Makes the binding of a layout root already inflated from layoutId; null if no mapper knows it. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        // Components are made only as k.l.f, the type the mapper takes.
        k.l.f shrunk = (k.l.f) component;
        for (d mapper : mappers()) {
            ViewDataBinding binding = mapper.a(shrunk, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /** Binds the children that parent gained from index start on. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component, ViewGroup parent,
            int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(component, parent.getChildAt(start), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        k.l.f shrunk = (k.l.f) component;
        for (d mapper : mappers()) {
            ViewDataBinding binding = mapper.a(shrunk, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /** The app's mapper followed by those it depends on, each once. */
    private static synchronized List<d> mappers() {
        if (mappers == null) {
            List<d> all = new ArrayList<>();
            List<d> todo = new ArrayList<>();
            todo.add(new app.binding.DataBinderMapperImpl());
            while (!todo.isEmpty()) {
                d mapper = todo.remove(0);
                boolean known = false;
                for (d seen : all) {
                    known |= seen.getClass() == mapper.getClass();
                }
                if (!known) {
                    all.add(mapper);
                    todo.addAll(mapper.a());
                }
            }
            mappers = all;
        }
        return mappers;
    }
}
