package app.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;

import app.support.AppUtils;
import app.player.listener.PlaybackListener;
import app.prefs.AppPreferences;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.FabButton;

import t.c.a.a;

public abstract class IconFabButton  extends FabButton {

    public int iconSize;

    public int iconColor;

    public PlaybackListener playerControls;

    /**
     * Constructs a new {@link FabButton}  object in the given context.
     *  @param context A context.
     *
     */
    public IconFabButton(Context context, a.b resId, a.b alternateRes, int iconColor, int iconSize) {
        super(context);
        // Only the size stored here is read again later, by setIcon. applyIcons takes its values
        // from its parameters, so calling it before these assignments would still work.
        this.iconSize = iconSize;
        this.iconColor = iconColor;
        applyIcons(resId, alternateRes, iconColor, iconSize);
        // Each constructor sets s_3 only after the icons have been applied.
        super.s_3 = true;
    }


    /**
     * Constructs a new {@link FabButton} object in the given context and with the given
     * attribute set.
     *
     * @param context A context.
     * @param attrs   An attribute set, this controls a set of standard attributes like background,
     *                enabled, etc as well as custom attributes defined in attrs.xml.
     */
    public IconFabButton(Context context, AttributeSet attrs, a.b resId,
                         a.b alternateRes, int iconColor, int iconSize) {
        super(context, attrs);
        this.iconSize = iconSize;
        this.iconColor = iconColor;
        applyIcons(resId, alternateRes, iconColor, iconSize);
        super.s_3 = true;
    }

    /**
     * Constructs a new {@link FabButton} object in the given context and with the given
     * attribute set and style.
     *
     * @param context      A context.
     * @param attrs        An attribute set, this controls a set of standard attributes like background,
     *                     enabled, etc as well as custom attributes defined in attrs.xml.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view.
     *                     Can be 0 to not look for defaults.
     */
    public IconFabButton(Context context, AttributeSet attrs,
                              int defStyleAttr, a.b resId,
                         a.b alternateRes, int iconColor, int iconSize) {
        super(context, attrs, defStyleAttr);
        this.iconSize = iconSize;
        this.iconColor = iconColor;
        applyIcons(resId, alternateRes, iconColor, iconSize);
        super.s_3 = true;
    }

    public void applyIcons(a.b resId, a.b alternateRes, int iconColor, int iconSize) {
        a mainIcon = new a(getContext());
        mainIcon.b = resId;

        // The color is passed on as given, with no resource lookup. So here it is a color value,
        // not a resource id as in IconImageView.
        mainIcon.a(iconColor);
        mainIcon.d(AppUtils.dpToPx(mainIcon.a_5, (float) iconSize));
        Drawable mainDrawable = mainIcon.a();

        //set alternate icon
        a altIcon = new a(getContext());
        altIcon.b = alternateRes;
        altIcon.a(iconColor);
        altIcon.d(AppUtils.dpToPx(altIcon.a_5, (float) iconSize));
        Drawable altDrawable = altIcon.a();

        CircleImageView button = super.l;
        // Depending on button.E, both drawables go to the inner image view, or only mainDrawable
        // is shown and altDrawable is dropped.
        if(button.E) {
            button.a(mainDrawable, altDrawable);
        } else {
            button.setImageDrawable(mainDrawable);
        }
    }

    /**
     * Progress is reset to 0 before indeterminate mode is switched off, so no stale value shows
     * once the spinner stops. startLoading is the mirror image.
     */
    public void stopLoading(){
        super.setProgress(0f);
        super.b(false);
        super.setIndeterminate(false);
    }

    public void startLoading(){
        super.setProgress(0f);
        super.b(true);
        super.setIndeterminate(true);
    }

    public void setIcon(a.b resId){
        // The same icon is used as both main and alternate. The color comes from
        // AppPreferences.getStatusColor() on every call, not from iconColor, and the iconColor
        // field is left unchanged.
        applyIcons(resId, resId, AppPreferences.getStatusColor(), iconSize);
    }

    public void setPlayerService(PlaybackListener service){
        this.playerControls = service;
    }


    public void setMediaController(MediaControllerCompat mediaPlayer){

    }
}
