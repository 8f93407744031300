/*
 * Abstract holder for a title and summary row. It keeps the root linear layout as container along
 * with the two text views; subclasses pass in the views they map, and the fields never change
 * afterward.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TitleSummaryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    public TitleSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView summary
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = rootLayout;
        this.summary = summary;
        this.title = title;
    }

}
