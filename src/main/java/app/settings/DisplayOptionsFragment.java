/*
 * Shows the reading display options in a BottomSheetThemeDialog. The first view creation inflates
 * the options layout, tints it for the light or dark theme, and gives the binding to a
 * ReadingPresenter, which owns the saved reading settings. Every view creation rebuilds the font
 * rows from the enabled families and marks the saved font as selected, or a default when the saved
 * code is unknown. When a font row reports a choice through onSelected, that row is flagged, its
 * code is saved through the presenter, and the list is redrawn.
 */
package app.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellalor.App;
import com.ellalor.R;
import com.ellalor.support.recyclerview.adapters.WrapLinearLayoutManager;
import com.ellalor.support.recyclerview.items.FontItem;

import java.util.ArrayList;
import java.util.List;

import k.i.h.a;
import k.l.g;

import app.db.contract.RecentsHymnalsTable.Utils;
import app.databinding.TextPrefsBindingBase;
import app.prefs.dialog.BottomSheetThemeDialog;
import app.settings.reading.HymnReaderPresenter;
import app.settings.reading.ReadingPresenter;
import app.support.AppActions;
import app.support.FontFamily;
import app.support.Fonts;
import app.support.LocaleHelper;
import app.ui.adapter.HymnAdapter;
import app.ui.callbacks.ThemeSelectListener;

public class DisplayOptionsFragment extends BottomSheetThemeDialog implements ThemeSelectListener {
    /**
     * Rows for the font picker, cleared and refilled on every onCreateView; onSelected matches
     * them by getNumericId against the index it receives.
     */
    public List<FontItem> fontItems = new ArrayList<>();
    public HymnAdapter fontAdapter;
    /**
     * Passed into the presenter, whose persistSettings calls renderHymn on it, so it must be set
     * before the view is first created.
     */
    public HymnReaderPresenter listener;

    public TextPrefsBindingBase binding;
    /**
     * Created together with the binding, so onSelected can only work after the first onCreateView.
     */
    public ReadingPresenter presenter;

    /**
     * Walks every row so only the row whose numeric id equals index stays selected; that row's
     * code becomes pageLayout and darkMode is cleared before saving. Example: with rows 0 to 3 and
     * index 2, rows 0, 1 and 3 are unflagged and row 2 is saved.
     */
    @Override
    public void onSelected(int index, String code) {
        for (FontItem font : fontItems) {
            if (font.getNumericId() == index) {
                font.selected = true;
                presenter.settings.pageLayout = code;
                presenter.settings.darkMode = false;
                // Stores, uploads and re-renders once for each matching row, which is once per
                // choice when ids are unique.
                presenter.persistSettings();
            } else {
                font.selected = false;
            }
        }
        // A full refresh, because any number of rows may have changed their selected flag.
        fontAdapter.notifyDataSetChanged();
    }

    /**
     * Locale and night mode are applied before super.onCreate so the dialog is built with them
     * already in effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applySavedLocale(getContext());
        AppActions.applyNightMode();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding and presenter outlive view recreation; later calls reuse them and only
        // rebuild the font list.
        if (binding == null) {
            // Inflate modal binding and bind presenter model
            binding = g.a(LayoutInflater.from(getContext()), R.layout.hymn_display_options_layout, null, false);
            binding.rootLayout.setBackgroundColor(Utils.INSTANCE.getThemeColor(AppActions.isLightTheme(getContext()) ? R.color.md_white_1000 : R.color.sh_hymnal_theme_dark));
            binding.textSizeOptionIcon.setColorResource(AppActions.isLightTheme(getContext()) ? R.color.md_black_1000 : R.color.md_blue_grey_300);
            binding.brightnessOptionIcon.setColorResource(AppActions.isLightTheme(getContext()) ? R.color.md_black_1000 : R.color.md_blue_grey_300);

            // The presenter keeps this settings object for all later saves, and its constructor
            // may already persist a background choice.
            presenter = new ReadingPresenter(this, binding, listener, app.prefs.AppPreferences.getDisplayOptions());
            binding.setViewModel(presenter);
        }

        // The saved code is first checked against the families in Fonts.fontsByKey; if none
        // matches, the default font code is used instead.
        boolean exists = false;
        int position =0;
        int selectedPosition = 0;
        String selectedFont = app.prefs.AppPreferences.getDisplayOptions().pageLayout;
        for (FontFamily family : Fonts.fontsByKey.values()) {
            if (family.code.equals(selectedFont)) {
                exists = true;
                break;
            }
        }

        // Example: if the stored code is no longer a known family, exists stays false and the
        // default code is used, so that family's row starts selected if it is enabled.
        selectedFont = exists ? selectedFont : App.instance.getString(R.string.sh_prefs_font_code_advent_pro);

        // Needed because the list is kept across view recreation; without it, rows would be added
        // again on every onCreateView.
        fontItems.clear();
        // Only enabled families get rows, and position counts rows, not families. Example: with A
        // enabled, B disabled and C enabled and saved, the rows are A=0 and C=1, so
        // selectedPosition is 1.
        for (FontFamily entry : Fonts.getFonts().values()) {
            if (entry.enabled) {
                if (entry.code.equals(selectedFont)) {
                    selectedPosition = position;
                }
                fontItems.add(new FontItem(position++, entry, this, selectedFont));
            }
        }

        // initialize recyclerview fontAdapter
        fontAdapter = new HymnAdapter(new ArrayList<>(fontItems));
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.fontsRecyclerView.setLayoutManager(layoutManager);
        binding.fontsRecyclerView.setAdapter(fontAdapter);
        ViewGroup recyclerView = fontAdapter.q;
        if (recyclerView != null) {
            // Runs 150 ms later with the adapter and the selected row index, and only when the
            // view group is present.
            recyclerView.postDelayed(new o.a.b.b(fontAdapter, selectedPosition), 150L);
        }
        return binding.q;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; the rationale dialog needs a denied first result and a
        // passing a.a check on the activity.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && grantResults[0] == PackageManager.PERMISSION_DENIED && a.a(getActivity(), Manifest.permission.WRITE_SETTINGS)) {
                Context dialogContext = getContext();
                int themeResId = k.b.k.j_2.a(dialogContext, 0);
                AlertController.b builder = new AlertController.b(new ContextThemeWrapper(dialogContext, k.b.k.j_2.a(dialogContext, themeResId)));

                builder.h = builder.a.getText(R.string.sh_permission_brightness_setting_description);
                builder.f = builder.a.getText(R.string.sh_permission_brightness_setting_title);

                builder.i = "OK";
                builder.j = (DialogInterface.OnClickListener) (dialog, which) -> {
                    a.a(getActivity(), new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
                };

                // The rationale is shown; its OK button asks for the permission again.
                new AlertDialog.Builder(builder.a).setTitle(builder.f).setMessage(builder.h)
                        .setPositiveButton(builder.i, builder.j).show();
            }
        }
    }
}
