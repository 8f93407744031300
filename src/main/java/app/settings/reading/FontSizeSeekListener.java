/*
 * Maps the five positions of the text size seek bar to font size codes and saves each one at once
 * through ReadingPresenter.saveFontSize. That call also clears dark mode, stores and uploads the
 * settings, and re-renders the hymn. ReadingPresenter sets the bar's starting position before
 * attaching this listener, so that first setProgress is not saved.
 */
package app.settings.reading;

import android.widget.SeekBar;

import com.ellalor.R;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ReadingPresenter presenter;

    public FontSizeSeekListener(ReadingPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onProgressChanged(SeekBar w, int progress, boolean isMotionEvent) {
        // Positions 0 to 4 run from tiny to huge, and any other value falls back to small.
        // Example: stopping at 3 saves the large code. Saving happens on every change during a
        // drag, not only on release.
        switch (progress) {
            case 0:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_tiny));
                break;
            case 1:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_small));
                break;
            case 2:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_medium));
                break;
            case 3:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_large));
                break;
            case 4:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_huge));
                break;
            default:
                ReadingPresenter.saveFontSize(presenter, presenter.context.getString(R.string.sh_prefs_font_size_code_small));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar w) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar w) {
        // do nothing
    }
}
