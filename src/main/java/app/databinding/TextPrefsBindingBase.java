/*
 * Abstract base for the reading preferences panel. It holds brightness and text-size seek bars
 * with their option icons, three background chips, a font list, a repeat checkbox and the root
 * layout, plus a ReadingPresenter view model. The constructor stores these views in final fields.
 * Subclasses implement setViewModel, and ThemePrefsBinding sends chip clicks to the presenter kept
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.settings.reading.ReadingPresenter;
import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class TextPrefsBindingBase extends ViewDataBinding {

    public final SeekBar brightnessSeekBar;
    public final Chip darkChip;
    public final MaterialIconView brightnessOptionIcon;
    public final Chip lightChip;
    public final LinearLayout rootLayout;
    public final RecyclerView fontsRecyclerView;
    public final Chip sepiaChip;
    public final MaterialIconView textSizeOptionIcon;
    public final AppCompatCheckBox repeatCheckBox;
    public final SeekBar textSizeSeekBar;

    /**
     * Public and not final. ThemePrefsBinding's setViewModel assigns it, and its click handler
     * reads it on each click, so while it is null chip clicks do nothing.
     */
    public ReadingPresenter viewModel;

    public TextPrefsBindingBase(Object dataBindingComponent, View root, int localFieldCount, SeekBar brightnessSeekBar, Chip darkChip, Chip lightChip, Chip sepiaChip, TextView labelColorPrefsView, RecyclerView fontsRecyclerView, MaterialIconView brightnessOptionIcon, MaterialIconView textSizeOptionIcon, LinearLayout rootLayout, AppCompatCheckBox repeatCheckBox, RelativeLayout textPrefsArea, View textSeparator, SeekBar textSizeSeekBar, RelativeLayout themePrefsArea, TextView themePrefsLabel, View themeSeparator, LinearLayout themeSettings) {
        super(dataBindingComponent, root, localFieldCount);
        this.brightnessSeekBar = brightnessSeekBar;
        this.darkChip = darkChip;
        this.lightChip = lightChip;
        this.sepiaChip = sepiaChip;
        this.fontsRecyclerView = fontsRecyclerView;
        this.brightnessOptionIcon = brightnessOptionIcon;
        this.textSizeOptionIcon = textSizeOptionIcon;
        this.rootLayout = rootLayout;
        this.repeatCheckBox = repeatCheckBox;
        this.textSizeSeekBar = textSizeSeekBar;
    }

    /**
     * Implementations store the presenter and mark the binding dirty.
     */
    public abstract void setViewModel(ReadingPresenter presenter);
}
