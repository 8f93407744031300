/*
 * Handles notification broadcasts for the favorites screen and lays out previous, play/pause and
 * next buttons on the notification. Each accepted broadcast is turned into a call on the media
 * session's transport controls, and a tap on the notification opens FavoriteActivity. onReceive
 * relies on transportControls, which connectSession in the base class sets during attach.
 */
package app.playback.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import com.ellalor.R;
import com.ellalor.activities.FavoriteActivity;

import app.support.LogUtils;

public class FavoritePlaybackReceiver extends MediaNotificationReceiver {

	public static final String TAG2 = LogUtils.buildTag(FavoritePlaybackReceiver.class.getSimpleName());

	@Override
	public Class<?> getActivityClass() {
		return FavoriteActivity.class;
	}

	@Override
	public IntentFilter createIntentFilter() {
		// Only these actions reach onReceive; stop comes from the notification being swiped away.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellalor.audio.stop");
		filter.addAction("com.ellalor.audio.next");
		filter.addAction("com.ellalor.audio.pause");
		filter.addAction("com.ellalor.audio.play");
		filter.addAction("com.ellalor.audio.prev");
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		switch (action) {
			case "com.ellalor.audio.stop":
				transportControls.stop();
				break;
			case "com.ellalor.audio.pause":
				transportControls.pause();
				break;
			case "com.ellalor.audio.play":
				transportControls.play();
				break;
			case "com.ellalor.audio.next":
				transportControls.skipToNext();
				break;
			case "com.ellalor.audio.prev":
				transportControls.skipToPrevious();
				break;
			default:
				LogUtils.logWarning(TAG2, "Unknown intent ignored. Action=", action);
		}
	}


	@Override
	public int[] getCompactActions(NotificationCompat.Builder builder) {
		// pos ends up as the index of the play/pause action in the builder's action list: 0 when
		// no previous button is added, 1 when it is.
		int pos = 0;

		// Skip buttons appear only when the session's playback state advertises that action bit.
		if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
			builder.addAction(R.drawable.ic_skip_previous_white_24dp,
					service.getString(R.string.label_previous), prevIntent);
			pos++;
		}

		String pauseText;
		int pauseIcon;
		PendingIntent pauseIntent2;
		// Any state other than playing, such as paused or buffering, shows a play button wired to
		// playIntent.
		if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
			pauseText = service.getString(R.string.label_pause);
			pauseIcon = R.drawable.ic_pause_white_36dp;
			pauseIntent2 = pauseIntent;
		} else {
			pauseText = service.getString(R.string.label_play);
			pauseIcon = R.drawable.ic_play_arrow_white_36dp;
			pauseIntent2 = playIntent;
		}
		builder.addAction(new NotificationCompat.Action(pauseIcon, pauseText, pauseIntent2));

		// Next is added after play/pause, so it never shifts pos; with both skip bits set the
		// actions are prev 0, play/pause 1, next 2, and the compact view gets {1}.
		if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
			builder.addAction(R.drawable.ic_skip_next_white_24dp,
					service.getString(R.string.label_next), nextIntent);
		}
		// only the play/pause action is shown in the compact view
		return new int[]{pos};
	}


}
