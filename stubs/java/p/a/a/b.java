// Stand-in for the android-rate positive button listener (android-rate) under its shrunk name:
// opens the app's store page and stops the dialog from showing again, then tells the optional
// listener.
package p.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class b implements DialogInterface.OnClickListener {

    private final e options;
    private final Context context;
    private final DialogInterface.OnClickListener listener;

    public b(e options, Context context, DialogInterface.OnClickListener listener) {
        this.options = options;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        a.preferences(context).edit().putBoolean(a.KEY_IS_AGREE_SHOW_DIALOG, false).apply();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
