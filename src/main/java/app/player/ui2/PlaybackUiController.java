/*
 * Drives the player screen's views from the media session. State and metadata callbacks from the
 * base controller arrive in onPlaybackStateChanged and onMetadataChanged, which refresh the text,
 * buttons, seek bar and info panel, and start or stop the base class's progress timer. Click
 * handlers go through the PlaybackListener held by each button, while the PlaybackListener methods
 * here forward to the session controller's c() object after null checks. The hosting activity must
 * be a FavoriteActivity, whose favorites list is refreshed on every non-null state.
 */
package app.player.ui2;

import android.app.Activity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.ellalor.activities.FavoriteActivity;
import com.ellalor.audio.ui.MediaRepeatButton;
import com.ellalor.audio.ui.MediaSeekBar;
import com.ellalor.audio.ui.MediaShuffleButton;
import com.ellalor.audio.ui.MediaSkipNextButton;
import com.ellalor.audio.ui.MediaSkipPreviousButton;
import com.ellalor.audio.ui.MediaTimeTextView;
import com.ellalor.audio.ui.MediaXPlayPauseButton;

import app.player.listener.PlaybackListener;
import app.prefs.AppPreferences;
import app.support.LogUtils;

import t.c.a.a;

/**
 * Concrete implementation of {@link BasePlaybackController}
 * Contains delegate methods to apply updates on the UI and attach listeners
 *
 */
public class PlaybackUiController extends BasePlaybackController implements PlaybackListener {

    public static final String controllerTag = LogUtils.buildTag(PlaybackUiController.class.getSimpleName());

    /**
     * None of these views is set by the constructor. All must be assigned before any callback
     * arrives, because the update methods use them without null checks.
     */
    public MediaSkipNextButton nextButton;
    public MediaSkipPreviousButton previousButton;
    public MediaShuffleButton shuffleButton;
    public MediaRepeatButton repeatButton;
    public MediaTimeTextView elapsedText;
    public MediaTimeTextView durationText;
    public TextView titleText;
    public TextView albumText;
    public MediaXPlayPauseButton playPauseButton;
    public View infoPanel;
    public MediaSeekBar seekBar;

    /**
     * used to decide if we're showing the info panel
     */
    public boolean infoPanelEnabled;

    /**
     * Also records STATE_NONE in preferences, so the stored state starts out as NONE.
     */
    public PlaybackUiController(Activity activity){
        super(activity);
        AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_NONE);
    }

    public void onNextClicked(View view) {
        // The listener is whatever was given to the button's setPlayerService. When that is this
        // controller, onQueueChanged shows the loading spinner and then calls c().c().
        PlaybackListener listener = nextButton.playerControls;
        if (listener != null) {
            listener.onQueueChanged();
        }
    }

    public void onPreviousClicked(View view) {
        // Routes through onDetached, not onSkipNextRequested, so with this controller as the
        // listener the call is c().d().
        PlaybackListener listener = previousButton.playerControls;
        if (listener != null) {
            listener.onDetached();
        }
    }

    public void onPlayPauseClicked(View view){
        PlaybackListener listener = playPauseButton.playerControls;
        if (listener != null) {
            listener.onPlayRequested();
        }
    }

    @Override
    public void showLoading() {
        playPauseButton.startLoading();
    }


    @Override
    public void onPlayRequested() {
        // Nothing happens without a controller or its c() object, or while the state is null.
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            PlaybackStateCompat state = mediaController.b();
            if (state != null) {
                MediaControllerCompat.e transportControls = mediaController.c();
                // Only STOPPED, PAUSED, PLAYING and BUFFERING are acted on. Any other state, such
                // as NONE, leaves both the preference and the session untouched.
                switch (state.l) {
                    case PlaybackStateCompat.STATE_STOPPED:
                    case PlaybackStateCompat.STATE_PAUSED:
                        // The preference is written before the session is asked, so it shows the
                        // intended state even before the session's own callback arrives.
                        AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                        transportControls.b();
                        break;
                    case PlaybackStateCompat.STATE_PLAYING:
                    case PlaybackStateCompat.STATE_BUFFERING:
                        AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                        transportControls.a();
                        break;
                }
            }
        }
    }

    @Override
    public void onSkipNextRequested() {
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            mediaController.c().e();
        }
    }

    public void onShuffleClicked(View v){
        // Passes the inverse of the stored shuffle flag. If the preference is false, the button
        // gets true.
        shuffleButton.setShuffleEnabled(!AppPreferences.isShuffleEnabled());
    }

    public void onRepeatClicked(View v){
        repeatButton.cycleRepeatMode();
    }

    public final void updateInfoPanel(PlaybackStateCompat state) {
        // The panel is visible only when a state exists, the panel is enabled and the state is not
        // NONE. A null state, a disabled panel or NONE all reach the GONE branch.
        if(state != null && infoPanelEnabled){
            if(state.l != PlaybackStateCompat.STATE_NONE){
                infoPanel.setVisibility(View.VISIBLE);
                return;
            }
        }
        infoPanel.setVisibility(View.GONE);
    }

    @Override
    public void onQueueChanged() {
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            playPauseButton.startLoading();
            mediaController.c().c();
        }
    }

    @Override
    public void onSkipToQueueItem(int position) {
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            mediaController.c().a(position);
        }
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            mediaController.c().b(mode);
        }
    }

    @Override
    public void onDetached() {
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mediaController.c() != null) {
            playPauseButton.startLoading();
            mediaController.c().d();
        }
    }

    public final void updateMetadata(MediaMetadataCompat metadata) {
        // With no metadata, both labels are hidden and emptied, so no old title stays on screen.
        if(metadata == null){
            titleText.setVisibility(View.GONE);
            albumText.setVisibility(View.GONE);

            titleText.setText(null);
            albumText.setText(null);

            return;
        }

        titleText.setVisibility(View.VISIBLE);
        albumText.setVisibility(View.VISIBLE);
        titleText.setText(metadata.a(MediaMetadataCompat.METADATA_KEY_TITLE));
        albumText.setText(metadata.a(MediaMetadataCompat.METADATA_KEY_ALBUM));
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        updateMetadata(metadata);
    }

    @Override
    public void onDurationChanged(int duration) {
        // Progress is reset before the new max is set, so the thumb never sits past a shorter
        // duration.
        seekBar.setProgress(0);
        seekBar.setMax(duration);
        // The duration is in milliseconds and formatted in seconds. For example, 185000 becomes
        // 185, which is shown as 3:05.
        durationText.setText(DateUtils.formatElapsedTime(duration / 1000));
        // Clears the indeterminate mode left by startLoading once a duration is known.
        playPauseButton.setIndeterminate(false);
    }

    @Override
    public void onPositionChanged(long position) {
        // The millisecond position is cast to int to match the seek bar's range, which was set
        // from the duration.
        seekBar.setProgress((int) position);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Stored first, because updateProgress reads this field. A null state also clears it,
        // which stops updateProgress from doing anything.
        playbackState = state;

        if (state == null) {
            // Returns before touching any view, so the screen keeps whatever it last showed.
            AppPreferences.setPlaybackState(PlaybackStateCompat.STATE_NONE);
            return;
        }

        MediaControllerCompat mediaController = getMediaController();
        updateMetadata(mediaController.a());
        updateInfoPanel(state);
        // Holds the new state's code, despite the name. It drives both the preference and the
        // progress timer below.
        int prevState = state.l;

        AppPreferences.setPlaybackState(prevState);
        // Each widget is handed the current controller, so it acts on the session that just
        // reported.
        seekBar.setMediaController(mediaController);
        repeatButton.setMediaController(mediaController);
        shuffleButton.setMediaController(mediaController);
        durationText.setMediaController(mediaController);
        elapsedText.setMediaController(mediaController);
        playPauseButton.setMediaController(mediaController);
        nextButton.setMediaController(mediaController);
        previousButton.setMediaController(mediaController);

        // The duration is refreshed before the position. onDurationChanged resets progress to 0,
        // so calling updateProgress afterwards puts the thumb back at the real position.
        refreshDuration();
        updateProgress();
        repeatButton.updateState();
        shuffleButton.updateIcon();
        // Clears any spinner started by showLoading, onQueueChanged or onDetached, now that the
        // session has answered.
        playPauseButton.stopLoading();
        switch (state.l) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_BUFFERING:
                // A static field read through a null-typed expression does not dereference it, so
                // this cannot throw. States other than these four keep the previous icon.
                playPauseButton.setIcon(((a.b) null).PAUSE);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                playPauseButton.setIcon(((a.b) null).PLAY);
                break;
        }

        // Next and previous are disabled only in STOPPED.
        nextButton.setEnabled(state.l != PlaybackStateCompat.STATE_STOPPED);
        previousButton.setEnabled(state.l != PlaybackStateCompat.STATE_STOPPED);
        // The progress timer runs only while PLAYING. The four listed states stop it, and unlisted
        // states leave it as it was.
        switch (prevState) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_BUFFERING:
                stopProgressUpdates();
                // A stopped state with no pending position applies the stored repeat mode. ONE
                // makes the same b() call used to resume in onPlayRequested, while ALL and GROUP
                // make the same c() call as onQueueChanged.
                if(prevState == PlaybackStateCompat.STATE_STOPPED &&
                            pendingPosition == null){
                    MediaControllerCompat.e controls = mediaController.c();
                    switch (AppPreferences.getRepeatMode()){
                        case PlaybackStateCompat.REPEAT_MODE_INVALID:
                        case PlaybackStateCompat.REPEAT_MODE_NONE:
                            break;
                        case PlaybackStateCompat.REPEAT_MODE_ONE:
                            playPauseButton.startLoading();
                            controls.b();
                            break;
                        case PlaybackStateCompat.REPEAT_MODE_ALL:
                        case PlaybackStateCompat.REPEAT_MODE_GROUP:
                            playPauseButton.startLoading();
                            controls.c();
                            break;
                    }
                }
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                startProgressUpdates();
                break;
        }
        // pendingPosition is static and cleared after every non-null state, so it suppresses the
        // repeat handling for one update only.
        pendingPosition = null;

        // If the activity is not a FavoriteActivity, this throws a ClassCastException. Otherwise
        // the list is redrawn to reflect the new state.
        FavoriteActivity delegator = (FavoriteActivity) this.activity;
        delegator.favoritesAdapter.notifyDataSetChanged();
    }

}
