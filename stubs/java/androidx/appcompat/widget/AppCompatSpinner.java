// Stand-in for androidx.appcompat.widget.AppCompatSpinner (appcompat), as called by the app: the framework
// Spinner does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatSpinner extends android.widget.Spinner {

    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
