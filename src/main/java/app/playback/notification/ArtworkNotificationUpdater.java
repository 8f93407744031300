/*
 * Reposts the media notification once its artwork bitmap has loaded, setting the bitmap as the
 * large icon on the builder that buildNotification prepared. The repost uses NOTIFICATION_ID, so
 * the notification already shown is replaced rather than a second one added.
 */
package app.playback.notification;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import app.playback.artwork.ArtworkLoader;

public class ArtworkNotificationUpdater extends ArtworkLoader {
	public final MediaNotificationReceiver owner;
	public final NotificationCompat.Builder builder;

	public ArtworkNotificationUpdater(MediaNotificationReceiver owner, NotificationCompat.Builder builder) {
		this.owner = owner;
		this.builder = builder;
	}

	@Override
	public void onBitmapLoaded(String uri, Bitmap bitmap, Bitmap placeholder) {
		// Only update the notification if the media is still the same
		if (owner.metadata == null || owner.metadata.getDescription().getIconUri() == null || !owner.metadata.getDescription().getIconUri().toString().equals(uri)) {
			return;
		}

		// The builder is reused, so actions, intents and text stay as they were when it was built.
		builder.setLargeIcon(bitmap);
		owner.notificationManager.notify(MediaNotificationReceiver.NOTIFICATION_ID, builder.build());
	}
}
