// Stand-in for android.support.v4.media.session.MediaSessionCompat (media), as called by the app.
// The session lives in this process, as the library's own session does on old platforms: it keeps
// the playback state and metadata, hands them to the controllers of its token (on each
// controller's looper), and runs the controllers' transport commands on its Callback (on the
// callback's handler). A framework android.media.session.MediaSession is kept beside it for its
// token, which notifications and the framework browser service carry.
// The Callback's methods carry the shrunk names the app overrides (a() pause, b() play, c() skip
// to next, d() skip to previous, e() stop, a(long) seek, b(long) skip to queue item,
// a(String, Bundle) custom action, b(String, Bundle) play from media id, c(String, Bundle) play
// from search). MediaSessionCompat.a is the Callback under its shrunk name; a(Bundle) is
// ensureClassLoader.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class MediaSessionCompat {

    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;

    /** The live sessions' tokens by their framework token, so a browser client finds its session. */
    static final Map<Object, Token> TOKENS = new ConcurrentHashMap<>();

    private final MediaSession session;
    private final Token token;

    private Callback callback;
    private Handler callbackHandler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    PlaybackStateCompat state;
    MediaMetadataCompat metadata;
    int flags;

    public MediaSessionCompat(Context context, String tag) {
        this.session = new MediaSession(context, tag);
        this.token = new Token(session.getSessionToken(), this);
        TOKENS.put(token.m, token);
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
        return new MediaControllerCompat(null, token);
    }

    /** A null handler means the calling thread's looper. */
    public void setCallback(Callback callback, Handler handler) {
        this.callback = callback;
        this.callbackHandler = callback == null ? null
                : handler != null ? handler : new Handler(myLooper());
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSessionActivity(PendingIntent pi) {
    }

    public void setExtras(Bundle extras) {
    }

    public void setActive(boolean active) {
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        this.state = state;
        tellControllers(callback -> callback.a(state));
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        tellControllers(callback -> callback.a(metadata));
    }

    public void setQueue(List<QueueItem> queue) {
    }

    public void setQueueTitle(CharSequence title) {
    }

    /** Tells the controllers the session is gone; no command reaches the callback afterwards. */
    public void release() {
        TOKENS.remove(token.m);
        callback = null;
        tellControllers(MediaControllerCompat.a::a);
        listeners.clear();
        session.release();
    }

    /** Hands an event to each registered controller callback, on that callback's handler. */
    private void tellControllers(Consumer<MediaControllerCompat.a> event) {
        for (Listener listener : listeners) {
            listener.handler.post(() -> event.accept(listener.callback));
        }
    }

    void addListener(MediaControllerCompat.a callback, Handler handler) {
        removeListener(callback);
        listeners.add(new Listener(callback, handler));
    }

    void removeListener(MediaControllerCompat.a callback) {
        for (Listener listener : listeners) {
            if (listener.callback == callback) {
                listeners.remove(listener);
            }
        }
    }

    /** Runs a controller's command on the callback's handler, as the session's binder would. */
    void dispatch(Command command) {
        Handler handler = callbackHandler;
        if (callback == null || handler == null) {
            return;
        }
        handler.post(() -> {
            Callback current = callback;
            if (current != null) {
                command.run(current);
            }
        });
    }

    /** A media key pressed: play, pause, play/pause, stop, next and previous reach the callback. */
    boolean dispatchMediaButton(KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN
                || (flags & FLAG_HANDLES_MEDIA_BUTTONS) == 0) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                dispatch(Callback::b);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                dispatch(Callback::a);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                boolean playing = state != null
                        && state.getState() == PlaybackStateCompat.STATE_PLAYING;
                dispatch(playing ? Callback::a : Callback::b);
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                dispatch(Callback::e);
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                dispatch(Callback::c);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                dispatch(Callback::d);
                return true;
            default:
                return false;
        }
    }

    static Looper myLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    interface Command {
        void run(Callback callback);
    }

    private static final class Listener {
        final MediaControllerCompat.a callback;
        final Handler handler;

        Listener(MediaControllerCompat.a callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }
    }

    /** Receives the session's transport commands; every method does nothing by default. */
    public abstract static class Callback {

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

    /**
     * Session token; m is the framework MediaSession.Token it stands for. It leads controllers to
     * the session in this process.
     */
    public static final class Token {
        public final Object m;
        final MediaSessionCompat session;

        Token(Object inner, MediaSessionCompat session) {
            this.m = inner;
            this.session = session;
        }

        /** The token of the live session with this framework token, or null. */
        public static Token fromToken(Object token) {
            return token == null ? null : TOKENS.get(token);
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
