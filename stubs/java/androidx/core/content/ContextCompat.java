// Stand-in for androidx.core.content.ContextCompat (core), as called by the app; k.i.i.a (its
// shrunk name) extends it.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
