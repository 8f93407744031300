// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (material),
// as used by the app: a framework ImageButton (setImageDrawable, setBackgroundTintList and click
// listeners come from the framework).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
