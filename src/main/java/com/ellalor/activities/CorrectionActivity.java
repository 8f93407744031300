/*
 * Shows one hymn's lyrics as colored HTML above an editable copy and a comment box, and lets the
 * user send a correction report. onCreate loads the hymn whose id comes in the intent, renders its
 * verses into spannedContent and the correction field, and ties the check box to that field's
 * visibility. When the send item is chosen, a comment is required. After the user confirms, a
 * LibraryEntry is filled from the hymn and the comment, plus an HTML diff of original against
 * edited text when the box is ticked, and passed to AppActions.sendCorrectionEmail. refreshContent
 * applies the light or dark colors.
 */
package com.ellalor.activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ellalor.R;
import com.ellalor.model.Hymn;

import java.util.LinkedList;

import app.common.util.text.Strings;
import app.data.Repository;
import app.db.contract.RecentsHymnalsTable;
import app.databinding.SubThemeEditBinding;
import app.library.Hymn2;
import app.library.LibraryEntry;
import app.library.Verse;
import app.library.model.ReportStatus;
import app.prefs.AnalyticsLogger;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.support.AppUtils;
import app.support.LogUtils;

import org.apache.commons.lang3.StringUtils;

public class CorrectionActivity extends BaseActivity {

    private static final String LOG_TAG = LogUtils.buildTag(CorrectionActivity.class.getSimpleName());
    public SubThemeEditBinding binding;

    /**
     * Set in onCreate and read again when a report is built, so the menu handlers rely on it being
     * loaded first.
     */
    public Hymn hymn;
    public Boolean hasUnsavedChanges = Boolean.FALSE;

    /**
     * The rendered original lyrics, shown in the editable field and kept as the baseline that the
     * edited text is compared against on submit.
     */
    public Spanned spannedContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AnalyticsLogger.logEvent("event_about_open");

        // Runs before super.onCreate, so whatever it sets is already in place when the base
        // activity is created.
        AppActions.applyNightMode();
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.correction_activity_layout);

        initToolbar(getString(R.string.sh_activity_correction_title));

        // Runs before the hymn is loaded, so in a dark theme the white it gives the number and
        // book title is replaced by the colors set just below.
        refreshContent();

        // Every field filled below reads from the hymn returned for the "args_hymn_id" intent
        // extra.
        hymn = Repository.getHymnById(getIntent().getStringExtra("args_hymn_id"));

        binding.itemNumber.setText(hymn.getNumber());
        binding.itemNumber.setTextColor(AppPreferences.getToolbarColor());
        binding.itemTitle.setText(hymn.getTitle());
        binding.bookTitle.setText(hymn.getBookTitle());

        // Color.parseColor throws IllegalArgumentException if the hymn's status bar color string
        // cannot be parsed.
        binding.bookTitle.setTextColor(Color.parseColor(hymn.getStatusbarColor()));

        Hymn2 hymn2 = RecentsHymnalsTable.Utils.INSTANCE.loadHymnFromFile(hymn.getLyric());

        StringBuilder text = new StringBuilder();

        // The dark background code is chosen in a dark theme and the light one otherwise, and only
        // the dark code changes the text color below.
        String fontColorCode = AppActions.isDarkTheme(this) ? getString(R.string.sh_prefs_reading_background_code_dark) : getString(R.string.sh_prefs_reading_background_code_light);

        String chorusHexColor = RecentsHymnalsTable.Utils.INSTANCE.colorToHex(this, R.color.md_green_400);
        String textHexColor = RecentsHymnalsTable.Utils.INSTANCE.colorToHex(this, R.color.md_black_1000);

        // Text defaults to black and turns white only for the dark code, so a dark theme gives
        // white verse text while chorus labels stay green.
        if (getString(R.string.sh_prefs_reading_background_code_dark).equals(fontColorCode)) {
            textHexColor = RecentsHymnalsTable.Utils.INSTANCE.colorToHex(this, R.color.md_white_1000);
        }

        for (Verse verse : hymn2.verses) {

            // A numbered verse gets a bold "(n)" label line, italic and green for a chorus. A
            // verse numbered 2 with two stanzas gives a bold "(2)", a break, then each stanza
            // followed by <br>, all inside one font tag. A verse without a number gets only its
            // stanzas.
            if (AppUtils.isNotEmpty(verse.number)) {

                if (verse.isChorus) {
                    text.append("<b><em><font color='").append(chorusHexColor).append("'>(")
                            .append(verse.number)
                            .append(")</font></em></b><br>");
                } else {
                    text.append("<b><font color='").append(textHexColor).append("'>(")
                            .append(verse.number)
                            .append(")</font></b><br>");
                }

            }

            text.append("<font color='").append(textHexColor).append("'>");

            for (String stanza : verse.stanzas) {
                text.append(stanza).append("<br>");
            }

            text.append("</font>");
        }

        // The HTML is converted once, and the same Spanned serves as both the displayed text and
        // the comparison baseline.
        spannedContent = RecentsHymnalsTable.Utils.INSTANCE.fromHtml(text.toString());

        binding.correctionContent.setText(spannedContent);

        // The check box shows or hides the editable lyrics, and its state on confirmation also
        // decides whether a diff is attached.
        binding.correctionCheck.setOnCheckedChangeListener((compoundButton, b) -> binding.correctionContent.setVisibility(b ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_correction, menu);

        MenuItem menuAdd = menu.findItem(R.id.action_submit_suggestion);

        // The send item's icon is set through Strings.setMenuIcon in white at size 24.
        t.c.a.a sendIcon = new t.c.a.a(this);
        sendIcon.b = ((t.c.a.a.b) null).SEND;
        Strings.setMenuIcon(sendIcon, R.color.md_white_1000, 24, menuAdd);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                // Confirmation is asked only while hasUnsavedChanges is true. Otherwise home goes
                // back at once.
                if (hasUnsavedChanges) {
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.sh_activity_edit_discard_suggestion_title))
                            .content(getString(R.string.sh_activity_edit_discard_suggestion_description))
                            .positiveText(getString(R.string.sh_dialog_yes_answer))
                            .negativeText(getString(R.string.sh_dialog_no_answer))
                            .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                            .onPositive((dialog, which) -> onBackPressed()).show();
                } else {
                    onBackPressed();
                }

                break;
            case R.id.action_submit_suggestion:

                // trimToNull turns blank or whitespace-only input into null, and that null is what
                // triggers the toast below.
                final String comment = StringUtils.trimToNull(binding.commentContent.getText().toString());

                // Both texts are trimmed before comparison, so leading or trailing whitespace
                // alone never counts as an edit.
                String original = StringUtils.trimToNull(spannedContent.toString());
                String edited = StringUtils.trimToNull(binding.correctionContent.getText().toString());

                if (comment == null) {
                    Toast.makeText(this, R.string.sh_activity_edit_leave_comment, Toast.LENGTH_LONG).show();
                } else {

                    // comment, original and edited are captured before the dialog opens, but the
                    // check box state is read only when the user confirms.
                    new MaterialDialog.Builder(this)
                            .title(getString(R.string.sh_submit_hymn_edit_title))
                            .content(getString(R.string.sh_submit_hymn_edit_dialog_description))
                            .positiveText(getString(R.string.sh_dialog_yes_answer))
                            .negativeText(getString(R.string.sh_dialog_no_answer))
                            .theme(AppActions.isLightTheme(this) ? Theme.LIGHT : Theme.DARK)
                            .onPositive((dialog, which) -> {

                                final LibraryEntry entry = new LibraryEntry();
                                // A comment-only correction sends an empty attachment.
                                entry.note = "";
                                // A hymn numbered "12" and titled "Grace" gives the value
                                // "12-Grace".
                                entry.value = hymn.getNumber() + "-" + hymn.getTitle();

                                entry.key = hymn.getBookShortTitle();

                                ReportStatus status = ReportStatus.OPENED;
                                // comment is already trimmed and non-null here, so the label
                                // receives it unchanged.
                                entry.label = StringUtils.trimToNull(comment);

                                // entry.note is filled only when the box is ticked, the edit is
                                // non-empty, and it differs from the original. Otherwise it stays
                                // empty.
                                if (binding.correctionCheck.isChecked() && AppUtils.isNotEmpty(edited)) {
                                    if (!original.equals(edited)) {

                                        StringBuilder diff = new StringBuilder();
                                        w.b.a.a.a dmp = new w.b.a.a.a();
                                        // The last argument is a time limit in milliseconds:
                                        // Long.MAX_VALUE when dmp.a_5 is zero or less, else the
                                        // current time plus dmp.a_5 times 1000, so 1.5 gives now
                                        // plus 1500.
                                        LinkedList<w.b.a.a.a.a_2> listDiff = dmp.a(original, edited, true, dmp.a_5 <= 0.0F ? Long.MAX_VALUE : System.currentTimeMillis() + (long) (dmp.a_5 * 1000.0F));

                                        // Removed parts are struck out, inserted parts highlighted, unchanged parts kept as they are
                                        for (w.b.a.a.a.a_2 e : listDiff) {
                                            String text = e.b;

                                            // "&" must be escaped first, or the entities added
                                            // next would be escaped twice ("<" would become
                                            // "&amp;lt;").
                                            text = text.replace("&", "&amp;");
                                            text = text.replace("<", "&lt;");
                                            text = text.replace(">", "&gt;");
                                            // Newlines become a pilcrow entity followed by a
                                            // break, so line ends stay visible in the HTML.
                                            text = text.replace("\n", "&para;<br>");

                                            // The fragment is chosen by the ordinal of e.a_5: 0
                                            // gives a del element, 1 an ins element, 2 a plain
                                            // span, and any other ordinal adds nothing.
                                            int i = e.a_5.ordinal();

                                            if (i == 0) {
                                                diff.append("<del style=\"background:#ffe6e6;\">").append(text).append("</del>");
                                            } else if (i != 1) {
                                                if (i == 2) {
                                                    diff.append("<span>").append(text).append("</span>");
                                                    continue;
                                                }

                                                continue;
                                            } else {
                                                diff.append("<ins style=\"background:#e6ffe6;\">").append(text).append("</ins>");

                                                continue;
                                            }
                                        }

                                        // Fragments are joined in list order and replace the empty
                                        // default note.
                                        entry.note = diff.toString();
                                    }
                                }

                                // Sent whether or not a diff was produced, so a comment-only
                                // report still carries the label, key and value.
                                AppActions.sendCorrectionEmail(CorrectionActivity.this, entry);
                            }).show();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public View getRootView() {
        // The content layout is the view the base class receives as this screen's root.
        return binding.contentLayout;
    }

    @Override
    public void refreshContent() {
        // The light theme styles the toolbar and background, while the dark theme styles the
        // toolbar and whitens the header text.
        if (AppActions.isLightTheme(this)) {
            AppActions.applyNavigationBarTheme(this, findViewById(R.id.toolbar));
            if (AppPreferences.getMainTheme().equals(getString(R.string.sh_prefs_main_theme_code_bright))) {
                // All three gradient stops are the same white theme color and the corner radius is
                // 0, so the result is a flat, square-cornered fill.
                int[] colors = {RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000), RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000), RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000)};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gd.setCornerRadius(0f);
                binding.contentLayout.setBackground(gd);
            } else {
                binding.contentLayout.setBackgroundColor(RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000));
            }
        } else {
            AppActions.applyThemeToView(this, findViewById(R.id.toolbar));
            // In a dark theme the book title and number turn white, but onCreate later replaces
            // both colors.
            binding.bookTitle.setTextColor(RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000));
            binding.itemNumber.setTextColor(RecentsHymnalsTable.Utils.INSTANCE.getThemeColor(R.color.md_white_1000));
        }
    }

    @Override
    public int getCurrentSelection() {
        return -1;
    }
}
