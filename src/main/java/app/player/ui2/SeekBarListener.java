package app.player.ui2;

import android.support.v4.media.session.MediaControllerCompat;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Class that modifies the text view of the played time
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlaybackUiController controller;

    public SeekBarListener(PlaybackUiController controller){
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        // Set the text views as the progress of the seek bar changes
        TextView elapsedText = controller.elapsedText;
        // progress is in milliseconds, while formatElapsedTime takes seconds. Integer division
        // truncates, so 61999 becomes 61 and shows as "01:01".
        elapsedText.setText(DateUtils.formatElapsedTime(progress / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){
        // The timer is paused while dragging so that ticks do not move the thumb under the finger.
        controller.stopProgressUpdates();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        MediaControllerCompat mediaController = controller.getMediaController();
        // The thumb position is sent in milliseconds, the same unit as the max set in
        // onDurationChanged. Nothing is sent while the controller is not ready.
        if (mediaController != null) {
            mediaController.c().a((long) seekBar.getProgress());
        }

        // Once the user stops sliding the seek bar to a new position, set
        // the MediaController to the new position after which the MediaController will
        // send a call to its callback notifying this activity that the playback state
        // has been updated. The callback will then be responsible for updating seekBar.
        controller.startProgressUpdates();
    }
}
