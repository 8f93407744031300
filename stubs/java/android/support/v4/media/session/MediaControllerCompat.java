// Stand-in for android.support.v4.media.session.MediaControllerCompat (media), as called by the
// app: a controller of a MediaSessionCompat of this process, reached through its token. Shrunk
// names used by the app: static a(Activity) getMediaController, a() getMetadata, b()
// getPlaybackState, c() getTransportControls, a(Callback) registerCallback, field b_3 the session
// token. Nested a holds the Callback's events under their shrunk names, and e is the
// TransportControls under its shrunk name.
package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

public final class MediaControllerCompat {

    public final MediaSessionCompat.Token b_3;

    private final MediaSessionCompat session;
    private final e transportControls;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) {
        if (token == null || token.session == null) {
            throw new IllegalArgumentException("No live session for this token");
        }
        this.b_3 = token;
        this.session = token.session;
        this.transportControls = new e(session);
    }

    /** The controller stored on the activity's decor view, or null. */
    public static MediaControllerCompat a(Activity activity) {
        Object tag = activity.getWindow().getDecorView()
                .getTag(k.t.u_2.media_controller_compat_view_tag);
        return tag instanceof MediaControllerCompat ? (MediaControllerCompat) tag : null;
    }

    public MediaMetadataCompat getMetadata() {
        return session.metadata;
    }

    public MediaMetadataCompat a() {
        return getMetadata();
    }

    public PlaybackStateCompat getPlaybackState() {
        return session.state;
    }

    public PlaybackStateCompat b() {
        return getPlaybackState();
    }

    public TransportControls getTransportControls() {
        return transportControls;
    }

    public e c() {
        return transportControls;
    }

    /** Callbacks arrive on the calling thread's looper (the main one when it has none). */
    public void registerCallback(a callback) {
        session.addListener(callback, new Handler(MediaSessionCompat.myLooper()));
    }

    public void a(a callback) {
        registerCallback(callback);
    }

    public void unregisterCallback(a callback) {
        session.removeListener(callback);
    }

    public boolean dispatchMediaButtonEvent(KeyEvent event) {
        return session.dispatchMediaButton(event);
    }

    /**
     * Session events under their shrunk names: a() the session is gone, a(state) a new playback
     * state, a(metadata) new metadata. Each does nothing by default.
     */
    public abstract static class a {

        public void a() {
        }

        public void a(PlaybackStateCompat state) {
        }

        public void a(MediaMetadataCompat metadata) {
        }
    }

    /** The same events under their real names, which the shrunk ones call. */
    public abstract static class Callback extends a {

        @Override
        public void a() {
            onSessionDestroyed();
        }

        @Override
        public void a(PlaybackStateCompat state) {
            onPlaybackStateChanged(state);
        }

        @Override
        public void a(MediaMetadataCompat metadata) {
            onMetadataChanged(metadata);
        }

        public void onSessionDestroyed() {
        }

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    }

    /**
     * Sends commands to the session. Shrunk names: a() pause, b() play, c() skipToNext, d()
     * skipToPrevious, e() stop, a(long) seekTo, a(String, Bundle) playFromMediaId, a(int)
     * setRepeatMode, b(int) setShuffleMode.
     */
    public static class TransportControls {
        final MediaSessionCompat session;

        TransportControls(MediaSessionCompat session) {
            this.session = session;
        }

        public void play() {
            session.dispatch(MediaSessionCompat.Callback::b);
        }

        public void b() {
            play();
        }

        public void pause() {
            session.dispatch(MediaSessionCompat.Callback::a);
        }

        public void a() {
            pause();
        }

        public void stop() {
            session.dispatch(MediaSessionCompat.Callback::e);
        }

        public void e() {
            stop();
        }

        public void skipToNext() {
            session.dispatch(MediaSessionCompat.Callback::c);
        }

        public void c() {
            skipToNext();
        }

        public void skipToPrevious() {
            session.dispatch(MediaSessionCompat.Callback::d);
        }

        public void d() {
            skipToPrevious();
        }

        public void a(long position) {
            session.dispatch(callback -> callback.a(position));
        }

        public void a(String mediaId, Bundle extras) {
            session.dispatch(callback -> callback.b(mediaId, extras));
        }

        /** playFromSearch, as other apps (a car display, a voice assistant) send it. */
        public void playFromSearch(String query, Bundle extras) {
            session.dispatch(callback -> callback.c(query, extras));
        }

        public void sendCustomAction(String action, Bundle args) {
            session.dispatch(callback -> callback.a(action, args));
        }

        /**
         * setRepeatMode. The app's session callback takes no repeat command (the library's
         * default does nothing with it), so the mode stays with the caller.
         */
        public void a(int repeatMode) {
        }

        /** setShuffleMode; as with the repeat mode, the session callback takes no shuffle command. */
        public void b(int shuffleMode) {
        }
    }

    /** The TransportControls under their shrunk name. */
    public static final class e extends TransportControls {
        e(MediaSessionCompat session) {
            super(session);
        }
    }
}
