// Stand-in for androidx.core.app.NotificationCompat (core), as called by the app: Builder collects
// the notification and builds it with the framework Notification.Builder. k.i.h.k_2 (the Builder's
// shrunk name) extends Builder; the Builder's fields keep their shrunk names because the app reads
// and writes them directly.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {

    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;

    /**
     * Holds only icon, title and intent; the library's Action also carries extras, remote inputs
     * and other options that this stub drops.
     */
    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
        }
    }

    /** A notification style; a subclass puts itself on the framework builder in apply. */
    public static class Style {
        /**
         * The library's Style applies itself through its own internal builder wrapper rather than
         * the framework Notification.Builder; here the base hook does nothing.
         */
        public void apply(Notification.Builder builder) {
        }
    }

    public static class Builder {
        public final Context mContext;
        public final String mChannelId;
        /** Accent colour. */
        public int F;
        /** Priority. */
        public int G;
        /** Content intent. */
        public PendingIntent g;
        /** Progress maximum. */
        public int u;
        /** Progress. */
        public int v;
        /** Indeterminate progress. */
        public boolean w;

        private CharSequence contentTitle;
        private CharSequence contentText;
        private Bitmap largeIcon;
        private Uri sound;
        private PendingIntent deleteIntent;
        private int smallIcon;
        private int visibility;
        private long when = System.currentTimeMillis();
        private boolean showWhen = true;
        private int flags;
        private Style style;
        private final List<Action> actions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setSound(Uri uri) {
            sound = uri;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            g = intent;
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            deleteIntent = intent;
            return this;
        }

        public Builder setColor(int color) {
            F = color;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setWhen(long when) {
            this.when = when;
            return this;
        }

        public Builder setShowWhen(boolean show) {
            showWhen = show;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        protected Builder setFlag(int mask, boolean value) {
            flags = value ? (flags | mask) : (flags & ~mask);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder addAction(Action action) {
            actions.add(action);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            // Copies only the fields this stub keeps onto the framework builder; the library's
            // build also carries extras, category, group and the other options its Builder offers.
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(g)
                    .setDeleteIntent(deleteIntent)
                    .setColor(F)
                    .setPriority(G)
                    .setVisibility(visibility)
                    .setWhen(when)
                    .setShowWhen(showWhen)
                    .setProgress(u, v, w)
                    .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (smallIcon != 0) {
                builder.setSmallIcon(smallIcon);
            }
            if (sound != null) {
                builder.setSound(sound);
            }
            for (Action action : actions) {
                builder.addAction(new Notification.Action.Builder(action.icon, action.title,
                        action.actionIntent).build());
            }
            if (style != null) {
                style.apply(builder);
            }
            Notification notification = builder.build();
            notification.flags |= flags;
            return notification;
        }
    }
}
