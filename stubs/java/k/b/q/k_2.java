// Stand-in for androidx.appcompat.widget.AppCompatImageView (appcompat) under its shrunk name, as called by
// the app: the framework ImageView does the work.
package k.b.q;

import android.content.Context;
import android.util.AttributeSet;

public class k_2 extends android.widget.ImageView {

    public k_2(Context context) {
        super(context);
    }

    public k_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public k_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
