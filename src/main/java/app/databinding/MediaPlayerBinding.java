/*
 * Abstract holder for the media player controls: play/stop and repeat buttons, a button row, two
 * side frames, four text views and a wrapper relative layout, plus a public viewModel slot.
 * Subclasses pass their mapped views to the constructor, which stores them once.
 * HymnReadingBinding calls setViewModel during its own binding pass to hand its presenter down.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MediaPlayerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.ellalor.audio.ui.MediaXPlayStopButton playStopButton;
    @NonNull
    public final com.ellalor.audio.ui.MediaRepeatButton repeatButton;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;
    @NonNull
    public final android.widget.LinearLayout audioControls;
    @NonNull
    public final android.widget.FrameLayout leftFrame;
    @NonNull
    public final android.widget.FrameLayout rightFrame;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView artistText;
    @NonNull
    public final android.widget.TextView elapsedText;
    @NonNull
    public final android.widget.TextView remainingText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout background;
    /**
     * This constructor never assigns it, so it stays null until something else sets it.
     */
    public app.settings.reading.HymnReaderPresenter viewModel;
    public MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ellalor.audio.ui.MediaXPlayStopButton ButtonToogle
        , com.ellalor.audio.ui.MediaRepeatButton ButtonToogleRepeat
        , android.widget.LinearLayout buttonsLayout
        , android.widget.FrameLayout frameLeft
        , android.widget.FrameLayout frameRight
        , android.widget.TextView timeCurrent
        , android.widget.TextView timeDescription
        , android.widget.TextView timeSeparator
        , android.widget.TextView timeTotal
        , android.widget.FrameLayout toogleFrame
        , net.steamcrafted.materialiconlib.MaterialIconView toogleIconPlay
        , net.steamcrafted.materialiconlib.MaterialIconView toogleIconStop
        , android.widget.RelativeLayout toogleWrapper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playStopButton = ButtonToogle;
        this.repeatButton = ButtonToogleRepeat;
        this.controlsLayout = buttonsLayout;
        // controlsLayout and audioControls hold the same view, so a change made through one shows
        // through the other.
        this.audioControls = buttonsLayout;
        this.leftFrame = frameLeft;
        this.rightFrame = frameRight;
        this.titleText = timeCurrent;
        this.artistText = timeDescription;
        this.elapsedText = timeSeparator;
        this.remainingText = timeTotal;
        this.rootLayout = toogleWrapper;
        // rootLayout and background likewise both hold the toogleWrapper view.
        this.background = toogleWrapper;
    }
    /**
     * HymnReadingBinding.executeBindings calls this with its current presenter, which may be null.
     */
    public abstract void setViewModel(@Nullable app.settings.reading.HymnReaderPresenter viewModel);
}
