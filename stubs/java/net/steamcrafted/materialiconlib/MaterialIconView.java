// Stand-in for net.steamcrafted.materialiconlib.MaterialIconView (material-icon-lib), as called by
// the app: an ImageView showing an icon built by the MaterialDrawableBuilder stand-in (t.c.a.a)
// in the view's colour and size.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    private t.c.a.a.b icon;
    private Integer color;
    private int sizePx = -1;

    public MaterialIconView(Context context) {
        super(context);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(t.c.a.a.b icon) {
        this.icon = icon;
        rebuild();
    }

    /** Recolours the icon; a drawable that did not come from setIcon is tinted. */
    public void setColor(int color) {
        this.color = color;
        if (icon != null) {
            rebuild();
        } else {
            setColorFilter(color);
        }
    }

    public void setColorResource(int colorRes) {
        setColor(getContext().getColor(colorRes));
    }

    public void setSizeDp(int sizeDp) {
        this.sizePx = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        if (icon != null) {
            rebuild();
        }
    }

    private void rebuild() {
        t.c.a.a builder = new t.c.a.a(getContext());
        builder.b = icon;
        if (color != null) {
            builder.a(color);
        }
        if (sizePx > 0) {
            builder.d(sizePx);
        }
        setImageDrawable(builder.a());
    }
}
