/*
 * Abstract binding for a sub-theme edit screen that keeps the app bar, content layout, item
 * labels, comment field and correction controls.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SubThemeEditBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final LinearLayout contentLayout;

    public final TextView bookTitle;

    public final TextView itemNumber;

    public final TextView itemTitle;

    public final EditText commentContent;

    public final CheckBox correctionCheck;

    public final EditText correctionContent;

    /**
     * Takes twelve views but stores eight. actionTopLine, itemContent, shCommentTitle and toolbar
     * are dropped, and itemBook is stored as bookTitle.
     */
    public SubThemeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View actionTopLine, AppBarLayout appBar, LinearLayout contentLayout, TextView itemBook,
        RelativeLayout itemContent, TextView itemNumber, TextView itemTitle,
        EditText shCommentContent, TextView shCommentTitle, CheckBox shCorrectionCheck,
        EditText shCorrectionContent, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.bookTitle = itemBook;
        this.itemNumber = itemNumber;
        this.itemTitle = itemTitle;
        this.commentContent = shCommentContent;
        this.correctionCheck = shCorrectionCheck;
        this.correctionContent = shCorrectionContent;
    }
}
