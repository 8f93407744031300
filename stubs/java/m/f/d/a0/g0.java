// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), as called by the app.
package m.f.d.a0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class g0 {
    /** the message extras */
    public final Bundle l;

    public g0(Bundle extras) {
        this.l = extras;
    }

    /** getData(): the extras that are not message fields. */
    public Map<String, String> B() {
        Map<String, String> data = new HashMap<>();
        for (String key : l.keySet()) {
            if (key.equals("from") || key.equals("collapse_key") || key.equals("message_type")
                    || key.startsWith("google.") || key.startsWith("gcm.")) continue;
            Object value = l.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
        return data;
    }

    /** getNotification(): null unless the message has one. */
    public a C() {
        String title = l.getString("gcm.notification.title");
        return title == null && l.getString("gcm.notification.body") == null ? null : new a(title);
    }

    /** Notification */
    public static class a {
        /** the title */
        public final String a;

        a(String title) {
            this.a = title;
        }
    }
}
