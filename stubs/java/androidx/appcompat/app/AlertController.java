// Stand-in for androidx.appcompat.app.AlertController (appcompat), as called by the app:
// only its parameter holder AlertController.AlertParams, under the shrunk name b.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    /** AlertController.AlertParams: what a dialog builder collects before the dialog is made. */
    public static class b {
        /** The (themed) context of the dialog. */
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text. */
        public CharSequence i;
        /** Positive button listener. */
        public DialogInterface.OnClickListener j;

        public b(Context context) {
            this.a = context;
        }
    }
}
