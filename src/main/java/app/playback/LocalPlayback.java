package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ellalor.audio.MusicService;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaLibrary;
import app.support.LogUtils;

/**
 * An implementation of Playback that talks to Android's MediaPlayer.
 */
public final class LocalPlayback implements Playback {

    public static final String TAG = LogUtils.buildTag(LocalPlayback.class.getSimpleName());

    public final Context context;
    public WifiManager.WifiLock wifiLock;

    public Holder callbackHolder;
    /**
     * Set by the PlaybackManager constructor. Every use casts it to PlaybackManager, so any other
     * implementation would throw ClassCastException.
     */
    public Playback.Callback callback;
    public MediaPlayer mediaPlayer;

    public final MediaLibrary musicProvider;

    /**
     * Last value passed to updatePlaybackState; getState() ignores it while mediaPlayer is null.
     */
    public int state;

    // Indicates the audio focus we have: 0 = no focus, 1 = may play ducked, 2 = full focus.
    public int focusState = 0;
    public final AudioFocusListener focusListener;
    public final AudioManager audioManager;
    public String currentMediaId;

    // Position reported while the player is not playing, or -1 if none.
    public int seekPosition = -1;

    // Indicates whether playback was paused by a transient focus loss and should resume on focus gain.
    public boolean pausedForFocus = false;

    // Indicates whether the MediaPlayer object has been released.
    public boolean playerReleased = false;

    // Indicates whether applyFocusState should start playback.
    public boolean playWhenReady;

    // Filter for the broadcast sent when audio is about to become noisy.
    public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    // Stores whether or not this broadcast receiver has been registered.
    public boolean receiverRegistered;

    /**
     * Pauses through a service command instead of calling pause() directly. Nothing is sent when
     * the player is not playing.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (LocalPlayback.this.isPlaying()) {
                    Intent intent1 = new Intent(context, MusicService.class);
                    intent1.setAction("com.ellalor.audio.ACTION_CMD");
                    intent1.putExtra("CMD_NAME", "CMD_PAUSE");
                    LocalPlayback.this.context.startService(intent1);
                }
            }
        }
    };

    public LocalPlayback(final Context context, final MediaLibrary musicProvider) {
        // The application context is kept so that registering the receiver and starting the
        // service do not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.musicProvider = musicProvider;
        callbackHolder = new CallbackHolder();
        focusListener = new AudioFocusListener();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        // Without the Wi-Fi service the lock stays null, and every use checks for that.
        if (wifiManager != null) {
            this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sh_audio_lock");
        }
    }

    /**
     * Stops through the manager, which releases the player and publishes STOPPED once.
     */
    public void onCompletion(final MediaPlayer player) {
        // The media player finished playing the current song, so playback is stopped.
        Playback.Callback callback = this.callback;
        if (callback != null) {
            ((PlaybackManager) callback).stopPlayback(null);
        }
    }

    /**
     * With no player this returns STOPPED once any player has been released and NONE if none ever
     * existed; otherwise it returns the last reported state.
     */
    public int getState() {
        return mediaPlayer == null
                ? (playerReleased ? PlaybackStateCompat.STATE_STOPPED : PlaybackStateCompat.STATE_NONE)
                : state;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Starts only when focus is granted and an idle player exists. With no AudioManager nothing
     * happens. focusState is left unchanged.
     */
    public final void requestFocusAndPlay() {
        boolean result = this.audioManager != null && audioManager.requestAudioFocus(
                this.focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        if (result) {
            registerNoisyReceiver();

            // Start playing!
            if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            }
        }
    }

    /**
     * Drops the Wi-Fi lock but keeps the player, so it can resume at the same position. The noisy
     * receiver is unregistered even when nothing was playing.
     */
    public void pause() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }

        releaseResources(false); // retain MediaPlayer
        unregisterNoisyReceiver();
    }

    public final void registerNoisyReceiver() {
        // The flag prevents a double registration; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (!this.receiverRegistered) {
            this.context.registerReceiver(this.noisyReceiver, this.noisyFilter);
            this.receiverRegistered = true;
        }
    }

    public final void unregisterNoisyReceiver() {
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.noisyReceiver);
            this.receiverRegistered = false;
        }
    }

    public void updatePlaybackState(final int state) {
        this.state = state;

        long position;
        // A pending seekPosition wins over the player's own position and is cleared only on a move
        // to PLAYING. A seek made while paused is therefore reported until playback starts.
        if (this.seekPosition >= 0) {
            position = this.seekPosition;
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                this.seekPosition = -1;
            }
        } else {
            position = this.mediaPlayer == null ? 0 : this.mediaPlayer.getCurrentPosition();
        }

        List<PlaybackStateCompat.CustomAction> actions = new ArrayList<>();
        long actionBits;
        // The action masks are kept exactly as given for each state.
        switch (this.state) {
            case PlaybackStateCompat.STATE_PLAYING:
                actionBits = 2362675L;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actionBits = 2362421L;
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                actionBits = 2362422L;
                break;
            default:
                actionBits = 2362935L;
                break;
        }

        // This object is discarded; PlaybackManager.updatePlaybackState builds and publishes the
        // state that the session sees.
        new PlaybackStateCompat(
                this.state,
                position,
                0,
                1f,
                actionBits,
                0,
                null,
                SystemClock.elapsedRealtime(),
                actions,
                -1,
                null);

        Playback.Callback callback = this.callback;
        if (callback != null) {
            ((PlaybackManager) callback).updatePlaybackState(null);
        }
    }

    /**
     * Reconfigures MediaPlayer according to audio focus settings and
     * starts/restarts it. If we have focus, it will play normally; if we
     * don't have focus, it will either leave the MediaPlayer paused or set
     * it to a low volume, depending on what is allowed by the current focus
     * settings.
     */
    public final void applyFocusState() {
        // focusState 0 pauses and releases the Wi-Fi lock, 1 ducks to 20% volume, and 2 restores
        // full volume.
        if (this.focusState == 0) {
            pause();
        } else { // we have audio focus:
            registerNoisyReceiver();

            if (this.focusState == 1) {
                setVolume(0.2f); // we'll be relatively quiet
            } else {
                setVolume(1.0f); // we can be loud again
            }

            // playWhenReady is consumed only here and only while focus is held. If focus was 0 it
            // stays set, and a later focus gain starts playback.
            if (this.playWhenReady) {
                registerNoisyReceiver();
                requestFocusAndPlay();
                this.playWhenReady = false;
            }
        }
    }

    /**
     * Releases the Wi-Fi lock and, if requested, the MediaPlayer.
     *
     * @param releasePlayer Indicates whether the Media Player should also be released or not
     */
    public final void releaseResources(final boolean releasePlayer) {
        // stop and release the Media Player, if it's available
        if (releasePlayer && this.mediaPlayer != null) {
            // From here on playerReleased stays true, so getState() reports STOPPED rather than
            // NONE while no player exists. A released player is never auto-started.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            playerReleased = true;
            this.playWhenReady = false;
        }

        // we can also release the Wifi lock, if we're holding it
        if (this.wifiLock != null && this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
    }

    /**
     * Sets the volume of the MediaPlayer.
     */
    public final void setVolume(final float volume) {
        // A no-op without a player; the volume then applies to nothing until the next prepare.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(volume, volume);
        }
    }

    // Type of the callback holder.
    public interface Holder {

    }

    public final class CallbackHolder implements Holder {

    }

    /**
     * Keeps focusState in step with the system, then re-applies it whenever a player still exists.
     */
    public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(final int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LocalPlayback.this.focusState = 2;
                    // Resumes only after a transient loss paused playback; otherwise it just
                    // restores full volume after ducking.
                    if (LocalPlayback.this.pausedForFocus && !LocalPlayback.this.isPlaying()) {
                        requestFocusAndPlay();
                    } else if (LocalPlayback.this.isPlaying()) {
                        if (LocalPlayback.this.mediaPlayer != null) {
                            LocalPlayback.this.mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                    }

                    LocalPlayback.this.pausedForFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: {
                    LocalPlayback.this.focusState = 0;
                    // On a permanent loss focus is given up, so it must be requested again before
                    // playing. STOPPED is reported before the release, while the player can still
                    // give a position.
                    if (LocalPlayback.this.audioManager != null) {
                        LocalPlayback.this.audioManager.abandonAudioFocus(this);
                    }

                    LocalPlayback.this.pausedForFocus = false;

                    // Lost focus for an arbitrary duration: stop and release the player.
                    LocalPlayback.this.unregisterNoisyReceiver();
                    LocalPlayback.this.updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                    LocalPlayback.this.releaseResources(true);
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    // Lost focus for a short time, but we have to stop
                    // playback. We don't release the media player because playback
                    // is likely to resume.
                    LocalPlayback.this.focusState = 0;
                    // pausedForFocus is set only when something is actually playing, so a later
                    // gain never starts a track that the user had paused.
                    if (LocalPlayback.this.isPlaying()) {
                        LocalPlayback.this.pausedForFocus = true;
                        pause();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level (ducked)
                    LocalPlayback.this.focusState = 1;
                    break;
                }
                default:
                    break;
            }

            // After a permanent loss the player is null, so applyFocusState is skipped.
            if (LocalPlayback.this.mediaPlayer != null) {
                applyFocusState();
            }
        }
    }
}
