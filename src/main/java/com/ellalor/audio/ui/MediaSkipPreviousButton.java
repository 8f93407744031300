/*
 * Skip-previous icon button that every constructor draws as SKIP_PREVIOUS_CIRCLE in white at size
 * 32; this class never changes it afterwards.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ellalor.R;

import app.player.ui.IconImageView;
import t.c.a.a;

public class MediaSkipPreviousButton extends IconImageView {

    public MediaSkipPreviousButton(Context context) {
        super(context, 32, R.color.md_white_1000);
        // Color and size are passed to applyIcon explicitly. They repeat the values given to the
        // superclass, so a change to one pair has to be made to the other as well.
        applyIcon(((a.b) null).SKIP_PREVIOUS_CIRCLE, R.color.md_white_1000, 32);
    }

    // Styled instantiating initializers
    public MediaSkipPreviousButton(Context context, AttributeSet attrs) {
        super(context, attrs, 32, R.color.md_white_1000);
        applyIcon(((a.b) null).SKIP_PREVIOUS_CIRCLE, R.color.md_white_1000, 32);
    }

    public MediaSkipPreviousButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 32, R.color.md_white_1000);
        applyIcon(((a.b) null).SKIP_PREVIOUS_CIRCLE, R.color.md_white_1000, 32);
    }
}
