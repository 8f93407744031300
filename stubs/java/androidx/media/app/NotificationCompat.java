// Stand-in for androidx.media.app.NotificationCompat (media), as called by the app: MediaStyle is a
// core NotificationCompat.Style that hands its settings to a framework Notification.MediaStyle and
// puts that on the framework builder when the core NotificationCompat.Builder builds.
package androidx.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private final Notification.MediaStyle style = new Notification.MediaStyle();

        public MediaStyle setShowActionsInCompactView(int... actions) {
            style.setShowActionsInCompactView(actions);
            return this;
        }

        /** The cancel button is drawn only before API 21; the framework style has none. */
        public MediaStyle setShowCancelButton(boolean show) {
            return this;
        }

        /** The cancel button's intent; as with the button, used only before API 21. */
        public MediaStyle setCancelButtonIntent(PendingIntent pendingIntent) {
            return this;
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            style.setMediaSession(token == null ? null : (MediaSession.Token) token.m);
            return this;
        }

        @Override
        public void apply(Notification.Builder builder) {
            builder.setStyle(style);
        }
    }
}
