/*
 * Handles notification broadcasts for the hymn screen. Stop, play and pause go to the transport
 * controls, while favorite in and out are forwarded as custom session actions. The notification
 * carries a single play/pause button, and a tap on it opens HymnActivity.
 */
package app.playback.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import com.ellalor.R;
import com.ellalor.activities.HymnActivity;

import app.support.LogUtils;

public class HymnPlaybackReceiver extends MediaNotificationReceiver {

	public static final String TAG3 = LogUtils.buildTag(HymnPlaybackReceiver.class.getSimpleName());

	@Override
	public Class<?> getActivityClass() {
		return HymnActivity.class;
	}

	@Override
	public IntentFilter createIntentFilter() {
		// Unlike the favorites receiver, this one takes no skip actions but does take favorite in
		// and out.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellalor.audio.stop");
		filter.addAction("com.ellalor.audio.pause");
		filter.addAction("com.ellalor.audio.play");
		filter.addAction("com.ellalor.audio.favorite_in");
		filter.addAction("com.ellalor.audio.favorite_out");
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
			case "com.ellalor.audio.favorite_in":
				// Sent with no extras; what the command does depends on how the session handles
				// custom actions.
				transportControls.sendCustomAction("com.ellalor.audio.CMD_FAV_IN", null);
				break;
			case "com.ellalor.audio.favorite_out":
				transportControls.sendCustomAction("com.ellalor.audio.CMD_FAV_OUT", null);
				break;
			default:
				LogUtils.logWarning(TAG3, "Unknown intent ignored. Action=" + action);
		}
	}


	@Override
	public int[] getCompactActions(NotificationCompat.Builder builder) {
		String pauseText;
		int pauseIcon;
		PendingIntent pauseIntent2;
		// Pause is offered only while playing; every other state offers play through playIntent.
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

		// Play/pause is the only action added, so it sits at index 0 and is the one shown in the
		// compact view.
		return new int[]{0};
	}


}
