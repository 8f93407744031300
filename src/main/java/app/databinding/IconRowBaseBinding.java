/*
 * Data-binding base for an icon row, holding its icon, action view and title text. The constructor
 * passes component, root and local field count to ViewDataBinding, then stores the container
 * argument as actionView and the label argument as title, each assigned once.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.steamcrafted.materialiconlib.MaterialIconView;

@SuppressWarnings("unchecked")
public abstract class IconRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialIconView icon;
    @NonNull
    public final RelativeLayout actionView;
    @NonNull
    public final TextView title;

    


    public IconRowBaseBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialIconView icon, RelativeLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.actionView = container;
        this.title = label;
    }


}
