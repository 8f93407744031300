/*
 * Image view for the player that builds its drawable from an icon key, a color resource and a
 * size, and keeps that color, size and a playback listener for later use. setIcon redraws with the
 * stored color and size, and setMediaController does nothing here.
 */
package app.player.ui;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;

import k.b.q.k_2;

import app.support.AppUtils;
import app.player.listener.PlaybackListener;

import t.c.a.a;

/**
 * Image button of the player UI that shows an icon drawn with a color resource and a size in dp.
 */
public abstract class IconImageView extends k_2 {

    public int iconSize;

    public int iconColor;

    public PlaybackListener playerControls;

    public IconImageView(Context context, int iconSize, int iconColor) {
        super(context);
        this.iconSize = iconSize;
        this.iconColor = iconColor;
    }

    public IconImageView(Context context, AttributeSet attrs, int iconSize, int iconColor) {
        super(context, attrs);
        this.iconSize = iconSize;
        this.iconColor = iconColor;
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyle, int iconSize, int iconColor) {
        super(context, attrs, defStyle);
        this.iconSize = iconSize;
        this.iconColor = iconColor;
    }

    public void setMediaController(MediaControllerCompat mediaPlayer){}

    public void applyIcon(a.b resId, int iconColor, int iconSize) {

        //set main icon
        a mainIcon = new a(getContext());
        mainIcon.b = resId;
        // iconColor is a color resource id, not a color value. It is resolved through the
        // context's resources before being applied, so passing a raw ARGB int here would fail the
        // lookup.
        mainIcon.a(mainIcon.a_5.getResources().getColor(iconColor));
        mainIcon.d(AppUtils.dpToPx(mainIcon.a_5, (float) iconSize));
        super.setImageDrawable(mainIcon.a());

    }

    public void setIcon(a.b resId){
        // Uses the fields set by the constructor, so only the icon key changes.
        applyIcon(resId, iconColor, iconSize);
    }

    public void setPlayerService(PlaybackListener service){
        this.playerControls = service;
    }
}
