/*
 * Skip-next icon button, white and 32 in size. Each constructor sets its SKIP_NEXT_CIRCLE icon
 * once, and this class never changes it.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ellalor.R;

import app.player.ui.IconImageView;
import t.c.a.a;

public class MediaSkipNextButton extends IconImageView {

    public MediaSkipNextButton(Context context) {
        super(context, 32, R.color.md_white_1000);
        setIcon(((a.b) null).SKIP_NEXT_CIRCLE);
    }


    // Styled instantiating initializers
    public MediaSkipNextButton(Context context, AttributeSet attrs) {
        // The styled constructors pass the same size and color, so the button looks the same
        // however it is inflated.
        super(context, attrs, 32, R.color.md_white_1000);
        setIcon(((a.b) null).SKIP_NEXT_CIRCLE);
    }

    public MediaSkipNextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 32, R.color.md_white_1000);
        setIcon(((a.b) null).SKIP_NEXT_CIRCLE);
    }
}
