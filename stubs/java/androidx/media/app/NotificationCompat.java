// Stand-in for androidx.media.app.NotificationCompat (media), as called by the app: MediaStyle
// puts a framework Notification.MediaStyle on the notification when the core
// NotificationCompat.Builder builds it.
package androidx.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private int[] compactActions;
        private MediaSessionCompat.Token token;
        /** Cancel button and its intent: used by the library only before API 21. */
        private boolean showCancelButton;
        private PendingIntent cancelButtonIntent;

        public MediaStyle setShowActionsInCompactView(int... actions) {
            compactActions = actions;
            return this;
        }

        public MediaStyle setShowCancelButton(boolean show) {
            showCancelButton = show;
            return this;
        }

        public MediaStyle setCancelButtonIntent(PendingIntent pendingIntent) {
            cancelButtonIntent = pendingIntent;
            return this;
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            this.token = token;
            return this;
        }

        @Override
        public void apply(Notification.Builder builder) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (compactActions != null) {
                style.setShowActionsInCompactView(compactActions);
            }
            if (token != null) {
                style.setMediaSession((MediaSession.Token) token.m);
            }
            builder.setStyle(style);
        }
    }
}
