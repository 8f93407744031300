/*
 * Abstract holder for a chip row's views, filled once by a subclass constructor and never
 * reassigned because every field is final. The colorChip argument becomes primaryChip and ringChip
 * becomes secondaryChip. The root linear layout is exposed as container, next to the title and
 * summary text views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ChipItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.Chip primaryChip;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.chip.Chip secondaryChip;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    public ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.Chip colorChip
        , android.widget.LinearLayout details
        , android.widget.LinearLayout rootLayout
        , com.google.android.material.chip.Chip ringChip
        , android.widget.TextView summary
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryChip = colorChip;
        this.container = rootLayout;
        this.secondaryChip = ringChip;
        this.summary = summary;
        this.title = title;
    }

}
