// Stand-in for com.arlib.floatingsearchview.util.view.SearchInputView (FloatingSearchView): the
// search bar's single-line EditText.
package com.arlib.floatingsearchview.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A framework EditText set to a single line by both constructors.
 */
public class SearchInputView extends EditText {

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
