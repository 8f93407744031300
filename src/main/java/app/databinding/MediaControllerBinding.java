/*
 * Abstract binding that keeps typed references to a media controller's play, repeat, shuffle and
 * skip buttons, its seek bar, two time labels, title and artist texts, and the surrounding
 * layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ellalor.audio.ui.MediaRepeatButton;
import com.ellalor.audio.ui.MediaSeekBar;
import com.ellalor.audio.ui.MediaShuffleButton;
import com.ellalor.audio.ui.MediaSkipNextButton;
import com.ellalor.audio.ui.MediaSkipPreviousButton;
import com.ellalor.audio.ui.MediaTimeTextView;
import com.ellalor.audio.ui.MediaXPlayPauseButton;

public abstract class MediaControllerBinding extends ViewDataBinding {
    public final MediaXPlayPauseButton playPauseButton;

    public final MediaRepeatButton repeatButton;

    public final MediaShuffleButton shuffleButton;

    public final MediaSkipNextButton skipNextButton;

    public final MediaSkipPreviousButton skipPreviousButton;

    public final TextView songTitle;

    public final MediaTimeTextView currentTime;

    public final MediaTimeTextView totalTime;

    public final RelativeLayout toolbar;

    public final LinearLayout playbackControls;

    public final MediaSeekBar seekBar;

    public final TextView artistName;

    /**
     * songTitle is taken from the title parameter, so the title view must be passed in that
     * position.
     */
    public MediaControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MediaXPlayPauseButton btnPlayPause, MediaRepeatButton btnRepeat,
        MediaShuffleButton btnShuffle, MediaSkipNextButton btnSkipNext,
        MediaSkipPreviousButton btnSkipPrevious, RelativeLayout container, TextView title,
        MediaTimeTextView totalTime, MediaTimeTextView currentTime,
        RelativeLayout mediaController, LinearLayout playbackControls, MediaSeekBar progress,
        TextView subtitle) {
        // The container argument is accepted but not stored, so no field reaches it.
        super(_bindingComponent, _root, _localFieldCount);
        this.playPauseButton = btnPlayPause;
        this.repeatButton = btnRepeat;
        this.shuffleButton = btnShuffle;
        this.skipNextButton = btnSkipNext;
        this.skipPreviousButton = btnSkipPrevious;
        this.songTitle = title;
        // totalTime comes before currentTime in the parameter list. Both share a type, so swapped
        // arguments would show each time in the other's view without any compile error.
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        // mediaController is stored as toolbar, progress as seekBar, and subtitle as artistName.
        this.toolbar = mediaController;
        this.playbackControls = playbackControls;
        this.seekBar = progress;
        this.artistName = subtitle;
    }
}
