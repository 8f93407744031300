/*
 * Floating action button given PLAY and PAUSE icons. Its color is the status color read from
 * AppPreferences when the view is built, so a later color change does not reach an existing
 * button. Each constructor turns animation off.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.player.ui.IconFabButton;
import app.support.LogUtils;
import app.prefs.AppPreferences;
import t.c.a.a;

public class MediaXPlayPauseButton extends IconFabButton {
    public static final String TAG = LogUtils.buildTag(MediaXPlayPauseButton.class.getSimpleName());

    /**
     * Read only at construction, so changing this value affects only buttons created afterwards.
     */
    public static int iconSize2 = 32;

    public MediaXPlayPauseButton(Context context) {
        super(context, ((a.b) null).PLAY, ((a.b) null).PAUSE, AppPreferences.getStatusColor(), iconSize2);
        setAnimated(false);
    }

    public MediaXPlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs, ((a.b) null).PLAY, ((a.b) null).PAUSE, AppPreferences.getStatusColor(), iconSize2);
        setAnimated(false);
    }

    public MediaXPlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, ((a.b) null).PLAY, ((a.b) null).PAUSE, AppPreferences.getStatusColor(), iconSize2);
        setAnimated(false);
    }

}
