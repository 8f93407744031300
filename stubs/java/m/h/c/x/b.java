// Stand-in for com.mikepenz.materialdrawer.holder.ColorHolder (materialdrawer) under its shrunk
// name, as called by the app: a(holder, context, attr, res) is the holder's colour, else the
// theme's colour attribute, else the colour resource.
package m.h.c.x;

import android.content.Context;
import android.util.TypedValue;

public class b {

    private final int color;

    b(int color) {
        this.color = color;
    }

    /** color(colorHolder, context, styleAttr, resId). */
    public static int a(b colorHolder, Context context, int styleAttr, int resId) {
        if (colorHolder != null) {
            return colorHolder.color;
        }
        TypedValue value = new TypedValue();
        if (styleAttr != 0 && context.getTheme().resolveAttribute(styleAttr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getColor(resId);
    }
}
