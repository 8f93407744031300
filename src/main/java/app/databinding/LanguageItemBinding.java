/*
 * Abstract binding that holds final references to the views of one language list row, all set once
 * in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class LanguageItemBinding extends ViewDataBinding {
    public final MaterialIconView checkIcon;

    public final RelativeLayout containerLayout;

    public final TextView localeName;

    public final TextView nativeName;

    public final RelativeLayout itemLayout;

    /**
     * The container argument is stored as containerLayout. Subclasses must pass the views in this
     * parameter order.
     */
    public LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialIconView checkIcon, RelativeLayout container, TextView localeName,
        TextView nativeName, RelativeLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.containerLayout = container;
        this.localeName = localeName;
        this.nativeName = nativeName;
        this.itemLayout = itemLayout;
    }
}
