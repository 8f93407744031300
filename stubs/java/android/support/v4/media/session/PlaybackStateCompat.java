// Stand-in for android.support.v4.media.session.PlaybackStateCompat (media), as called by the app:
// a session's playback state, with the framework android.media.session.PlaybackState's constants.
// The fields l and mState (state), m_3 (position), s (last position update time) and o (speed)
// are the shrunk and private names the app reads.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, which is Parcelable and is built through its Builder because its
 * constructor is not public, this stub is not Parcelable, has no Builder and lets callers use the
 * constructor directly.
 */
public final class PlaybackStateCompat {

    public static final int STATE_NONE = PlaybackState.STATE_NONE;
    public static final int STATE_STOPPED = PlaybackState.STATE_STOPPED;
    public static final int STATE_PAUSED = PlaybackState.STATE_PAUSED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final int STATE_BUFFERING = PlaybackState.STATE_BUFFERING;
    public static final int STATE_ERROR = PlaybackState.STATE_ERROR;
    public static final int STATE_CONNECTING = PlaybackState.STATE_CONNECTING;

    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;

    public static final int REPEAT_MODE_INVALID = -1;
    public static final int REPEAT_MODE_NONE = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;
    public static final int REPEAT_MODE_GROUP = 3;

    public final int l;
    public final int mState;
    public final long m_3;
    public final long s;
    public final float o;

    final long bufferedPosition;
    final long actions;
    final int errorCode;
    final CharSequence errorMessage;
    final List<CustomAction> customActions;
    final long activeItemId;
    final Bundle extras;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed,
                               long actions, int errorCode, CharSequence errorMessage,
                               long updateTime, List<CustomAction> customActions,
                               long activeItemId, Bundle extras) {
        this.l = state;
        this.mState = state;
        this.m_3 = position;
        this.bufferedPosition = bufferedPosition;
        this.o = speed;
        this.actions = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.s = updateTime;
        this.customActions = customActions == null
                ? new ArrayList<>() : new ArrayList<>(customActions);
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    public int getState() {
        return mState;
    }

    public long getPosition() {
        return m_3;
    }

    public long getActions() {
        return actions;
    }

    public static final class CustomAction {
        final String action;
        final CharSequence name;
        final int icon;
        final Bundle extras;

        public CustomAction(String action, CharSequence name, int icon, Bundle extras) {
            this.action = action;
            this.name = name;
            this.icon = icon;
            this.extras = extras;
        }
    }
}
