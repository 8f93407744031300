// Stand-in for eu.davidea.flexibleadapter.utils.FlexibleUtils (FlexibleAdapter) under its shrunk
// name, as called by the app: a(view, text, constraint, color) shows the text with each match of
// the constraint (ignoring case) in the given colour.
package o.a.b.r;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

public class a {

    private a() {
    }

    /** highlightText. */
    public static void a(TextView textView, String originalText, String constraint, int color) {
        if (originalText == null) {
            textView.setText(null);
            return;
        }
        if (constraint == null || constraint.isEmpty()) {
            textView.setText(originalText);
            return;
        }
        SpannableString spannable = new SpannableString(originalText);
        String lowerText = originalText.toLowerCase(Locale.getDefault());
        String lowerConstraint = constraint.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerConstraint);
        while (start >= 0) {
            int end = start + lowerConstraint.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerConstraint, end);
        }
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
