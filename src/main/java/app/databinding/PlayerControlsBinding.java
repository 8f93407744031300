/*
 * Binds the player control bar: previous and next navigation frames, play/stop and repeat buttons,
 * and a horizontal-line include. The private constructor spreads fourteen slots over the
 * MediaPlayerBinding fields, links the include, and creates two ClickListener instances whose
 * source ids send clicks back to onViewClick. Dirty bits record what changed: 1 comes from a field
 * change on the observed hymnCache, 2 from setViewModel and 4 from f(). b() reads and clears these
 * bits under the lock and rewrites only the views they affect. Clicks call into the presenter's
 * readerState and do nothing while no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.reading.HymnReaderPresenter;
import app.ui.listener.ClickListener;
import com.ellalor.R;
import com.ellalor.audio.ui.MediaRepeatButton;
import com.ellalor.audio.ui.MediaXPlayStopButton;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class PlayerControlsBinding extends MediaPlayerBinding implements ClickListener.ClickCallback {
    public static final e includes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Has source id 1; b() attaches it to rightFrame.
     */
    public final View.OnClickListener nextClickListener;
    /**
     * Has source id 2; b() attaches it to leftFrame.
     */
    public final View.OnClickListener prevClickListener;
    /**
     * -1L marks every bit dirty until the constructor's f() replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public final LineHorizontalBinding lineHorizontal;

    public PlayerControlsBinding(k.l.f dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 14, includes, sViewsWithIds));
    }

    private PlayerControlsBinding(k.l.f component, View root, Object[] bindings
    ) {
        // A local field count of 1 matches the single observed value, the presenter's hymnCache,
        // which b() registers at field 0.
        super(component, root, 1
                // buttonPlayStop
                , (MediaXPlayStopButton) bindings[10]
                // buttonRepeat
                , (MediaRepeatButton) bindings[9]
                // controls
                , (LinearLayout) bindings[8]
                // leftFrame
                , (FrameLayout) bindings[2]
                // rightFrame
                , (FrameLayout) bindings[1]
                // navNextNumber
                , (TextView) bindings[12]
                // navNextTitle
                , (TextView) bindings[13]
                // navPrevNumber
                , (TextView) bindings[5]
                // navPrevTitle
                , (TextView) bindings[6]
                // playContainer
                , (FrameLayout) bindings[7]
                // readingNavNextIcon
                , (MaterialIconView) bindings[11]
                // readingNavPrevIcon
                , (MaterialIconView) bindings[4]
                // rootLayout
                , (RelativeLayout) bindings[0]
        );
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.lineHorizontal = (LineHorizontalBinding) bindings[3];
        if (this.lineHorizontal != null) {
            this.lineHorizontal.v = this;
        }
        this.rootLayout.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        // These ids must match the branches in onViewClick: 2 calls readerState.onHide() and 1
        // calls readerState.onShow().
        this.prevClickListener = new ClickListener(this, 2);
        this.nextClickListener = new ClickListener(this, 1);
        // f() runs after the listeners exist and sets flag 4, which tells the next b() to attach
        // them.
        f();
    }

    static {
        // line_horizontal_layout is included into the root view as binding 3
        includes = new e(14);
        e includedLayouts = includes;
        includedLayouts.a(0, new String[]{"line_horizontal_layout"},
                new int[]{3},
                new int[]{R.layout.line_horizontal_layout});

        // Views with ids fill slots 4 to 13; slot 0 (the root) and slots 1 and 2 (the frames) have
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewIds = sViewsWithIds;
        viewIds.put(R.id.reading_nav_prev_icon, 4);
        viewIds.put(R.id.nav_prev_number, 5);
        viewIds.put(R.id.nav_prev_title, 6);
        viewIds.put(R.id.play_container, 7);
        viewIds.put(R.id.controls, 8);
        viewIds.put(R.id.button_repeat, 9);
        viewIds.put(R.id.button_play_stop, 10);
        viewIds.put(R.id.reading_nav_next_icon, 11);
        viewIds.put(R.id.nav_next_number, 12);
        viewIds.put(R.id.nav_next_title, 13);
    }

    @Override // app.databinding.MediaPlayerBinding
    public void setViewModel(HymnReaderPresenter viewModel) {
        // The presenter is stored before bit 2 is raised, so a b() that sees the bit reads the new
        // value.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        a(1);
        super.g();
    }

    // field change of the observed value registered at local field 0
    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Only local field 0, where b() registers hymnCache, is handled; reports for any other
        // local field return false.
        if (localFieldId != 0) {
            return false;
        }
        k.l.i hymnCache = (k.l.i) object;
        return setDirtyFlag(fieldId);
    }

    public final boolean setDirtyFlag(int fieldId) {
        // Only field id 0 marks the binding dirty. For example, fieldId 0 sets bit 1 and returns
        // true, while fieldId 5 returns false and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    // pending bindings of this binding or its include
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lineHorizontal.e()) {
            return true;
        }
        return false;
    }

    // invalidates this binding and its include
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Through the mask 7 in b(), bit 4 also forces
            // hymnCache to be read again, besides reattaching the listeners.
            this.mDirtyFlags = 4;
        }
        this.lineHorizontal.f();
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // while the views are updating sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        k.l.i hymnCache = null;
        HymnReaderPresenter presenter = this.viewModel;
        // Mask 7 covers all three bits. For example, dirty 1 (hymnCache changed) gives 1, so
        // visibility is read again but the listeners are not reattached; dirty 4 after f() gives
        // 4, so both happen.
        long changedFlags = dirtyFlags & 7;
        // 0 equals View.VISIBLE and is used when there is no presenter or no hymnCache.
        int visibility = 0;
        if (changedFlags != 0) {
            if (presenter != null) {
                hymnCache = presenter.hymnCache;
            }
            a(0, hymnCache);
            if (hymnCache != null) {
                // The m value of hymnCache becomes the visibility of rootLayout.
                visibility = hymnCache.m;
            }
        }
        // Only f() sets bit 4; setViewModel and field changes leave the listeners as they were.
        if ((dirtyFlags & 4) != 0) {
            this.leftFrame.setOnClickListener(this.prevClickListener);
            this.rightFrame.setOnClickListener(this.nextClickListener);
        }
        if (changedFlags != 0) {
            this.rootLayout.setVisibility(visibility);
        }
        // The include gets c() on every pass, even when this binding had no dirty bits.
        this.lineHorizontal.c();
    }

    @Override // app.ui.listener.ClickListener.ClickCallback
    public final void onViewClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // Id 1 comes from rightFrame. The presenter is read into a local once, so the null check
        // and the call use the same value.
        if (sourceId == 1) {
            HymnReaderPresenter presenter = this.viewModel;
            if (presenter != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                presenter.readerState.onShow();
            }
        } else if (sourceId == 2) {
            // Id 2 comes from leftFrame; any other id is ignored.
            HymnReaderPresenter presenter = this.viewModel;
            if (presenter != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                presenter.readerState.onHide();
            }
        }
    }
}
