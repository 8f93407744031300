// Stand-in for com.mikepenz.materialdrawer.holder.StringHolder (materialdrawer) under its shrunk
// name: a text given as a string or a string resource.
package m.h.c.x;

import android.content.Context;

public class e {

    private final String text;
    private final int textRes;

    public e(String text) {
        this.text = text;
        this.textRes = 0;
    }

    public e(int textRes) {
        this.text = null;
        this.textRes = textRes;
    }

    public CharSequence text(Context context) {
        return text != null ? text : textRes != 0 ? context.getText(textRes) : null;
    }
}
