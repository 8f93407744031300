/*
 * Icon button for the shuffle setting. setShuffleEnabled writes the flag twice: as a boolean
 * through Strings.putBoolean, and as 1 or 0 under a separate int key in the default shared
 * preferences. It then draws the SHUFFLE icon white when shuffle is on and grey when it is off,
 * and passes the same 1 or 0 to playerControls.onRepeatModeChanged if one is set. Each constructor
 * and updateIcon feed it the value from AppPreferences.isShuffleEnabled, so building the view
 * rewrites both keys.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.ellalor.App;
import com.ellalor.R;

import app.common.prefs.editor.Strings;
import app.player.ui.IconImageView;
import app.prefs.AppPreferences;
import t.c.a.a;

public class MediaShuffleButton extends IconImageView {

    public MediaShuffleButton(Context context) {
        super(context, 24, R.color.md_white_1000);
        setShuffleEnabled(AppPreferences.isShuffleEnabled());
    }

    public final void setShuffleEnabled(boolean enabled) {
        Strings.putBoolean(App.instance, "sh_prefs_media_playback_shuffle_enabled_key", enabled);
        applyIcon(((a.b) null).SHUFFLE, (enabled ? R.color.md_white_1000 : R.color.md_grey_400), iconSize);
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        // For example, enabled true stores 1 here and passes 1 on, while false stores and passes
        // 0.
        editor.putInt("sh_prefs_media_playback_shuffle_mode_key", enabled ? 1 : 0);
        editor.apply();
        if (playerControls != null)
            playerControls.onRepeatModeChanged(enabled ? 1 : 0);
    }

    /**
     * Shows the stored shuffle state again (and passes it to the listener, as setShuffleEnabled
     * does).
     */
    public void updateIcon() {
        setShuffleEnabled(AppPreferences.isShuffleEnabled());
    }

    // Styled instantiating initializers
    public MediaShuffleButton(Context context, AttributeSet attrs) {
        super(context, attrs, 24, R.color.md_white_1000);
        setShuffleEnabled(AppPreferences.isShuffleEnabled());
    }

    public MediaShuffleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 24, R.color.md_white_1000);
        setShuffleEnabled(AppPreferences.isShuffleEnabled());
    }
}
