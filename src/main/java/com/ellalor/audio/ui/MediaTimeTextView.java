/*
 * Text view that shows the placeholder "--:--" from every constructor. setMediaController ignores
 * its argument, so nothing in this class replaces the placeholder with a playback time.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.widget.AppCompatTextView;

public class MediaTimeTextView extends AppCompatTextView {

    public MediaTimeTextView(Context context) {
        super(context);
        setText("--:--");
    }

    public MediaTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("--:--");
    }

    public MediaTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("--:--");
    }

    /**
     * Accepts the controller and drops it; callers get no error and no updates.
     */
    public void setMediaController(MediaControllerCompat mediaController) {
        // No-op
    }
}
