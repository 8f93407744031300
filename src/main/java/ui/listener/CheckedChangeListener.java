package ui.listener;

import android.widget.CompoundButton;

import ui.item.ToggleItem;

/**
 * The ToggleItem is passed alongside the button, so one listener can serve many items.
 */
public interface CheckedChangeListener {
    /**
     * Callback method when a ToggleItem is checked/unchecked
     * @param item - ToggleItem which has been checked
     * @param buttonView - Button which was tapped
     * @param isChecked - Indicating whether the item has been checked
     */
    void onCheckedChanged(ToggleItem item, CompoundButton buttonView, boolean isChecked);
}
