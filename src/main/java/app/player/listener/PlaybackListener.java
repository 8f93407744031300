package app.player.listener;

/**
 * Callbacks through which a playback control requests play, skips and queue changes and reports
 * repeat-mode and detach events.
 */
public interface PlaybackListener {
    void onRepeatModeChanged(int repeatMode);

    void onSkipToQueueItem(int queueId);

    void onPlayRequested();

    void onDetached();

    void onSkipNextRequested();

    void onQueueChanged();
}
