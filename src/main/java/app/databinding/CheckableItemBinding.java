/*
 * Abstract holder for a checkable row's views. Subclasses pass in the views they map, and the
 * constructor keeps the checkbox as toggle, the root linear layout as container, and the title and
 * summary text views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CheckableItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox toggle;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkbox
        , android.widget.LinearLayout details
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView summary
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = checkbox;
        this.container = rootLayout;
        this.summary = summary;
        this.title = title;
    }

}
