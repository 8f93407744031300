package app.main;

import com.ellalor.R;

/**
 * Styleable attribute arrays of the app's custom views.
 */
public final class Styleables {

    /**
     * MediaRepeatButton: the attribute at index 0 picks a two-state (0) or three-state button.
     */
    public static final int[] MediaRepeatButton = R.styleable.MediaRepeatButton;
}
