/*
 * Binds a playback controls layout whose views are handed to MediaControllerBinding and which
 * includes one horizontal line layout. The public constructor has mapBindings fill a 14-slot
 * array; the private one passes slots 0, 1 and 3 to 13 to the base, keeps slot 2 as the contained
 * line binding, then calls invalidateAll. With no variables or observed fields, mDirtyFlags
 * changes only through invalidateAll and executeBindings, and the line binding is invalidated,
 * queried and executed alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellalor.R;
import com.ellalor.audio.ui.MediaRepeatButton;
import com.ellalor.audio.ui.MediaSeekBar;
import com.ellalor.audio.ui.MediaShuffleButton;
import com.ellalor.audio.ui.MediaSkipNextButton;
import com.ellalor.audio.ui.MediaSkipPreviousButton;
import com.ellalor.audio.ui.MediaTimeTextView;
import com.ellalor.audio.ui.MediaXPlayPauseButton;

@SuppressWarnings({"unchecked","deprecation"})
public class PlaybackControlsBinding extends MediaControllerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, includes the line layout into slot 2; the count 14 matches the
        // slot array size mapBindings is given.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"line_horizontal_layout"}, new int[] {2}, new int[] {R.layout.line_horizontal_layout});
        // Slots 3 to 13 are filled by id: title, description, the controllers container, elapsed
        // time, seek bar, duration, then the repeat, skip previous, play pause, skip next and
        // shuffle buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.controllers, 5);
        sViewsWithIds.put(R.id.elapsed, 6);
        sViewsWithIds.put(R.id.seekbar_audio, 7);
        sViewsWithIds.put(R.id.duration, 8);
        sViewsWithIds.put(R.id.button_repeat, 9);
        sViewsWithIds.put(R.id.button_skip_previous, 10);
        sViewsWithIds.put(R.id.button_play_pause, 11);
        sViewsWithIds.put(R.id.button_skip_next, 12);
        sViewsWithIds.put(R.id.button_shuffle, 13);
    }
    
    public final LineHorizontalBinding lineHorizontal;
    
    
    // Starts as -1 with every bit set; invalidateAll narrows it to the single bit 0x2 and
    // executeBindings clears it.
    public long mDirtyFlags = -1L;

    public PlaybackControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private PlaybackControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange returning false for every id; slot 0, the root
        // RelativeLayout, is passed along with the mapped controls.
        super(bindingComponent, root, 0,
            (MediaXPlayPauseButton) bindings[11], (MediaRepeatButton) bindings[9],
            (MediaShuffleButton) bindings[13], (MediaSkipNextButton) bindings[12],
            (MediaSkipPreviousButton) bindings[10], (RelativeLayout) bindings[5],
            (TextView) bindings[3], (MediaTimeTextView) bindings[8],
            (MediaTimeTextView) bindings[6], (RelativeLayout) bindings[0],
            (LinearLayout) bindings[1], (MediaSeekBar) bindings[7],
            (TextView) bindings[4]);
        this.lineHorizontal = (LineHorizontalBinding) bindings[2];
        setContainedBinding(this.lineHorizontal);
        this.playbackControls.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        // Called after lineHorizontal is assigned, since invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        lineHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lineHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound on this layout itself, so the flags are simply cleared and only the
        // included line binding is executed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(lineHorizontal);
    }
}
