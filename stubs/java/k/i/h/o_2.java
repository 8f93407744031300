// Stand-in for androidx.core.app.NotificationManagerCompat (core) under its shrunk name, as
// called by the app: the context and the framework NotificationManager, and the side-channel
// queue (NotifyTask = a).
package k.i.h;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class o_2 {

    /** The context. */
    public final Context a_5;
    /** The framework notification manager. */
    public final NotificationManager b;

    public o_2(Context context) {
        this.a_5 = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Hands a task to the side-channel services (action
     * android.support.BIND_NOTIFICATION_SIDE_CHANNEL); with none installed it is dropped.
     */
    public void a(a task) {
        Intent intent = new Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL");
        if (a_5.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            Log.w("NotifManCompat", "No side channel service for notification " + task.id);
        }
    }

    /** NotifyTask: one notification for the side channel. */
    public static class a {
        public final int id;

        public a(String packageName, int id, String tag, Notification notif) {
            this.id = id;
        }
    }
}
