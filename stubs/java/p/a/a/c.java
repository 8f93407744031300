// Stand-in for the android-rate neutral ("later") button listener (android-rate) under its shrunk
// name: the remind interval starts again from now; then the optional listener is told.
package p.a.a;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class c implements DialogInterface.OnClickListener {

    private final Context context;
    private final DialogInterface.OnClickListener listener;

    public c(Context context, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a.preferences(context).edit().putLong(a.KEY_REMIND_INTERVAL, new Date().getTime()).apply();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
