// Stand-in for com.google.android.material.chip.Chip (material), as called by the app: a
// framework CheckBox drawn as a rounded chip, with an optional icon before its text.
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {

    private final GradientDrawable chipBackground = new GradientDrawable();
    private Drawable chipIcon;
    private boolean chipIconVisible = true;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        chipBackground.setCornerRadius(16 * context.getResources().getDisplayMetrics().density);
        setBackground(chipBackground);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        chipBackground.setColor(color);
    }

    public void setChipIcon(Drawable icon) {
        chipIcon = icon;
        if (chipIcon != null && chipIcon.getBounds().isEmpty()) {
            chipIcon.setBounds(0, 0, chipIcon.getIntrinsicWidth(), chipIcon.getIntrinsicHeight());
        }
        updateIcon();
    }

    public void setChipIconResource(int id) {
        setChipIcon(id == 0 ? null : getContext().getDrawable(id));
    }

    /** The visibility comes from a boolean resource. */
    public void setChipIconVisible(int id) {
        chipIconVisible = getResources().getBoolean(id);
        updateIcon();
    }

    private void updateIcon() {
        // The icon is set as a start compound drawable here; the library's Chip draws it inside
        // its own chip drawable and rejects start compound drawables.
        setCompoundDrawablesRelative(chipIconVisible ? chipIcon : null, null, null, null);
    }
}
