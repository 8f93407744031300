// Stand-in for androidx.core.app.NotificationCompat.Builder (core) under its shrunk name, as
// called by the app; the logic is in androidx.core.app.NotificationCompat.Builder.
package k.i.h;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class k_2 extends NotificationCompat.Builder {

    public k_2(Context context, String channelId) {
        super(context, channelId);
    }

    /** build. */
    public Notification a() {
        return build();
    }

    /** setLargeIcon. */
    public void a(Bitmap icon) {
        setLargeIcon(icon);
    }

    /** setSound. */
    public void a(Uri sound) {
        setSound(sound);
    }

    /** setFlag. */
    public void a(int mask, boolean value) {
        setFlag(mask, value);
    }

    /** addAction. */
    public void a(int icon, CharSequence title, PendingIntent intent) {
        addAction(icon, title, intent);
    }

    /** setContentText. */
    public void a(CharSequence text) {
        setContentText(text);
    }

    /** setContentTitle. */
    public void b(CharSequence title) {
        setContentTitle(title);
    }
}
