/*
 * Abstract base that keeps a switch preference row's container, summary, title and switch in final
 * fields for subclasses and callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchPrefBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView summary;
    public final TextView title;
    public final SwitchCompat toggle;

    public SwitchPrefBindingBase(Object dataBindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView summaryView, SwitchCompat switchView, TextView titleView) {
        super(dataBindingComponent, root, localFieldCount);
        this.container = rootLayout;
        this.summary = summaryView;
        // The switchView argument is stored as toggle, and rootLayout as container.
        this.toggle = switchView;
        this.title = titleView;
    }
}
