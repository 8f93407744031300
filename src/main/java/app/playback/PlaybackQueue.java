package app.playback;

import android.content.res.Resources;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaLibrary;
import app.media.util.MediaSearchHelper;
import app.support.LogUtils;
import app.util.MetadataUtils;

/**
 * The play queue: a titled list of queue items and the index of the current one.
 */
public class PlaybackQueue {

    public static final String TAG = LogUtils.buildTag(PlaybackQueue.class.getSimpleName());

    public final MediaLibrary musicProvider;
    public final Resources resources;
    public final Listener listener;

    public String queueTitle;
    public List<MediaSessionCompat.QueueItem> playingQueue = new ArrayList<>();
    public int currentIndex;

    public PlaybackQueue(MediaLibrary musicProvider, Resources resources, Listener listener) {
        this.musicProvider = musicProvider;
        this.resources = resources;
        this.listener = listener;
    }

    /**
     * The current item, or null when the queue is empty.
     */
    public MediaSessionCompat.QueueItem getCurrentMusic() {
        return MediaSearchHelper.isValidIndex(currentIndex, playingQueue)
                ? playingQueue.get(currentIndex) : null;
    }

    /**
     * Moves to the item at this position; a position outside the queue is ignored.
     */
    public void setCurrentQueueIndex(int index) {
        if (MediaSearchHelper.isValidIndex(index, playingQueue)) {
            currentIndex = index;
        }
    }

    /**
     * Moves by the amount, stopping at the first item going back and wrapping to the first going
     * past the last. False, without moving, when the queue is empty.
     */
    public boolean skipQueuePosition(int amount) {
        if (playingQueue.isEmpty()) {
            return false;
        }
        int index = currentIndex + amount;
        index = index < 0 ? 0 : index % playingQueue.size();
        currentIndex = index;
        return true;
    }

    /**
     * Replaces the queue (null means empty) and starts at the item with the initial media id, or
     * at the first one.
     */
    public void setCurrentQueue(String title, List<MediaSessionCompat.QueueItem> queue,
                                String initialMediaId) {
        queueTitle = title;
        playingQueue = queue == null ? new ArrayList<>() : queue;
        int index = initialMediaId == null ? 0
                : MediaSearchHelper.indexOfMediaId(playingQueue, initialMediaId);
        currentIndex = Math.max(index, 0);
        listener.onQueueUpdated(title, playingQueue);
    }

    /**
     * Hands the library's metadata of the current item to the listener; nothing without a current
     * item or its metadata.
     */
    public void updateMetadata() {
        MediaSessionCompat.QueueItem current = getCurrentMusic();
        if (current == null) {
            return;
        }
        MediaMetadataCompat metadata =
                musicProvider.getMusic(MetadataUtils.extractMusicId(current.l.l));
        if (metadata != null) {
            listener.onMetadataChanged(metadata);
        }
    }

    /**
     * Queue events; each does nothing unless overridden.
     */
    public interface Listener {
        default void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        default void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
        }
    }
}
