/*
 * A StateListDrawable that sets a SRC_IN color filter on each state change, picking selectedColor
 * when the state set contains state_selected and normalColor otherwise. It then lets the parent
 * switch to the child drawable for that state.
 */
package ui.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/***
 * Tints with one color when selected and with another otherwise
 */

public class TintedStateDrawable extends StateListDrawable {
    /**
     * Both colors are read only in onStateChange, so assigning either field takes effect at the
     * next state change.
     */
    public int normalColor;
    public int selectedColor;

    public TintedStateDrawable(Drawable normalDrawable, int normalColor, int selectedColor) {
        super();
        // mutate gives the drawable its own state, so the color filter set later does not spread
        // to other drawables sharing the same constant state.
        Drawable normalState = normalDrawable.mutate();
        // With one drawable, both entries hold the same object, so selection changes only the
        // tint, not the image.
        addState(new int[]{android.R.attr.state_selected}, normalState);
        addState(new int[]{}, normalState);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public TintedStateDrawable(Drawable normalDrawable, Drawable selectedDrawable, int normalColor, int selectedColor) {
        super();
        Drawable normalState = normalDrawable.mutate();
        Drawable selectedState = selectedDrawable.mutate();
        addState(new int[]{android.R.attr.state_selected}, selectedState);
        addState(new int[]{}, normalState);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public boolean isStateful() {
        // Returning true tells the owning view to push its state changes here, which the tinting
        // depends on.
        return true;
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean isSelected = false;

        // The whole array is scanned; state_selected anywhere in it counts as selected.
        for (int state : states) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
            }
        }

        if (isSelected) {
            super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        } else {
            super.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
        }

        return super.onStateChange(states);
    }
}
