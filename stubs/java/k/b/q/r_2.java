// Stand-in for androidx.appcompat.widget.AppCompatSeekBar (appcompat) under its shrunk name, as called by
// the app: the framework SeekBar does the work.
package k.b.q;

import android.content.Context;
import android.util.AttributeSet;

public class r_2 extends android.widget.SeekBar {

    public r_2(Context context) {
        super(context);
    }

    public r_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public r_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
