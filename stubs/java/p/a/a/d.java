// Stand-in for the android-rate negative ("no, thanks") button listener (android-rate) under its
// shrunk name: the dialog is not shown again; then the optional listener is told.
package p.a.a;

import android.content.Context;
import android.content.DialogInterface;

public class d implements DialogInterface.OnClickListener {

    private final Context context;
    private final DialogInterface.OnClickListener listener;

    public d(Context context, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a.preferences(context).edit().putBoolean(a.KEY_IS_AGREE_SHOW_DIALOG, false).apply();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
