// Stand-in for android.support.v4.media.MediaBrowserCompat (media), as called by the app: wraps
// the framework android.media.browse.MediaBrowser. Shrunk names used by the app: a_5 the browser
// implementation, with d() connect and b() getSessionToken; nested b the ConnectionCallback, whose
// a() is onConnected.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaBrowserCompat {

    public final Impl a_5;

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, b callback,
                              Bundle rootHints) {
        a_5 = new Impl(new MediaBrowser(context, serviceComponent, callback.framework, rootHints));
    }

    public void disconnect() {
        a_5.browser.disconnect();
    }

    /** The browser implementation. */
    public static final class Impl {
        final MediaBrowser browser;

        Impl(MediaBrowser browser) {
            this.browser = browser;
        }

        /** connect. */
        public void d() {
            browser.connect();
        }

        /** getSessionToken; only valid while connected. */
        public MediaSessionCompat.Token b() {
            return MediaSessionCompat.Token.fromToken(browser.getSessionToken());
        }
    }

    /** ConnectionCallback: a() is called once the browser is connected. */
    public static class b {
        final MediaBrowser.ConnectionCallback framework = new MediaBrowser.ConnectionCallback() {
            @Override
            public void onConnected() {
                a();
            }
        };

        /** onConnected. */
        public void a() {
        }
    }

    /** A browsable and/or playable entry of the browse tree. */
    public static class MediaItem {
        public static final int FLAG_BROWSABLE = MediaBrowser.MediaItem.FLAG_BROWSABLE;
        public static final int FLAG_PLAYABLE = MediaBrowser.MediaItem.FLAG_PLAYABLE;

        private final MediaDescriptionCompat description;
        private final int flags;

        public MediaItem(MediaDescriptionCompat description, int flags) {
            this.description = description;
            this.flags = flags;
        }

        public MediaDescriptionCompat getDescription() {
            return description;
        }

        public int getFlags() {
            return flags;
        }
    }
}
