// Stand-in for androidx.core.provider.FontsContractCompat.FontRequestCallback (core) under its
// shrunk name, as called by the app.
package k.i.n;

import android.graphics.Typeface;

public class i {

    public i() {
    }

    /** onTypefaceRetrieved. */
    public void a(Typeface typeface) {
    }

    /** onTypefaceRequestFailed. */
    public void a(int reason) {
    }
}
