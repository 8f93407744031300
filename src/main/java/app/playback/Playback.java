package app.playback;

/**
 * Interface representing the playback used by the {@link PlaybackManager}.
 */
public interface Playback {

    /**
     * Empty marker type; LocalPlayback casts any callback it holds back to PlaybackManager.
     */
    interface Callback {

    }
}
