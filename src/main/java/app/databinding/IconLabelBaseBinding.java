/*
 * Data-binding base holding a layout's title text view and material icon view: the constructor
 * forwards component, root and local field count to ViewDataBinding, then stores the label
 * argument as title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.steamcrafted.materialiconlib.MaterialIconView;

@SuppressWarnings("unchecked")
public abstract class IconLabelBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialIconView icon;


    public IconLabelBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView label, MaterialIconView icon) {
        super(bindingComponent, root, localFieldCount);
        this.title = label;
        this.icon = icon;
    }


}
