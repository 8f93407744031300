/*
 * Keeps a play/stop button and a repeat button in step with media session callbacks and turns
 * clicks into playback requests. onPlayStopClick sends a skip-next or play request through the
 * button's listener. onSkipNextRequested sets the inherited pendingPosition and onPlayRequested
 * clears it. onPlaybackStateChanged reads that value to decide whether a STOPPED state should
 * replay the tune under the stored repeat mode. The static repeatCount, reset on new metadata and
 * in prepareTune, caps single-tune repeats at the tune's verse count, and progress shows as a
 * percentage of the last reported duration.
 */
package app.player.ui2;

import static android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_NONE;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING;
import static android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED;

import android.app.Activity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;

import com.ellalor.audio.ui.MediaRepeatButton;
import com.ellalor.audio.ui.MediaXPlayStopButton;

import java.util.concurrent.atomic.AtomicInteger;

import app.library.Tune;
import app.library.model.RepeatMode;
import app.player.listener.PlaybackListener;
import app.prefs.AppPreferences;
import app.support.LogUtils;
import t.c.a.a.b;

public class PlaybackControlPresenter extends BasePlaybackController
        implements PlaybackListener {

    public static final String TAG = LogUtils.buildTag(PlaybackControlPresenter.class.getSimpleName());

    /**
     * Shared by every instance; counts repeats of the current tune, is incremented on each
     * qualifying STOPPED state and is reset by onMetadataChanged and prepareTune.
     */
    public static AtomicInteger repeatCount = new AtomicInteger(0);

    public Tune settings;
    public View contentView;
    public MediaXPlayStopButton playStopButton;
    public MediaRepeatButton repeatButton;
    /**
     * Zero until onDurationChanged runs, which keeps onPositionChanged reporting 0 progress.
     */
    public int duration;
    /**
     * True only while the last state seen was PAUSED; NONE, STOPPED and PLAYING clear it.
     */
    public boolean paused;


    public PlaybackControlPresenter(Activity activity) {
        super(activity);
    }


    public void onRepeatClick(View v) {
        repeatButton.cycleRepeatMode();
    }

    /**
     * An active button (playing or buffering) turns inactive and asks its listener to skip
     * to the next item. An inactive one asks its listener to play and then shows loading. Either
     * request is skipped when the button has no listener.
     */
    public void onPlayStopClick(View v) {
        MediaXPlayStopButton button = playStopButton;
        if (button.active) {
            button.active = false;
            button.stopLoading();
            button.setIcon(b.PLAY);
            PlaybackListener listener = button.playerControls;
            if (listener != null) {
                listener.onSkipNextRequested();
            }
        } else {
            PlaybackListener listener = button.playerControls;
            if (listener != null) {
                listener.onPlayRequested();
            }
            button.startLoading();
        }
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onPositionChanged(long position) {
        int dur = duration;
        // The cast binds to position before the multiplication, giving an int percentage: position
        // 50000 with duration 200000 gives 50000*100/200000 = 25.
        int progress = dur == 0 ? 0 : (int) position * 100 / dur;
        playStopButton.setProgress(progress);
    }

    @Override
    public void onDurationChanged(int duration) {
        this.duration = duration;
        // Once a duration is known the button switches to determinate progress.
        playStopButton.setIndeterminate(false);
    }

    @Override
    public void onQueueChanged() {
    }


    @Override
    public void onSkipToQueueItem(int queueId) {
        MediaControllerCompat controller = getMediaController();
        // Without a controller or transport controls the skip request is dropped.
        if (controller != null && controller.getTransportControls() != null) {
            controller.getTransportControls().a(queueId);
        }
    }

    @Override
    public void onSkipNextRequested() {
        MediaControllerCompat controller = getMediaController();
        // Without a controller nothing is sent and pendingPosition keeps its value.
        if (controller != null) {
            controller.getTransportControls().e();
            // Until the next play request, a non-null pendingPosition keeps STOPPED states from
            // going through the repeat logic below.
            pendingPosition = 1L;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayRequested() {
        // A new play ends the stop request, so the next STOPPED goes through the repeat logic.
        pendingPosition = null;
        try {
            // A failure is only logged, and onPlayStopClick still calls startLoading, so the
            // button shows loading until a later state change.
            playItem(settings);
        } catch (Exception e) {
            LogUtils.log(TAG, Log.ERROR, e, new Object[0]);
        }
    }

    @Override
    public void showLoading() {
        playStopButton.startLoading();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // New metadata means a new item, so the verse repeat count starts again.
        repeatCount.set(0);
    }

    /**
     * Readies the controls for the tune now in settings: the verse repeat count starts again, and
     * the controls show only when the tune has a source.
     */
    public void prepareTune() {
        repeatCount.set(0);
        contentView.setVisibility(settings == null || !settings.hasSource() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Stored before the null check, so a null state is also kept.
        playbackState = state;
        if (state == null) {
            // A null state records STATE_NONE and skips every button and progress update.
            AppPreferences.setPlaybackState(STATE_NONE);
            return;
        }
        AppPreferences.setPlaybackState(state.mState);
        MediaControllerCompat controller = getMediaController();
        repeatButton.setMediaController(controller);
        playStopButton.setMediaController(controller);
        refreshDuration();
        updateProgress();
        MediaXPlayStopButton button = playStopButton;
        // The first switch sets the button's active flag and icon, which onPlayStopClick reads to
        // choose its branch; the second handles progress updates and repeats.
        switch (state.mState) {
            case STATE_NONE:
            case STATE_STOPPED:
            // Paused is inactive, so the next click takes the play branch of onPlayStopClick.
            case STATE_PAUSED:
                button.active = false;
                button.setIcon(b.PLAY);
                break;
            case STATE_PLAYING:
            case STATE_BUFFERING:
                button.active = true;
                button.setIcon(b.STOP);
                break;
            // Other states leave the button's flag and icon as they were.
            default:
                break;
        }
        switch (state.mState) {
            case STATE_NONE:
                paused = false;
                stopProgressUpdates();
                break;
            case STATE_STOPPED:
                paused = false;
                stopProgressUpdates();
                // Stopped without a pending stop request: replay according to the repeat mode
                if (pendingPosition == null) {
                    // Mode 1 issues the transport call and returns at once, modes 0 and 2 go on to
                    // the per-tune check, and any other mode stops here.
                    int repeatMode = AppPreferences.getRepeatMode();
                    if (repeatMode == 1) {
                        controller.getTransportControls().b();
                        return;
                    }
                    if (repeatMode != 0 && repeatMode != 2) {
                        return;
                    }
                    Tune tune = settings;
                    // Only a tune set to RepeatMode.ONE repeats under modes 0 and 2.
                    if (tune == null || tune.repeatStatus != RepeatMode.ONE) {
                        return;
                    }
                    // With verseCount 3, the first two stops raise the count to 1 and 2 and issue
                    // the transport call, and the third reaches 3 and issues nothing, so the tune
                    // plays three times.
                    if (repeatCount.incrementAndGet() < settings.verseCount) {
                        controller.getTransportControls().b();
                    }
                }
                break;
            case STATE_PAUSED:
                paused = true;
                stopProgressUpdates();
                break;
            case STATE_PLAYING:
                paused = false;
                startProgressUpdates();
                break;
            case STATE_BUFFERING:
                // Buffering halts progress updates but leaves paused as it was.
                stopProgressUpdates();
                break;
            default:
                break;
        }

    }

}
