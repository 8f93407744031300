// Stand-in for androidx.appcompat.widget.AppCompatCheckBox (appcompat), as called by the app: the framework
// CheckBox does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatCheckBox extends android.widget.CheckBox {

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
