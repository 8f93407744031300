/*
 * Builds a PlaybackUiController for an activity and gives it the views of a player binding: the
 * info card, the seek bar, the time and title labels, and the transport buttons. Each button gets
 * the controller as its player service and a click handler that calls the matching controller
 * method. The binding's view model is this object, so layout expressions can reach getPlayer and
 * setShuffle.
 */
package app.settings.reading;

import android.app.Activity;

import app.databinding.ThemeListBinding;
import app.player.ui2.PlaybackUiController;
import app.player.ui2.SeekBarListener;
import app.support.LogUtils;

public class PlayerSetup {
    static {
        LogUtils.buildTag(PlayerSetup.class.getSimpleName());
    }

    public final PlaybackUiController player;

    public PlayerSetup(Activity activity, ThemeListBinding playerBinding) {
        playerBinding.executePendingBindings();
        playerBinding.setViewModel(this);

        player = new PlaybackUiController(activity);
        player.infoPanel = playerBinding.cardView;

        player.playPauseButton = playerBinding.playerControls.playPauseButton;
        player.playPauseButton.setPlayerService(player);
        player.playPauseButton.setOnClickListener(player::onPlayPauseClicked);

        player.seekBar = playerBinding.playerControls.seekBar;
        // The seek bar listener gets the controller, not this object.
        player.seekBar.setOnSeekBarChangeListener(new SeekBarListener(player));

        player.repeatButton = playerBinding.playerControls.repeatButton;
        player.repeatButton.setPlayerService(player);
        player.repeatButton.setOnClickListener(player::onRepeatClicked);

        player.shuffleButton = playerBinding.playerControls.shuffleButton;
        player.shuffleButton.setPlayerService(player);
        player.shuffleButton.setOnClickListener(player::onShuffleClicked);

        player.elapsedText = playerBinding.playerControls.currentTime;

        player.durationText = playerBinding.playerControls.totalTime;

        player.nextButton = playerBinding.playerControls.skipNextButton;
        player.nextButton.setPlayerService(player);
        player.nextButton.setOnClickListener(player::onNextClicked);

        player.previousButton = playerBinding.playerControls.skipPreviousButton;
        player.previousButton.setPlayerService(player);
        player.previousButton.setOnClickListener(player::onPreviousClicked);

        player.titleText = playerBinding.playerControls.songTitle;
        player.albumText = playerBinding.playerControls.artistName;
    }

    public PlaybackUiController getPlayer() {
        return player;
    }

    /**
     * The flag sets whether the controller's info panel is enabled, and both branches then redraw
     * the panel from the current playback state so the change shows at once.
     */
    public void setShuffle(boolean show) {
        if(show) {
            player.infoPanelEnabled = true;
            player.updateInfoPanel(player.playbackState);
        } else {
            player.infoPanelEnabled = false;
            player.updateInfoPanel(player.playbackState);
        }
    }
}
