/*
 * Drives the correction screen the way a user reaches it from a hymn's menu, then checks the
 * e-mail that Send produces. openFromHymn opens the hymn screen, picks the suggest-correction item
 * and builds the correction screen from the intent that item started. send presses the toolbar's
 * submit item, confirms the dialog and unwraps the mail intent from the chooser. attachment maps
 * the mail's stream URI back to a file under the app's tmp directory and reads it. Each test loads
 * the sample library first, so hymns 379 and 381 exist.
 */
package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import com.ellalor.activities.CorrectionActivity;
import com.ellalor.activities.HymnActivity;
import com.ellalor.testing.SampleLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CorrectionTest {

    @Before
    public void library() {
        SampleLibrary.load();
    }

    /** The correction screen as the hymn screen's menu opens it. */
    static CorrectionActivity openFromHymn(String number) {
        // The hymn screen must be open and its menu built before the item can be picked;
        // HymnTest.menu waits for the frame that fills it.
        HymnActivity hymn = HymnTest.open(HymnTest.hymnIntent(number)).get();
        hymn.onOptionsItemSelected(HymnTest.menu(hymn).findItem(R.id.action_suggest_correction));
        Intent intent = shadowOf(hymn).getNextStartedActivity();
        assertEquals(CorrectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CorrectionActivity.class, intent).setup().get();
    }

    /** Presses Send and confirms; returns the e-mail intent from the chooser, or null. */
    static Intent send(CorrectionActivity activity) {
        // The toolbar fills its menu on a later frame, so idling 200 ms lets the submit item exist
        // before findItem runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Menu menu = ((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        activity.onOptionsItemSelected(menu.findItem(R.id.action_submit_suggestion));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dialog, or one no longer showing, means Send stopped before confirming, as it does
        // when no comment is given; null tells the caller nothing was sent.
        if (confirm == null || !confirm.isShowing()) return null;
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts a chooser rather than a mail app, and the mail intent rides inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null) return null;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String attachment(CorrectionActivity activity, Intent mail) throws Exception {
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's file provider with tmp as its first segment; these
        // checks fail first if that changes, so the path rebuilt below points at the same file.
        assertEquals("com.ellalor.fileprovider", uri.getAuthority());
        assertEquals("tmp", uri.getPathSegments().get(0));
        // Only the last segment names the file, so the path is rebuilt under the files directory
        // instead of being read through a content resolver.
        File file = new File(new File(activity.getFilesDir(), "tmp"), uri.getLastPathSegment());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void sendsAnEditAsAnHtmlDiffAttachedThroughTheFileProvider() throws Exception {
        CorrectionActivity activity = openFromHymn("381");
        assertEquals("381", activity.binding.itemNumber.getText().toString());
        String lyrics = activity.binding.correctionContent.getText().toString();
        assertTrue(lyrics, lyrics.contains("Every door is open wide,"));

        activity.binding.commentContent.setText("Second line of verse 1 reads better this way.");
        // The check makes the lyrics editable; the edit then changes a single line, so the diff
        // should hold one insertion.
        activity.binding.correctionCheck.performClick();
        activity.binding.correctionContent.setText(lyrics.replace("Every door is open wide,",
                "Every door is open wide & bright,"));
        Intent mail = send(activity);

        assertNotNull("no e-mail chooser", mail);
        assertEquals("[Correction] (Road Songs) 381-Every door is open wide",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Second line of verse 1 reads better this way.\n",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        String html = attachment(activity, mail);
        // The inserted text is HTML-escaped, so the ampersand appears as &amp;, and unchanged text
        // is kept in span elements.
        assertTrue(html, html.contains("<ins style=\"background:#e6ffe6;\"> &amp; bright</ins>"));
        assertTrue(html, html.contains("<span>"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommentOnlyCorrectionSendsTooButNoCommentSendsNothing() throws Exception {
        CorrectionActivity activity = openFromHymn("379");
        // With neither a comment nor an edit, Send shows the leave-a-comment toast and starts
        // nothing, so send returns null.
        assertNull(send(activity));
        assertEquals(activity.getString(R.string.sh_activity_edit_leave_comment),
                ShadowToast.getTextOfLatestToast());

        activity.binding.commentContent.setText("The author's name is missing.");
        Intent mail = send(activity);
        assertNotNull("no e-mail chooser", mail);
        // No lyrics were edited, so the attachment file is empty, yet the mail is still sent and
        // the screen finishes.
        assertEquals("", attachment(activity, mail));
        assertTrue(activity.isFinishing());
    }
}
