/*
 * Follows the brightness seek bar and writes the chosen level to the system screen brightness when
 * the drag ends. On Android 6.0 and later it needs permission to write system settings: starting a
 * drag without it opens the system screen that grants it, and the final write is skipped.
 */
package app.settings.reading;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.SeekBar;

import app.support.AppUtils;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ReadingPresenter presenter;
    /**
     * Last value seen from the bar, kept at 1 or more once any change has arrived.
     */
    public int brightness;

    public BrightnessSeekListener(ReadingPresenter presenter) {
        this.presenter = presenter;
        this.brightness = 0;
    }

    @Override
    public void onProgressChanged(SeekBar w, int progress, boolean isMotionEvent) {
        this.brightness = progress;
        // A progress of 0 is pushed back to 1, so the screen is never set to level 0; setProgress
        // calls this method again with 1.
        if (progress < 1) {
            this.brightness = 1;
            w.setProgress(1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar w) {
        if (AppUtils.isMarshmallowOrLater() && !Settings.System.canWrite(this.presenter.fragment.getContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:com.ellalor"));
            this.presenter.fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar w) {
        if (!AppUtils.isMarshmallowOrLater() || Settings.System.canWrite(this.presenter.fragment.getContext())) {
            if (this.brightness < 1) {
                this.brightness = 1;
            }
            // The mode is switched to manual before the level is written, because automatic
            // brightness would override a stored value.
            Settings.System.putInt(this.presenter.fragment.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(this.presenter.fragment.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, this.brightness);
        }
    }

}
