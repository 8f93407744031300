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

/**
 * Views of the media player bar: the playback buttons, the seek bar, the time labels and the title
 * texts.
 */
public abstract class MediaControllerBinding extends ViewDataBinding {
    public final MediaXPlayPauseButton btnPlayPause;

    public final MediaRepeatButton btnRepeat;

    public final MediaShuffleButton btnShuffle;

    public final MediaSkipNextButton btnSkipNext;

    public final MediaSkipPreviousButton btnSkipPrevious;

    public final TextView controllerTitle;

    public final MediaTimeTextView currentTime;

    public final MediaTimeTextView duration;

    public final RelativeLayout mediaController;

    public final LinearLayout playbackControls;

    public final MediaSeekBar progress;

    public final TextView subtitle;

    /**
     * controllerTitle is taken from the title parameter, so the title view must be passed in that
     * position.
     */
    public MediaControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MediaXPlayPauseButton btnPlayPause, MediaRepeatButton btnRepeat,
        MediaShuffleButton btnShuffle, MediaSkipNextButton btnSkipNext,
        MediaSkipPreviousButton btnSkipPrevious, RelativeLayout container, TextView title,
        MediaTimeTextView currentTime, MediaTimeTextView duration,
        RelativeLayout mediaController, LinearLayout playbackControls, MediaSeekBar progress,
        TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayPause = btnPlayPause;
        this.btnRepeat = btnRepeat;
        this.btnShuffle = btnShuffle;
        this.btnSkipNext = btnSkipNext;
        this.btnSkipPrevious = btnSkipPrevious;
        this.controllerTitle = title;
        this.currentTime = currentTime;
        this.duration = duration;
        this.mediaController = mediaController;
        this.playbackControls = playbackControls;
        this.progress = progress;
        this.subtitle = subtitle;
    }
}
