// Stand-in for com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter
// (FloatingSearchView) under its shrunk name: the suggestion rows of the search view, each a left
// icon and the suggestion's text (o(), getBody); the nested c (OnBindSuggestionCallback) is the
// app's hook for binding them.
package m.b.a.z;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds each row in code as an icon and a text view inside an ArrayAdapter, while the library's
 * adapter is a RecyclerView adapter that inflates a row layout.
 */
public class a extends ArrayAdapter<m.b.a.z.b.a> {

    private c bindCallback;

    public a(Context context) {
        super(context, 0, new ArrayList<>());
    }

    public void setBindCallback(c callback) {
        this.bindCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            Context context = parent.getContext();
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ImageView(context));
            TextView text = new TextView(context);
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);
        }
        ImageView leftIcon = (ImageView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        m.b.a.z.b.a item = getItem(position);
        text.setText(item.o());
        if (bindCallback != null) {
            bindCallback.onBindSuggestion(row, leftIcon, text, item, position);
        }
        return row;
    }

    /** OnBindSuggestionCallback. */
    public interface c {
        void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView,
                m.b.a.z.b.a item, int itemPosition);
    }
}
