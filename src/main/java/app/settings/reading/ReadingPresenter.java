/*
 * Holds the reading settings behind the display options dialog and keeps its controls in step with
 * them. The constructor loads the current settings into the background chips, text size bar,
 * brightness bar and repeat checkbox, then attaches listeners that write changes back. Every save
 * goes through persistSettings, which stores the settings, uploads them and asks the reader
 * callback to render the hymn again. Background saves turn darkMode on, while font size and font
 * choices turn it off.
 */
package app.settings.reading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.ellalor.R;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.TextPrefsBindingBase;
import app.settings.DisplayOptionsFragment;
import app.support.AppActions;
import app.support.UserSync;

import t.c.a.a;
import t.c.a.a.b;

public class ReadingPresenter  {
    public DisplayOptionsFragment fragment;
    public TextPrefsBindingBase binding;
    public Context context;
    /**
     * A mutable object shared with the listeners and the fragment; each saver changes fields here
     * and then persists the whole object.
     */
    public ReadingPreferences settings;
    public HymnReaderPresenter settingsCallback;

    public ReadingPresenter(DisplayOptionsFragment fragment, TextPrefsBindingBase binding, HymnReaderPresenter settingsCallback, ReadingPreferences settings) {
        this.settingsCallback = settingsCallback;
        this.settings = settings;
        this.binding = binding;
        this.fragment = fragment;

        // Taken from the fragment, so the presenter can only be built once the fragment is
        // attached to a context.
        context = this.fragment.getContext();
        // Initialize background selector from settings
        if (context.getString(R.string.sh_prefs_reading_background_code_light).equals(this.settings.backgroundCode)) {
            // A chip is selected only when the stored code equals one of the three background
            // codes. Selecting it saves that same value again, so a render already happens during
            // construction.
            selectBackground(R.id.btn_bg_light);
        } else if (context.getString(R.string.sh_prefs_reading_background_code_sepia).equals(this.settings.backgroundCode)) {
            selectBackground(R.id.btn_bg_sepia);
        } else if (context.getString(R.string.sh_prefs_reading_background_code_dark).equals(this.settings.backgroundCode)) {
            selectBackground(R.id.btn_bg_dark);
        }

        // Initialize font size selector from settings
        if (context.getString(R.string.sh_prefs_font_size_code_tiny).equals(this.settings.fontSizeCode)) {
            // Positions 0 to 4 follow the same tiny-to-huge order as FontSizeSeekListener, and an
            // unknown code leaves the bar where the layout put it. Setting progress before the
            // listener is attached keeps this from being saved.
            this.binding.textSizeSeekBar.setProgress(0);
        } else if (context.getString(R.string.sh_prefs_font_size_code_small).equals(this.settings.fontSizeCode)) {
            this.binding.textSizeSeekBar.setProgress(1);
        } else if (context.getString(R.string.sh_prefs_font_size_code_medium).equals(this.settings.fontSizeCode)) {
            this.binding.textSizeSeekBar.setProgress(2);
        } else if (context.getString(R.string.sh_prefs_font_size_code_large).equals(this.settings.fontSizeCode)) {
            this.binding.textSizeSeekBar.setProgress(3);
        } else if (context.getString(R.string.sh_prefs_font_size_code_huge).equals(this.settings.fontSizeCode)) {
            this.binding.textSizeSeekBar.setProgress(4);
        }

        this.binding.textSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

        // Initialize brightness seeker bar.
        this.binding.brightnessSeekBar.setMax(255);
        // The bar runs from 0 to 255, the value BrightnessSeekListener writes back as
        // SCREEN_BRIGHTNESS. If the system has no stored brightness, the bar starts at 0.
        float currentBrightness = 0;
        try {
            currentBrightness = Settings.System.getInt(this.fragment.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        this.binding.brightnessSeekBar.setProgress((int) currentBrightness);

        this.binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        // Initialize repeat chorus checkbox
        this.binding.repeatCheckBox.setChecked(this.settings.repeatChorus);
        // Each toggle saves at once and leaves darkMode unchanged.
        this.binding.repeatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.settings.repeatChorus = isChecked;
            persistSettings();
        });
    }

    /**
     * Clears all three chip icons, then shows a check icon on the chip for the given button id and
     * saves that chip's background code. An id matching none of the cases leaves every chip
     * without an icon and saves nothing.
     */
    public final void selectBackground(int newSelectedId) {
        binding.lightChip.setChipIconVisible(R.bool.sh_chip_invisible);
        binding.sepiaChip.setChipIconVisible(R.bool.sh_chip_invisible);
        binding.darkChip.setChipIconVisible(R.bool.sh_chip_invisible);

        switch (newSelectedId) {
            case R.id.btn_bg_dark:
                binding.darkChip.setChipIconVisible(R.bool.sh_chip_visible);
                binding.darkChip.setChipIcon(createCheckIcon());
                saveBackground(context.getString(R.string.sh_prefs_reading_background_code_dark));

                break;
            case R.id.btn_bg_sepia:
                binding.sepiaChip.setChipIconVisible(R.bool.sh_chip_visible);
                binding.sepiaChip.setChipIcon(createCheckIcon());
                saveBackground(context.getString(R.string.sh_prefs_reading_background_code_sepia));

                break;
            case R.id.btn_bg_light:
                binding.lightChip.setChipIconVisible(R.bool.sh_chip_visible);
                binding.lightChip.setChipIcon(createCheckIcon());
                saveBackground(context.getString(R.string.sh_prefs_reading_background_code_light));
                break;
        }
    }

    /**
     * Stores, uploads and then asks for a render, so settingsCallback must be set before any save,
     * including those made in the constructor.
     */
    public final void persistSettings() {
        app.prefs.AppPreferences.setDisplayOptions(settings);
        UserSync.uploadPreferences();
        settingsCallback.renderHymn();
    }

    public final void saveBackground(String background) {
        settings.backgroundCode = background;
        settings.darkMode = true;
        persistSettings();
    }

    /**
     * Static helper for FontSizeSeekListener that writes through the presenter it is given.
     */
    public static void saveFontSize(ReadingPresenter presenter, String fontSizeCode) {
        presenter.settings.fontSizeCode = fontSizeCode;
        presenter.settings.darkMode = false;
        presenter.persistSettings();
    }

    /**
     * Creates a new drawable on every call, with field b set to CHECK. The colour passed is the
     * app's status colour in the light theme and black otherwise.
     */
    public final Drawable createCheckIcon() {
        a icon = new a(context);

        icon.b = b.CHECK;
        icon.a(AppActions.isLightTheme(context) ? app.prefs.AppPreferences.getStatusColor() : Utils.INSTANCE.getThemeColor(R.color.md_black_1000));
        icon.c(18);
        return icon.a();
    }
}
