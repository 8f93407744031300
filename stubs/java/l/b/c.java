// Stand-in for butterknife.internal.Utils (butterknife runtime) under its shrunk name.
package l.b;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Utils under its shrunk name: a(View,int,String) is findRequiredView, a(View,int,String,Class) is
 * castView, c is findRequiredViewAsType and b finds an optional view (null when absent).
 */
public class c extends Utils {
    public static View a(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return castView(source.findViewById(id), id, who, cls);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }
}
