/*
 * Seek bar whose progress and thumb are tinted white at construction. Each color resource is
 * resolved through RecentsHymnalsTable.Utils.getThemeColor and applied as an SRC_IN color filter.
 * setMediaController accepts a controller but does nothing with it, so no playback state reaches
 * the bar from here.
 */
package com.ellalor.audio.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;

import com.ellalor.R;

import k.b.q.r_2;

import app.db.contract.RecentsHymnalsTable;

public class MediaSeekBar extends r_2 {
    public MediaSeekBar(Context context) {
        super(context);
        setProgressColorRes(R.color.md_white_1000);
        setThumbColorRes(R.color.md_white_1000);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressColorRes(R.color.md_white_1000);
        setThumbColorRes(R.color.md_white_1000);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setProgressColorRes(R.color.md_white_1000);
        setThumbColorRes(R.color.md_white_1000);
    }

    public void setMediaController(MediaControllerCompat mediaController) {
        // No-op
    }

    public void setProgressColor(int color) {
        // mutate() gives this view its own drawable state, so the filter does not tint other
        // drawables loaded from the same resource.
        final Drawable progressDrawable = getProgressDrawable().mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given one; the
        // thumb is tinted the same way.
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        setProgressDrawable(progressDrawable);
    }

    public void setProgressColorRes(int color) {
        setProgressColor(RecentsHymnalsTable.Utils.getThemeColor(color));
    }

    public void setThumbColor(int color) {
        final Drawable thumbDrawable = getThumb().mutate();
        thumbDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        setThumb(thumbDrawable);
    }

    public void setThumbColorRes(int color) {
        setThumbColor(RecentsHymnalsTable.Utils.getThemeColor(color));
    }
}
