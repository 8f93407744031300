package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for the media control strip. Subclasses supply the views and bind the view model.
 */
public abstract class MediaPlayerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.ellalor.audio.ui.MediaXPlayStopButton ButtonToogle;
    @NonNull
    public final com.ellalor.audio.ui.MediaRepeatButton ButtonToogleRepeat;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final android.widget.FrameLayout frameLeft;
    @NonNull
    public final android.widget.FrameLayout frameRight;
    @NonNull
    public final android.widget.TextView timeCurrent;
    @NonNull
    public final android.widget.TextView timeDescription;
    @NonNull
    public final android.widget.TextView timeSeparator;
    @NonNull
    public final android.widget.TextView timeTotal;
    @NonNull
    public final android.widget.RelativeLayout toogleWrapper;
    /**
     * The same model type the reading screen holds. It is set from there through setViewModel.
     */
    public app.settings.reading.HymnReaderPresenter mViewModel;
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
        this.ButtonToogle = ButtonToogle;
        this.ButtonToogleRepeat = ButtonToogleRepeat;
        this.buttonsLayout = buttonsLayout;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.timeCurrent = timeCurrent;
        this.timeDescription = timeDescription;
        this.timeSeparator = timeSeparator;
        this.timeTotal = timeTotal;
        this.toogleWrapper = toogleWrapper;
    }
    /**
     * The reading screen calls this when its flags intersect 0x6, passing null through when it has
     * no model.
     */
    public abstract void setViewModel(@Nullable app.settings.reading.HymnReaderPresenter viewModel);
}
