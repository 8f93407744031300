/*
 * Binds the reading preferences panel and turns clicks on the light, sepia and dark chips into
 * background selections on the ReadingPresenter. The constructor spreads seventeen slots over the
 * TextPrefsBindingBase fields and creates one ClickListener per chip, each with its own source id.
 * f() sets dirty bit 2, which makes b() attach the three listeners. setViewModel sets bit 1, which
 * b() does not act on, because onViewClick reads viewModel afresh on each click. While no view
 * model is set, a chip click does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.ellalor.R;

import app.settings.reading.ReadingPresenter;
import app.ui.listener.ClickListener;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class ThemePrefsBinding extends TextPrefsBindingBase implements ClickListener.ClickCallback {
    /**
     * Maps view ids to slots 4 to 16. Slot 0 (the root) and slots 1 to 3 (the chips) have no
     * entry, and no include table is used.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Has source id 3 and is routed to the dark background.
     */
    public final View.OnClickListener darkClickListener;
    /**
     * Has source id 1 and is routed to the light background.
     */
    public final View.OnClickListener lightClickListener;
    /**
     * Has source id 2 and is routed to the sepia background.
     */
    public final View.OnClickListener sepiaClickListener;
    /**
     * -1L marks every bit dirty until the constructor's f() sets it to 2.
     */
    public long mDirtyFlags = -1L;

    @Override // androidx.databinding.ViewDataBinding
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because this binding registers no observed fields.
        return false;
    }

    public ThemePrefsBinding(k.l.f dataBindingComponent, View view) {
        // The count 17 matches slots 0 to 16; null means no include layouts are passed.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 17, null, sViewsWithIds));
    }

    private ThemePrefsBinding(k.l.f component, View root, Object[] bindings
    ) {
        super(component
                , root
                , 0
                // brightnessSeekBar
                , (SeekBar) bindings[16]
                // darkChip
                , (Chip) bindings[3]
                // lightChip
                , (Chip) bindings[1]
                // sepiaChip
                , (Chip) bindings[2]
                // labelColorPrefsView
                , (TextView) bindings[13]
                // fontsRecyclerView
                , (RecyclerView) bindings[8]

                // brightnessOptionIcon
                , (MaterialIconView) bindings[15]
                // textSizeOptionIcon
                , (MaterialIconView) bindings[6]

                // rootLayout
                , (LinearLayout) bindings[0]
                // repeatCheckBox
                , (AppCompatCheckBox) bindings[9]
                // textPrefsArea
                , (RelativeLayout) bindings[4]
                // textSeparator
                , (View) bindings[5]
                // textSizeSeekBar
                , (SeekBar) bindings[7]
                // themePrefsArea
                , (RelativeLayout) bindings[10]
                // themePrefsLabel
                , (TextView) bindings[14]
                // themeSeparator
                , (View) bindings[11]
                // themeSettings
                , (LinearLayout) bindings[12]
        );
        darkChip.setTag(null);
        lightChip.setTag(null);
        sepiaChip.setTag(null);
        rootLayout.setTag(null);
        root.setTag(k.l.l.a.dataBinding, this);
        // These ids must match the branches in onViewClick: 1 is light, 2 is sepia and 3 is dark.
        this.sepiaClickListener = new ClickListener(this, 2);
        this.darkClickListener = new ClickListener(this, 3);
        this.lightClickListener = new ClickListener(this, 1);
        // f() runs after the listeners exist and sets bit 2, so the next b() attaches them.
        f();
    }

    static {
        SparseIntArray viewIds = sViewsWithIds;
        viewIds.put(R.id.text_prefs_area, 4);
        viewIds.put(R.id.text_separator, 5);
        viewIds.put(R.id.option_text_size, 6);
        viewIds.put(R.id.text_size_seekbar, 7);
        viewIds.put(R.id.fonts_recyclerview, 8);
        viewIds.put(R.id.repeat_refrain, 9);
        viewIds.put(R.id.theme_prefs_area, 10);
        viewIds.put(R.id.theme_separator, 11);
        viewIds.put(R.id.theme_settings, 12);
        viewIds.put(R.id.color_prefs_label, 13);
        viewIds.put(R.id.theme_prefs_label, 14);
        viewIds.put(R.id.option_brightness, 15);
        viewIds.put(R.id.brithgness_seekbar, 16);
    }

    // pending bindings of this binding
    @Override // androidx.databinding.ViewDataBinding
    public boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // invalidates this binding
    @Override // androidx.databinding.ViewDataBinding
    public void f() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which b() ignores anyway.
            this.mDirtyFlags = 2;
        }
        g();
    }

    // executes the pending bindings
    @Override // androidx.databinding.ViewDataBinding
    public void b() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a bit set while the views
            // are updating survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2 attaches the listeners. For example, dirty 3 (f() then setViewModel) attaches
        // them, while dirty 1 (setViewModel alone) writes nothing.
        if ((dirtyFlags & 2) != 0) {
            darkChip.setOnClickListener(darkClickListener);
            lightChip.setOnClickListener(lightClickListener);
            sepiaChip.setOnClickListener(sepiaClickListener);
        }
    }

    @Override // app.databinding.TextPrefsBindingBase
    public void setViewModel(ReadingPresenter viewModel) {
        // Clicks read this field directly, so a new presenter takes effect on the next click even
        // before any b() runs.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        a(1);
        super.g();
    }

    @Override // app.ui.listener.ClickListener.ClickCallback
    public final void onViewClick(int sourceId, View view) {
        boolean hasViewModel = false;
        // Id 1 comes from the light chip. The presenter is read into a local once, so the null
        // check and the call use the same value.
        if (sourceId == 1) {
            ReadingPresenter readerPresenter = this.viewModel;
            if (readerPresenter != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                readerPresenter.selectBackground(R.id.btn_bg_light);
            }
        } else if (sourceId == 2) {
            // Id 2 comes from the sepia chip and selects R.id.btn_bg_sepia.
            ReadingPresenter readerPresenter = this.viewModel;
            if (readerPresenter != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                readerPresenter.selectBackground(R.id.btn_bg_sepia);
            }
        } else if (sourceId == 3) {
            // Id 3 comes from the dark chip and selects R.id.btn_bg_dark; any other id is ignored.
            ReadingPresenter readerPresenter = this.viewModel;
            if (readerPresenter != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                readerPresenter.selectBackground(R.id.btn_bg_dark);
            }
        }
    }
}
