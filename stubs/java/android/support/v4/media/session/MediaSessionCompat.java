// Stand-in for android.support.v4.media.session.MediaSessionCompat (media), as called by the app:
// wraps the framework android.media.session.MediaSession. The Callback's methods carry the shrunk
// names the app overrides (a() pause, b() play, c() skip to next, d() skip to previous, e() stop,
// a(long) seek, b(long) skip to queue item, a(String, Bundle) custom action, b(String, Bundle) play
// from media id, c(String, Bundle) play from search); the framework session calls them.
// MediaSessionCompat.a is the Callback under its shrunk name; a(Bundle) is ensureClassLoader.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;

public class MediaSessionCompat {

    public static final int FLAG_HANDLES_MEDIA_BUTTONS = MediaSession.FLAG_HANDLES_MEDIA_BUTTONS;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS =
            MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;

    private final Context context;
    private final MediaSession session;
    private final Token token;

    public MediaSessionCompat(Context context, String tag) {
        this.context = context;
        this.session = new MediaSession(context, tag);
        this.token = new Token(session.getSessionToken());
    }

    /** Lets the bundle's parcelables be read with this library's class loader. */
    public static void a(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(MediaSessionCompat.class.getClassLoader());
        }
    }

    public Token getSessionToken() {
        return token;
    }

    /** A controller of this session, as MediaButtonReceiver uses it. */
    public MediaControllerCompat getController() {
        return new MediaControllerCompat(context, token);
    }

    public void setCallback(Callback callback, Handler handler) {
        session.setCallback(callback == null ? null : callback.framework, handler);
    }

    @SuppressWarnings("deprecation")
    public void setFlags(int flags) {
        session.setFlags(flags);
    }

    public void setSessionActivity(PendingIntent pi) {
        session.setSessionActivity(pi);
    }

    public void setExtras(Bundle extras) {
        session.setExtras(extras);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        session.setPlaybackState(state == null ? null : state.toFramework());
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void release() {
        session.release();
    }

    /** Receives the session's transport commands; every method does nothing by default. */
    public abstract static class Callback {

        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public void onPlay() {
                b();
            }

            @Override
            public void onPause() {
                a();
            }

            @Override
            public void onSkipToNext() {
                c();
            }

            @Override
            public void onSkipToPrevious() {
                d();
            }

            @Override
            public void onStop() {
                e();
            }

            @Override
            public void onSeekTo(long pos) {
                a(pos);
            }

            @Override
            public void onSkipToQueueItem(long id) {
                b(id);
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                a(action, extras);
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                b(mediaId, extras);
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                c(query, extras);
            }
        };

        /** onPause. */
        public void a() {
        }

        /** onPlay. */
        public void b() {
        }

        /** onSkipToNext. */
        public void c() {
        }

        /** onSkipToPrevious. */
        public void d() {
        }

        /** onStop. */
        public void e() {
        }

        /** onSeekTo. */
        public void a(long position) {
        }

        /** onSkipToQueueItem. */
        public void b(long queueId) {
        }

        /** onCustomAction. */
        public void a(String action, Bundle extras) {
        }

        /** onPlayFromMediaId. */
        public void b(String mediaId, Bundle extras) {
        }

        /** onPlayFromSearch. */
        public void c(String query, Bundle extras) {
        }
    }

    /** The Callback under its shrunk name. */
    public abstract static class a extends Callback {
    }

    /** Session token; m is the framework MediaSession.Token it stands for. */
    public static final class Token {
        public final Object m;

        Token(Object inner) {
            this.m = inner;
        }

        /** Wraps a framework MediaSession.Token. */
        public static Token fromToken(Object token) {
            return token == null ? null : new Token(token);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Token && java.util.Objects.equals(m, ((Token) obj).m);
        }

        @Override
        public int hashCode() {
            return m == null ? 0 : m.hashCode();
        }
    }

    /**
     * An entry of the play queue. l and mDescription are its description, m_3 and mId its queue id.
     */
    public static final class QueueItem {
        public static final long UNKNOWN_ID = -1;

        public final MediaDescriptionCompat mDescription;
        public final MediaDescriptionCompat l;
        public final long mId;
        public final long m_3;

        public QueueItem(Object queueItem, MediaDescriptionCompat description, long id) {
            this.mDescription = description;
            this.l = description;
            this.mId = id;
            this.m_3 = id;
        }
    }
}
