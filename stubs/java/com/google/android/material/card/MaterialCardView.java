// Stand-in for com.google.android.material.card.MaterialCardView (material), as called by the
// app: the CardView stand-in with an outline stroke and a checked icon drawn over it.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class MaterialCardView extends CardView {

    private final GradientDrawable stroke = new GradientDrawable();
    private Drawable checkedIcon;

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setColor(Color.TRANSPARENT);
        setForeground(stroke);
    }

    public void setStrokeColor(ColorStateList strokeColor) {
        int width = Math.round(getResources().getDisplayMetrics().density);
        stroke.setStroke(width, strokeColor);
        invalidate();
    }

    /** The icon shows in the top end corner while the card is activated (selected in a list). */
    public void setCheckedIcon(Drawable icon) {
        checkedIcon = icon;
        invalidate();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (checkedIcon != null && isActivated()) {
            int w = checkedIcon.getIntrinsicWidth() > 0 ? checkedIcon.getIntrinsicWidth() : getWidth() / 8;
            int h = checkedIcon.getIntrinsicHeight() > 0 ? checkedIcon.getIntrinsicHeight() : w;
            int margin = Math.round(8 * getResources().getDisplayMetrics().density);
            checkedIcon.setBounds(getWidth() - margin - w, margin, getWidth() - margin, margin + h);
            checkedIcon.draw(canvas);
        }
    }
}
