// Stand-in for the android-rate positive button listener (android-rate) under its shrunk name:
// opens the app's store page, then does what the negative button d does (the dialog is not shown
// again; the optional listener is told).
package p.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class b extends d {

    private final e options;
    private final Context context;

    public b(e options, Context context, DialogInterface.OnClickListener listener) {
        super(context, listener);
        this.options = options;
        this.context = context;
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
        super.onClick(dialog, which);
    }
}
