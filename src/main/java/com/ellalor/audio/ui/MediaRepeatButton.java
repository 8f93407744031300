/*
 * Shows and changes the player's repeat mode as an icon button. applyRepeatMode stores the mode as
 * an int in the default shared preferences, picks the icon for it and forwards it to
 * playerControls if one is set. cycleRepeatMode, updateState and every constructor read the stored
 * mode through AppPreferences and go through applyRepeatMode, so creating the view also rewrites
 * the preference. The button type, TWO or THREE, decides which icon each mode shows and how
 * cycling steps.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.ellalor.App;
import com.ellalor.R;

import app.main.Styleables;
import app.player.ui.IconImageView;
import app.prefs.AppPreferences;
import t.c.a.a;

public class MediaRepeatButton extends IconImageView {

    /**
     * Button type. Only loadAttributes or setMode change it, and neither of them redraws the icon
     * for the current mode.
     */
    public RepeatMode repeatMode = RepeatMode.TWO;


    public MediaRepeatButton(Context context) {
        super(context, 24, R.color.md_white_1000);
        applyRepeatMode(AppPreferences.getRepeatMode());
    }

    /**
     * Mode 0 shows grey REPEAT and mode 1 shows REPEAT_ONCE for both types. Mode 2 shows grey
     * REPEAT on a TWO button and plain REPEAT on a THREE button. A value outside 0 to 2 leaves the
     * icon unchanged but is still stored and forwarded.
     */
    public void applyRepeatMode(int mode) {
        // Set repeat mode
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        editor.putInt("sh_prefs_media_playback_repeat_mode_key", mode);
        editor.apply();

        // Update view UI
        if (repeatMode == RepeatMode.TWO) {
            switch (mode) {
                case 0:
                    applyIcon(((a.b) null).REPEAT, R.color.md_grey_400, iconSize);
                    break;
                case 1:
                    setIcon(((a.b) null).REPEAT_ONCE);
                    break;
                case 2:
                    applyIcon(((a.b) null).REPEAT, R.color.md_grey_400, iconSize);
                    break;
            }
        } else {
            switch (mode) {
                case 0:
                    applyIcon(((a.b) null).REPEAT, R.color.md_grey_400, iconSize);
                    break;
                case 1:
                    setIcon(((a.b) null).REPEAT_ONCE);
                    break;
                case 2:
                    setIcon(((a.b) null).REPEAT);
                    break;
            }
        }

        if (playerControls != null)
            playerControls.onSkipToQueueItem(mode);
    }

    /**
     * Shows the stored mode again (and passes it to the listener, as applyRepeatMode does).
     */
    public void updateState() {
        applyRepeatMode(AppPreferences.getRepeatMode());
    }

    public RepeatMode getMode() {
        return repeatMode;
    }

    public void setMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
        invalidate();
        requestLayout();
    }

    // Styled instantiating initializers
    public MediaRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs, 24, R.color.md_white_1000);
        // The button type is loaded first so that the initial icon follows the styled type.
        loadAttributes(context, attrs);
        applyRepeatMode(AppPreferences.getRepeatMode());
    }

    public MediaRepeatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 24, R.color.md_white_1000);
        loadAttributes(context, attrs);
        applyRepeatMode(AppPreferences.getRepeatMode());
    }


    /**
     * Extract styleables attributes
     *
     * @param attrs The resources to read.
     */

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleables.MediaRepeatButton, 0, 0);
        try {
            // Reads index 0 of the styleable with a default of 0; 0 gives TWO and any other value
            // gives THREE.
            int repeatMode = ta.getInteger(0, 0);
            setMode(repeatMode == 0 ? RepeatMode.TWO : RepeatMode.THREE);
        } finally {
            ta.recycle();  //releases the TypedArray so that it can be reused.
        }
    }


    /**
     * A TWO button toggles repeat-once: 1 goes to 0, and 0 or 2 go to 1. A THREE button steps from
     * 0 to 2 to 1 and back to 0. An out-of-range stored value, say 5, is reapplied as 5 by a TWO
     * button and becomes 2 on a THREE button.
     */
    public void cycleRepeatMode() {
        int repeatMode = AppPreferences.getRepeatMode();

        // Two-state buttons toggle repeat-once; three-state buttons step through all modes
        if (this.repeatMode == RepeatMode.TWO) {
            if (repeatMode == 1)
                repeatMode = 0;
            else if (repeatMode == 0 || repeatMode == 2)
                repeatMode = 1;

            applyRepeatMode(repeatMode);
        } else {
            if (repeatMode == 2)
                repeatMode = 1;
            else if (repeatMode == 1)
                repeatMode = 0;
            else repeatMode = 2;

            applyRepeatMode(repeatMode);
        }

    }

    public enum RepeatMode {
        TWO(0),
        THREE(1);

        public final int mode;

        RepeatMode(int mode) {
            this.mode = mode;
        }

        /**
         * Matches the exact constant name. Any other string makes valueOf throw
         * IllegalArgumentException, and null throws NullPointerException.
         */
        public static RepeatMode of(String repeatMethod) {
            return RepeatMode.valueOf(repeatMethod);
        }


        public int getMode() {
            return mode;
        }
    }
}
