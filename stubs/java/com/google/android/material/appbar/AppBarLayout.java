// Stand-in for com.google.android.material.appbar.AppBarLayout (material), as called by the app:
// a vertical LinearLayout that tells its offset listeners (nested d) where its top now is.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    private final List<d> offsetListeners = new ArrayList<>();
    private int lastOffset = Integer.MIN_VALUE;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** addOnOffsetChangedListener. */
    public void a(d listener) {
        if (listener != null && !offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        dispatchOffset();
    }

    /** The offset is how far the bar has moved up from its laid-out place (0 or negative). */
    private void dispatchOffset() {
        int offset = Math.min(0, Math.round(getTranslationY()));
        if (offset == lastOffset) {
            return;
        }
        lastOffset = offset;
        for (d listener : new ArrayList<>(offsetListeners)) {
            listener.a(this, offset);
        }
    }

    /** OnOffsetChangedListener. */
    public interface d {
        void a(AppBarLayout appBarLayout, int verticalOffset);
    }
}
