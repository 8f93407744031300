/*
 * Subclass of MediaSessionCompat.a whose constructor ignores the session argument passed to it.
 */
package app.media;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends MediaSessionCompat.a {
    public MediaSessionCallback(MediaSessionCompat mediaSessionCompat) {
        super();
    }
}
