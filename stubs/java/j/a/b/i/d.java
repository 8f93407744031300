// Stand-in for a shrunk AndroidX static holder (core: NotificationCompat.getExtras,
// ResourcesCompat.getFont, DrawableCompat.setTintList), as called by the app.
package j.a.b.i;

import android.app.Notification;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class d {

    /** NotificationCompat.getExtras. */
    public static Bundle a(Notification notification) {
        return notification.extras;
    }

    /** ResourcesCompat.getFont. */
    public static Typeface a(Context context, int fontRes) {
        return context.getResources().getFont(fontRes);
    }

    /** DrawableCompat.setTintList. */
    public static void a(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }
}
