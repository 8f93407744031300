// Stand-in for android.support.v4.media.session.MediaControllerCompat (media), as called by the
// app: wraps the framework android.media.session.MediaController. Shrunk names used by the app:
// static a(Activity) getMediaController, a() getMetadata, b() getPlaybackState, c()
// getTransportControls, a(Callback) registerCallback, field b_3 the session token. Nested a is the
// Callback and e the TransportControls under their shrunk names.
package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

public final class MediaControllerCompat {

    public final MediaSessionCompat.Token b_3;

    private final MediaController controller;
    private final e transportControls;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) {
        this.b_3 = token;
        this.controller = new MediaController(context, (MediaSession.Token) token.m);
        this.transportControls = new e(controller.getTransportControls());
    }

    /** The controller stored on the activity's decor view, or null. */
    public static MediaControllerCompat a(Activity activity) {
        Object tag = activity.getWindow().getDecorView()
                .getTag(k.t.u_2.media_controller_compat_view_tag);
        return tag instanceof MediaControllerCompat ? (MediaControllerCompat) tag : null;
    }

    public MediaMetadataCompat getMetadata() {
        return toCompat(controller.getMetadata());
    }

    public MediaMetadataCompat a() {
        return getMetadata();
    }

    public PlaybackStateCompat getPlaybackState() {
        return PlaybackStateCompat.fromFramework(controller.getPlaybackState());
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

    /** Callbacks arrive on the main thread. */
    public void registerCallback(Callback callback) {
        controller.registerCallback(callback.framework, new Handler(Looper.getMainLooper()));
    }

    public void a(Callback callback) {
        registerCallback(callback);
    }

    public void unregisterCallback(Callback callback) {
        controller.unregisterCallback(callback.framework);
    }

    public boolean dispatchMediaButtonEvent(KeyEvent event) {
        return controller.dispatchMediaButtonEvent(event);
    }

    /** The framework metadata's bundle, read back through a parcel. */
    static MediaMetadataCompat toCompat(MediaMetadata metadata) {
        if (metadata == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(MediaControllerCompat.class.getClassLoader());
            return new MediaMetadataCompat(bundle);
        } finally {
            parcel.recycle();
        }
    }

    /** Session events; each real-named method calls its shrunk name, which does nothing. */
    public abstract static class Callback {

        final MediaController.Callback framework = new MediaController.Callback() {
            @Override
            public void onSessionDestroyed() {
                Callback.this.onSessionDestroyed();
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                Callback.this.onPlaybackStateChanged(PlaybackStateCompat.fromFramework(state));
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                Callback.this.onMetadataChanged(toCompat(metadata));
            }
        };

        public void onSessionDestroyed() {
            a();
        }

        public void a() {
        }

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            a(state);
        }

        public void a(PlaybackStateCompat state) {
        }

        public void onMetadataChanged(MediaMetadataCompat metadata) {
            a(metadata);
        }

        public void a(MediaMetadataCompat metadata) {
        }
    }

    /** The Callback under its shrunk name. */
    public abstract static class a extends Callback {
    }

    /**
     * Sends commands to the session. Shrunk names: a() pause, b() play, c() skipToNext, d()
     * skipToPrevious, e() stop, a(long) seekTo, a(String, Bundle) playFromMediaId, a(int)
     * setRepeatMode, b(int) setShuffleMode.
     */
    public static class TransportControls {
        final MediaController.TransportControls controls;

        TransportControls(MediaController.TransportControls controls) {
            this.controls = controls;
        }

        public void play() {
            controls.play();
        }

        public void b() {
            play();
        }

        public void pause() {
            controls.pause();
        }

        public void a() {
            pause();
        }

        public void stop() {
            controls.stop();
        }

        public void e() {
            stop();
        }

        public void skipToNext() {
            controls.skipToNext();
        }

        public void c() {
            skipToNext();
        }

        public void skipToPrevious() {
            controls.skipToPrevious();
        }

        public void d() {
            skipToPrevious();
        }

        public void a(long position) {
            controls.seekTo(position);
        }

        public void a(String mediaId, Bundle extras) {
            controls.playFromMediaId(mediaId, extras);
        }

        public void sendCustomAction(String action, Bundle args) {
            controls.sendCustomAction(action, args);
        }

        /**
         * setRepeatMode. The framework session has no repeat command, and the app's session
         * callback takes none, so the mode stays with the caller.
         */
        public void a(int repeatMode) {
        }

        /** setShuffleMode; as with the repeat mode, the session takes no shuffle command. */
        public void b(int shuffleMode) {
        }
    }

    /** The TransportControls under their shrunk name. */
    public static final class e extends TransportControls {
        e(MediaController.TransportControls controls) {
            super(controls);
        }
    }
}
