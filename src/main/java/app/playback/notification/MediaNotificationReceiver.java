/*
 * Base for receivers that keep one media notification in step with a MusicService's media session
 * and turn its buttons into broadcasts back to the receiver. attach must run first: it stores the
 * service, connects a controller to the session token and creates the PendingIntents that
 * subclasses place on buttons. Once the controller callback is registered, each metadata or
 * playback change rebuilds the notification and posts it under NOTIFICATION_ID, and a stopped or
 * empty state tears it down through stopPlayback. Subclasses supply the activity to open, the
 * actions to accept and the button layout.
 */
package app.playback.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ellalor.R;
import com.ellalor.audio.MusicService;

import app.util.MetadataUtils;
import app.playback.artwork.ArtworkLoader;
import app.prefs.AppPreferences;
import app.support.LogUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps track of a notification and updates it automatically for a given
 * MediaSession.
 */
public abstract class MediaNotificationReceiver extends BroadcastReceiver implements ActivityClassProvider {


	public static final String TAG = LogUtils.buildTag(MediaNotificationReceiver.class.getSimpleName());

	/**
	 * One shared id, so every post, including the artwork updater's repost, replaces the same
	 * notification.
	 */
	static final int NOTIFICATION_ID = 412;
	public MusicService service;
	public PendingIntent pauseIntent;
	public PendingIntent playIntent;
	public PendingIntent prevIntent;
	public PendingIntent nextIntent;
	public PendingIntent stopIntent;
	public PendingIntent favoriteOutIntent;
	public PendingIntent favoriteInIntent;

	public NotificationManager notificationManager;

	public MediaSessionCompat.Token sessionToken;
	public MediaControllerCompat controller;
	public MediaControllerCompat.TransportControls transportControls;

	/**
	 * Last state and metadata pushed by the controller callback; buildNotification returns null
	 * until both are set.
	 */
	public PlaybackStateCompat playbackState;
	public MediaMetadataCompat metadata;
	public boolean playing;

	/**
	 * Decides in connectSession whether a new controller gets the callback and makes stopPlayback
	 * run only once; this class only ever sets it to false.
	 */
	public boolean registered = false;

	/**
	 * Binds this receiver to the service, clears old notifications and
	 * creates the broadcast intents used by the notification actions.
	 *
	 * @param service         A service object that this notification will live in.
	 */
	public void attach(MusicService service) throws RemoteException {
		// The service must be stored before connectSession, which reads the session token from it.
		this.service = service;
		connectSession();

		notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll clears every notification this app posted, not only NOTIFICATION_ID.
		notificationManager.cancelAll();

		String pkg = service.getPackageName();
		// All actions share request code 100 but differ by action string, so each is a separate
		// PendingIntent. FLAG_CANCEL_CURRENT replaces the earlier one with the same action on each
		// attach().
		pauseIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.pause").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		playIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.play").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		prevIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.prev").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		nextIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.next").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		stopIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.stop").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		favoriteOutIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.favorite_out").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
		favoriteInIntent = PendingIntent.getBroadcast(service, 100,
				new Intent("com.ellalor.audio.favorite_in").setPackage(pkg),
				PendingIntent.FLAG_CANCEL_CURRENT);
	}

	public abstract int[] getCompactActions(NotificationCompat.Builder builder);

	public abstract IntentFilter createIntentFilter();

	/**
	 * Builds the media notification from the current metadata and playback
	 * state. Returns null if either of them is missing.
	 */
	public final Notification buildNotification() {
		if (metadata == null || playbackState == null) {
			return null;
		}

		MediaDescriptionCompat description = metadata.getDescription();
		String artUrl = null;
		Bitmap art = null;
		// artUrl is kept only on a cache miss; then the logo is shown now and the real art is
		// fetched at the end. On a cache hit, cachedArt[0] is used and artUrl is cleared. With no
		// icon URI, art stays null and no large icon is set.
		if (description.getIconUri() != null) {
			artUrl = description.getIconUri().toString();
			Bitmap[] cachedArt = ArtworkLoader.cache.get(artUrl);
			if (cachedArt == null) {
				art = null;
			} else {
				art = cachedArt[0];
			}
			if (art == null) {
				Resources res = service.getResources();
				art = BitmapFactory.decodeResource(res, R.drawable.sh_login_logo);
			} else
				artUrl = null; // already cached, nothing to fetch
		}

		// Notification channels are only supported on Android O+.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "com.ellalor.audio.MUSIC_CHANNEL_ID";
			// The channel is created only when the lookup finds none; the builder's channel id
			// below must be the same string.
			NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
			if (channel == null) {
				CharSequence channelName = service.getString(R.string.notification_channel);
				int importance = NotificationManager.IMPORTANCE_LOW;
				channel = new NotificationChannel(channelId, channelName, importance);
				channel.setDescription(service.getString(R.string.notification_channel_description));
				notificationManager.createNotificationChannel(channel);
			}
		}

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, "com.ellalor.audio.MUSIC_CHANNEL_ID");
		androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();

		// getCompactActions adds buttons to this fresh builder, so the indices it returns point
		// into the builder's action list.
		mediaStyle.setShowActionsInCompactView(getCompactActions(notificationBuilder));
		// The explicit cancel button is turned on only below API 21, but stopIntent is set as its
		// target in every case.
		if (Build.VERSION.SDK_INT < 21) {
			mediaStyle.setShowCancelButton(true);
		}
		mediaStyle.setCancelButtonIntent(stopIntent);
		mediaStyle.setMediaSession(sessionToken);
		notificationBuilder.setStyle(mediaStyle);

		// Swiping the notification away sends the stop broadcast.
		notificationBuilder.setDeleteIntent(stopIntent);

		notificationBuilder.setColor(AppPreferences.getStatusColor());
		notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo);
		notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
		notificationBuilder.setOnlyAlertOnce(true);

		String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
		String hymnId = MetadataUtils.extractMusicId(mediaId);
		// If hymnId is empty, the raw media id is passed to the activity instead.
		if(StringUtils.isEmpty(hymnId)) hymnId = mediaId;
		Intent switchIntent = new Intent(service, getActivityClass());
		switchIntent.putExtra("args_hymn_id", hymnId);
		switchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		switchIntent.putExtra("com.ellalor.audio.EXTRA_START_FULLSCREEN", true);
		switchIntent.putExtra("com.ellalor.audio.CURRENT_MEDIA_DESCRIPTION", description);
		// Same request code on each build with FLAG_CANCEL_CURRENT, so the newest extras replace
		// the previous content intent.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 100, switchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		notificationBuilder.setContentIntent(contentIntent);

		notificationBuilder.setContentTitle(description.getTitle());
		notificationBuilder.setContentText(description.getSubtitle());
		notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		notificationBuilder.setLargeIcon(art);

		// playbackState cannot be null here because of the check at the top, so only registered
		// decides; when unregistered, the service leaves the foreground but a notification is
		// still returned.
		if (playbackState == null || !registered) {
			service.stopForeground(true);
		} else {
			playing = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
			notificationBuilder.setOngoing(playing);

			if (playing) {
				// Sets the timestamp to when playback would have started from position 0; at 90000
				// ms into the track, when is now minus 90 s.
				notificationBuilder.setWhen(System.currentTimeMillis() - playbackState.getPosition());
			} else {
				notificationBuilder.setWhen(0);
			}
			notificationBuilder.setShowWhen(playing);
		}
		

		// Only a cache miss reaches here; the notification returned now carries the logo until the
		// updater reposts it.
		if (artUrl != null) {
			// fetch the artwork and update the notification once it arrives
			ArtworkLoader.loadBitmap(artUrl, new ArtworkNotificationUpdater(this, notificationBuilder));
		}

		return notificationBuilder.build();
	}

	/**
	 * Removes the notification, stops listening to the session and to the
	 * notification actions, and takes the service out of the foreground.
	 */
	public void stopPlayback() {
		if (!registered)
			return;

		// Cleared first, so a repeat call returns early and a later connectSession does not attach
		// the callback.
		registered = false;
		controller.unregisterCallback(mediaControllerCallback);
		// An IllegalArgumentException from either call is swallowed, and stopForeground still runs
		// afterwards.
		try {
			notificationManager.cancel(NOTIFICATION_ID);
			service.unregisterReceiver(this);
		} catch (IllegalArgumentException ex) {
			// ignore if the receiver is not registered.
		}
		service.stopForeground(true);
	}

	public final void connectSession() throws RemoteException {

		MediaSessionCompat.Token newToken = service.getSessionToken();
		// Reconnects only when the token changed: from null to non-null, or from non-null to a
		// different or null token. With a null new token, the old callback is dropped, but
		// controller and transportControls keep their old values.
		if (sessionToken == null && newToken != null
				|| sessionToken != null && !sessionToken.equals(newToken)) {
			if (controller != null) {
				controller.unregisterCallback(mediaControllerCallback);
			}
			sessionToken = newToken;

			if (sessionToken != null) {
				controller = new MediaControllerCompat(service, sessionToken);
				transportControls = controller.getTransportControls();
				// Before registration, the new controller gets no callback, so it triggers no
				// notification posts.
				if (registered) {
					controller.registerCallback(mediaControllerCallback);
				}
			}
		}
	}

	/**
	 * A single instance shared by connectSession and stopPlayback, so the same object that was
	 * registered can be unregistered.
	 */
	public final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
		@Override
		public void onSessionDestroyed() {

			try {
				// Re-reads the service token; if it changed, the controller is swapped for one on
				// the new session.
				connectSession();
			} catch (RemoteException e) {
				LogUtils.log(TAG, Log.ERROR, e, "could not connect media controller");
			}
		}

		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			playbackState = state;
			// STOPPED and NONE tear everything down; any other state reposts, and nothing is
			// posted until metadata has also arrived.
			if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
					state.getState() == PlaybackStateCompat.STATE_NONE) {
				stopPlayback();
			} else {
				Notification notification = buildNotification();
				if (notification != null) {
					notificationManager.notify(NOTIFICATION_ID, notification);
				}
			}
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {

			// Qualified so it assigns the outer field, which the parameter of the same name
			// shadows.
			MediaNotificationReceiver.this.metadata = metadata;
			Notification notification = buildNotification();
			if (notification != null) {
				notificationManager.notify(NOTIFICATION_ID, notification);
			}
		}
	};

}
