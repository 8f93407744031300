/*
 * Floating action button with PLAY and STOP icons at a fixed size of 24. It is colored with the
 * status color that AppPreferences returns at construction time, and every constructor switches
 * animation off.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.player.ui.IconFabButton;
import app.support.LogUtils;
import app.prefs.AppPreferences;
import t.c.a.a;

public class MediaXPlayStopButton extends IconFabButton {
    /**
     * Log tag built through LogUtils from the simple class name.
     */
    public static final String TAG = LogUtils.buildTag(MediaXPlayStopButton.class.getSimpleName());

    public boolean active;

    public MediaXPlayStopButton(Context context) {
        super(context, ((a.b) null).PLAY, ((a.b) null).STOP, AppPreferences.getStatusColor(), 24);
        setAnimated(false);
    }

    public MediaXPlayStopButton(Context context, AttributeSet attrs) {
        super(context, attrs, ((a.b) null).PLAY, ((a.b) null).STOP, AppPreferences.getStatusColor(), 24);
        setAnimated(false);
    }

    public MediaXPlayStopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, ((a.b) null).PLAY, ((a.b) null).STOP, AppPreferences.getStatusColor(), 24);
        setAnimated(false);
    }

}
