/*
 * Binds a screen whose layout pulls in three horizontal line includes and a playback controls
 * include, and tracks what needs rebinding in one long of dirty bits. The public constructor has
 * mapBindings fill a 14-slot array from the root view. The private one hands those slots to
 * ThemeListBinding, keeps the line bindings as contained bindings and calls invalidateAll to
 * schedule the first bind. setViewModel and changes on the observed player controls OR bits into
 * mDirtyFlags; executeBindings takes and clears them under the object lock, then runs the bindings
 * of every included layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;

import app.settings.reading.PlayerSetup;

@SuppressWarnings({"unchecked","deprecation"})
public class LanguagePickerBinding extends ThemeListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 binding slots: the view in slot 1 includes one line layout into slot 5,
        // slot 2 includes two into slots 6 and 7, and slot 3 includes the playback controls into
        // slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"line_horizontal_layout"}, new int[] {5}, new int[] {R.layout.line_horizontal_layout});
        sIncludes.setIncludes(2, new String[] {"line_horizontal_layout", "line_horizontal_layout"}, new int[] {6, 7}, new int[] {R.layout.line_horizontal_layout, R.layout.line_horizontal_layout});
        sIncludes.setIncludes(3, new String[] {"playback_controls_layout"}, new int[] {8}, new int[] {R.layout.playback_controls_layout});
        // Maps view ids to slots: the toolbar to 4, the language picker views to 9 and 10, the
        // list to 11, loading to 12 and empty favorites to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.lang_picker_container, 9);
        sViewsWithIds.put(R.id.lang_picker_rv, 10);
        sViewsWithIds.put(R.id.fragment_rv, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.empty_favorites, 13);
    }

    public final LinearLayout languagePickerContainer;
    
    public final LineHorizontalBinding lineHorizontal1;
    
    public final LineHorizontalBinding lineHorizontal2;
    
    public final LineHorizontalBinding lineHorizontal3;
    
    
    // Bit 0x1 marks a player controls change, 0x2 a new view model and 0x4 a full invalidation;
    // the initial -1 sets every bit until invalidateAll overwrites it with 0x4.
    public long mDirtyFlags = -1L;

    public LanguagePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private LanguagePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves id 0, the only id onFieldChange handles; slot 0 is the root
        // CoordinatorLayout and slot 8 the included MediaControllerBinding.
        super(bindingComponent, root, 1,
            (CardView) bindings[3], (TextView) bindings[13],
            (LinearLayout) bindings[2], (CoordinatorLayout) bindings[0],
            (RecyclerView) bindings[11], (RelativeLayout) bindings[9],
            (RecyclerView) bindings[10], (ProgressBar) bindings[12],
            (MediaControllerBinding) bindings[8], (View) bindings[4]);
        this.cardView.setTag(null);
        this.empty.setTag(null);
        this.rootLayout.setTag(null);
        this.languagePickerContainer = (LinearLayout) bindings[1];
        this.languagePickerContainer.setTag(null);
        this.lineHorizontal1 = (LineHorizontalBinding) bindings[5];
        setContainedBinding(this.lineHorizontal1);
        this.lineHorizontal2 = (LineHorizontalBinding) bindings[6];
        setContainedBinding(this.lineHorizontal2);
        this.lineHorizontal3 = (LineHorizontalBinding) bindings[7];
        setContainedBinding(this.lineHorizontal3);

        setRootTag(root);
        // invalidateAll calls into the line bindings, so it has to run after they are assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits from earlier changes collapse into the
                // single full-invalidation bit 0x4; the included bindings are invalidated too, so
                // one requestRebind covers all of them.
                mDirtyFlags = 0x4L;
        }
        lineHorizontal1.invalidateAll();
        lineHorizontal2.invalidateAll();
        lineHorizontal3.invalidateAll();
        playerControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards only this read; the included bindings are asked afterwards and the
            // first that reports pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lineHorizontal1.hasPendingBindings()) {
            return true;
        }
        if (lineHorizontal2.hasPendingBindings()) {
            return true;
        }
        if (lineHorizontal3.hasPendingBindings()) {
            return true;
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlayerSetup ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, which leaves the flags
        // untouched and asks for no rebind.
        switch (localFieldId) {
            case 0 : {
                MediaControllerBinding controls = (MediaControllerBinding) object;
                return onChangePlayerControls(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangePlayerControls(int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true; every other field id is ignored. Example: flags
        // of 0x2 become 0x3.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a change arriving during the bind sets fresh
        // bits for the next pass instead of being lost. Example: after construction and
        // setViewModel the copy is 0x6.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the included player controls must be present once the view model is dirty
        if ((dirtyFlags & 0x6L) != 0) {
            if (playerControls == null) {
                throw null;
            }
        }
        // Each included layout binds after the flag check, in the same order invalidateAll walks
        // them.
        executeBindingsOn(lineHorizontal1);
        executeBindingsOn(lineHorizontal2);
        executeBindingsOn(lineHorizontal3);
        executeBindingsOn(playerControls);
    }
}
