/*
 * Drives playback for a media session by turning session commands into changes of the
 * PlaybackQueue and calls on a LocalPlayback. SessionCallback handles play, pause, seek, skip,
 * stop, play-by-id, search and custom actions, and most paths end in playCurrent, pausePlayback or
 * stopPlayback. playCurrent builds a Tune from the current item's metadata. If its source is
 * valid, it requests audio focus, prepares a MediaPlayer and lets applyFocusState start it;
 * otherwise a TunesDownloader fetches the tune and onTunesDownloaded calls playCurrent again. The
 * manager reads and writes LocalPlayback's fields directly, and updatePlaybackState publishes that
 * shared state to the PlaybackListener.
 */
package app.playback;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ellalor.App;
import com.ellalor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.Repository;
import app.download.FileDeleteTask;
import app.download.TunesDownloader;
import app.library.Tune;
import app.library.model.RepeatMode;
import app.media.MediaCatalog;
import app.media.MediaLibrary;
import app.media.util.MediaSearchHelper;
import app.player.ui2.BasePlaybackController;
import app.support.LogUtils;
import app.support.PreferenceUtils;
import app.ui.callbacks.ThemeItemCallbacks;
import app.util.MetadataUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.media.audio.tunes.factory.TuneFactory;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Manages the interactions between the queue and the actual playback.
 */
public class PlaybackManager implements Playback.Callback, ThemeItemCallbacks {

    public static final String TAG = LogUtils.buildTag(PlaybackManager.class.getSimpleName());

    public PlaybackListener listener;
    public MediaLibrary musicProvider;
    public PlaybackQueue queue;
    /**
     * Every use in this class casts this to LocalPlayback, starting in the constructor, so any
     * other Playback implementation fails there with ClassCastException.
     */
    public Playback playback;
    public Resources resources;

    /**
     * Created once; its handlers read the manager's queue and playback fields on each call, so
     * reassigning those fields changes what later commands act on.
     */
    public SessionCallback sessionCallback;

    public PlaybackManager(final PlaybackListener listener, final Resources resources,
                           final MediaLibrary musicProvider, final PlaybackQueue queue,
                           final Playback playback) {

        this.musicProvider = musicProvider;
        this.listener = listener;
        this.resources = resources;
        this.queue = queue;
        this.sessionCallback = new SessionCallback();

        // Registers this manager as the playback's callback, so LocalPlayback can route completion
        // to stopPlayback and its own state changes to updatePlaybackState(null); this must be set
        // before any player exists.
        this.playback = playback;
        ((LocalPlayback) playback).callback = this;
    }

    @Override
    public Context getContext() {
        // The context comes from the application singleton, not from anything passed to the
        // constructor.
        return App.instance;
    }

    public String getCurrentMediaId() {
        final MediaSessionCompat.QueueItem mediaItem = this.queue.getCurrentMusic();

        // Returns null when the queue has no current item or that item's l.l value is null;
        // otherwise that value goes through MetadataUtils.extractMusicId.
        if (mediaItem != null && mediaItem.l.l != null) {
            return MetadataUtils.extractMusicId(mediaItem.l.l);
        }

        return null;
    }

    /**
     * Pause if playing.
     */
    public void pausePlayback() {
        ((LocalPlayback) this.playback).getState();

        // onStopped is sent only when something was actually playing. LocalPlayback.pause
        // publishes PAUSED, releases the Wi-Fi lock and unregisters the noisy receiver, but it
        // keeps the MediaPlayer so playback can resume at the same position.
        if (((LocalPlayback) this.playback).isPlaying()) {
            ((LocalPlayback) this.playback).pause();
            this.listener.onStopped();
        }
    }

    /**
     * Plays the queue's current item, preparing a new player only when the item changed or no
     * player exists, and downloading the tune first when its source is not valid.
     */
    public void playCurrent() {
        ((LocalPlayback) this.playback).getState();

        String currentMediaId = this.getCurrentMediaId();
        // With no current item, nothing is prepared and no state is published.
        if (currentMediaId == null) {
            return;
        }

        MediaMetadataCompat mediaMetadataCompat = this.musicProvider.getMusic(currentMediaId);
        assert mediaMetadataCompat != null;

        String source = mediaMetadataCompat.a("__SOURCE__");
        String prefix = "com.ellalor";
        String folder = "data";
        String fileSeparator = File.separator;

        // Keeps what follows the package prefix and then the first "data". For example, a source
        // ending in the prefix followed by /data/en/hymns/1.mp3 leaves /en/hymns/1.mp3. If either
        // marker is absent, substringAfter yields an empty string.
        String patchedPath = StringUtils.substringAfter(StringUtils.substringAfter(source, prefix), folder);

        // Split the path on the separator characters, skipping empty parts.
        String[] arrData;
        if (patchedPath == null) {
            arrData = null;
        } else if (patchedPath.length() == 0) {
            arrData = ArrayUtils.EMPTY_STRING_ARRAY;
        } else {
            List<String> parts = new ArrayList<>();
            int length = patchedPath.length();
            int start = 0;
            boolean inPart = false;
            // start always moves past each separator and a part is added only after non-separator
            // characters, so doubled, leading or trailing separators add no empty parts;
            // "/en//hymns/" gives [en, hymns].
            for (int pos = 0; pos < length; pos++) {
                char ch = patchedPath.charAt(pos);
                boolean isSeparator;
                if (fileSeparator == null) {
                    isSeparator = Character.isWhitespace(ch);
                } else if (fileSeparator.length() == 1) {
                    isSeparator = ch == fileSeparator.charAt(0);
                } else {
                    isSeparator = fileSeparator.indexOf(ch) >= 0;
                }

                if (isSeparator) {
                    if (inPart) {
                        parts.add(patchedPath.substring(start, pos));
                        inPart = false;
                    }
                    start = pos + 1;
                } else {
                    inPart = true;
                }
            }
            if (inPart) {
                parts.add(patchedPath.substring(start, length));
            }
            arrData = parts.toArray(new String[parts.size()]);
        }
        // Joins the first two path parts: en and hymns give en_hymns_book. This value becomes the
        // metadata's bookCoverId, which the downloader later uses as the key for its book lookup.
        String bookTitle = arrData[0] + "_" + arrData[1] + "_book";

        String hymnalID = mediaMetadataCompat.a(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        hymnalID = MetadataUtils.extractMusicId(hymnalID);

        String position = mediaMetadataCompat.a("__POSITION__");
        String title = mediaMetadataCompat.a(MediaMetadataCompat.METADATA_KEY_TITLE);
        String artist = mediaMetadataCompat.a(MediaMetadataCompat.METADATA_KEY_ARTIST);
        boolean favorited = Boolean.parseBoolean(mediaMetadataCompat.a("__FAVORITE__"));
        String source1 = mediaMetadataCompat.a("__SOURCE__");
        // The position metadata must be a decimal integer and the repeat status an exact
        // RepeatMode constant name; otherwise valueOf throws and playCurrent ends before anything
        // is played or downloaded.
        int position1 = Integer.valueOf(mediaMetadataCompat.a("__POSITION__"));
        RepeatMode repeatStatus = RepeatMode.valueOf(mediaMetadataCompat.a("__REPEAT_STATUS__"));

        // Metadata
        Tune.Metadata metadataObj = new Tune.Metadata();
        metadataObj.bookLanguage = mediaMetadataCompat.a(MediaMetadataCompat.METADATA_KEY_GENRE);
        metadataObj.bookCoverId = bookTitle;
        metadataObj.bookShortTitle = mediaMetadataCompat.a("__ALBUM_SHORT__");
        metadataObj.bookTitle = mediaMetadataCompat.a(MediaMetadataCompat.METADATA_KEY_ALBUM);

        // TuneObject
        Tune tuneObj = new Tune();
        tuneObj.hymnId = hymnalID;
        tuneObj.title = title;
        tuneObj.number = position;
        tuneObj.trackNumber = null;
        tuneObj.source = source1;
        tuneObj.duration = 0;
        tuneObj.durationUnit = null;
        tuneObj.artist = artist;
        tuneObj.coverArt = null;
        tuneObj.liked = favorited;
        tuneObj.metadata = metadataObj;
        tuneObj.position = position1;
        tuneObj.verseCount = 0;
        tuneObj.repeatStatus = repeatStatus;

        // Only a Tune that reports a valid source is played now; any other is handed to the
        // downloader, and playback continues from onTunesDownloaded.
        if (tuneObj.hasValidSource()) {

            // remember the hymn being played
            PreferenceUtils.putString(App.instance, "sh_playback_current_playing_hymnal_id",
                    currentMediaId);

            // Listeners hear about preparation before focus is requested or any player is touched.
            this.listener.onPreparing();
            Playback playback = this.playback;
            MediaSessionCompat.QueueItem currentPlayingItem = queue.getCurrentMusic();

            // Focus is requested directly here rather than through requestFocusAndPlay. A granted
            // request sets focusState 2 and a denied one sets 0, which decides the final
            // applyFocusState call: 2 plays at full volume and 0 pauses.
            boolean mFocusedGranted = ((LocalPlayback) playback).audioManager
                    .requestAudioFocus(((LocalPlayback) playback).focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (mFocusedGranted) {
                ((LocalPlayback) playback).focusState = 2;
            } else {
                ((LocalPlayback) playback).focusState = 0;
            }

            ((LocalPlayback) playback).registerNoisyReceiver();

            // The item's media id is compared with the one LocalPlayback last prepared. The same
            // item with a live player skips preparation and resumes from its current position.
            final String currentMediaID = currentPlayingItem.l.l;
            boolean mediaChanged =
                    !TextUtils.equals(currentMediaID, ((LocalPlayback) playback).currentMediaId);
            if (mediaChanged) {
                ((LocalPlayback) playback).currentMediaId = currentMediaID;
            }

            /*
             * Create the player and prepare the audio.
             */
            if (mediaChanged || ((LocalPlayback) playback).mediaPlayer == null) {
                ((LocalPlayback) playback).releaseResources(true); // release the player and the Wi-Fi lock

                /*
                 * Prepare the player with the audio source/item.
                 */
                String source2 = ((LocalPlayback) playback).musicProvider.getMusic(MetadataUtils.extractMusicId(currentPlayingItem.l.l)).a("__SOURCE__");
                if (source2 != null && source2.contains("://")) {
                    // Only spaces of a URL are escaped, so "http://h/a b.mp3" becomes
                    // "http://h/a%20b.mp3"; a local file path is opened as it is.
                    source2 = source2.replaceAll(" ", "%20"); // Escape spaces for URLs
                }

                // releaseResources(true) has just nulled the player, so a fresh MediaPlayer with
                // the completion listener is created each time this block runs.
                if (((LocalPlayback) playback).mediaPlayer == null) {
                    ((LocalPlayback) playback).mediaPlayer = new MediaPlayer();

                    // we want the media player to notify us when it's done playing:
                    ((LocalPlayback) playback).mediaPlayer.setOnCompletionListener(mp -> ((LocalPlayback) playback).onCompletion(mp));
                }

                // prepare() is synchronous and blocks the calling thread until the source is
                // ready. On failure playback is stopped and the method returns before
                // playWhenReady is set, so applyFocusState never runs for that player.
                try {
                    ((LocalPlayback) playback).mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    ((LocalPlayback) playback).mediaPlayer.setDataSource(source2);
                    ((LocalPlayback) playback).mediaPlayer.prepare();
                } catch (Exception e) {
                    // The exception message becomes stopPlayback's error. If the exception has no
                    // message, null is passed and the state is published as STOPPED rather than
                    // ERROR.
                    LogUtils.log(LocalPlayback.TAG, Log.ERROR, e, new Object[0]);
                    this.stopPlayback(e.getMessage());
                    return;
                }

                // The Wi-Fi lock is taken only after a successful prepare; pause and stop give it
                // back through releaseResources.
                if (((LocalPlayback) playback).wifiLock != null) {
                    ((LocalPlayback) playback).wifiLock.acquire();
                }
            }

            ((LocalPlayback) playback).playWhenReady = true;
            ((LocalPlayback) playback).applyFocusState();
        } else {
            // The downloader reports back to this manager through the ThemeItemCallbacks methods
            // below.
            TunesDownloader downloader = new TunesDownloader(this);
            downloader.mediaItem = tuneObj;
            downloader.active = true;
            try {
                // If the book lookup throws, the exception is only logged and the download still
                // starts, with bookInfo left as the downloader set it.
                downloader.bookInfo = downloader.bookStore.getBooks().get(tuneObj.metadata.bookCoverId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
            }
            downloader.startDownload();
        }
    }

    /**
     * Deletions need no playback reaction.
     */
    @Override
    public void onTunesDeleted(FileDeleteTask fileDeleteTask) {

    }

    @Override
    public void onTunesDownloadCancelled(TunesDownloader tunesDownloader) {
        // A null downloader produces no toast.
        if (tunesDownloader != null) {
            Toast.makeText(App.instance,
                    "Tune download cancelled",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onTunesDownloaded(TunesDownloader tunesDownloader) {
        if (tunesDownloader != null) {
            // Metadata is refreshed before retrying. playCurrent runs from the start, so if the
            // source still is not valid, another download begins.
            this.queue.updateMetadata();
            this.playCurrent();
        }
    }

    @Override
    public void onTunesDownloadFailed(TunesDownloader tunesDownloader, String message) {
        // The same no-connection text is shown whatever failure message arrives.
        if (tunesDownloader != null) {
            Toast.makeText(App.instance,
                    App.instance.getText(R.string.sh_activities_no_connection_message),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Builds and publishes the session state. A non-null error forces STATE_ERROR and carries the
     * message. The position is a pending seek, else -1 only without a playback and 0 without a
     * player.
     */
    public void updatePlaybackState(final String error) {
        ((LocalPlayback) this.playback).getState();

        // The position stays -1 only when there is no playback object at all.
        long position = -1;
        if (this.playback != null) {
            MediaPlayer mediaPlayer = ((LocalPlayback) this.playback).mediaPlayer;
            // A seek made while paused is pending until playback starts, and wins.
            int seekPosition = ((LocalPlayback) this.playback).seekPosition;
            // A pending seek wins over the player's position. For example, seeking to 30000 ms
            // while paused reports 30000; with no pending seek and the player at 12000 ms it
            // reports 12000; with no player it reports 0. The pending value is read but not
            // cleared here, because LocalPlayback clears it when it publishes PLAYING.
            position = seekPosition >= 0 ? seekPosition
                    : mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        }

        List<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        // The action bitmask depends only on whether the player is playing right now, not on the
        // state being published.
        long actions = ((LocalPlayback) this.playback).isPlaying() ?
                3634L : 3636L;

        // Favorite custom action for the current track.
        MediaSessionCompat.QueueItem item = this.queue.getCurrentMusic();
        // The favourite custom action is added only when the current item has a media id; its icon
        // shows whether that hymn is already a favourite.
        if (item != null) {
            String mediaID = item.l.l;
            if (mediaID != null) {
                String hymnID = MetadataUtils.extractMusicId(mediaID);

                // check if previously favorited or not!
                int drawableRes = this.musicProvider.isFavorite(hymnID) ?
                        R.drawable.ic_star_white_36dp :
                        R.drawable.ic_star_outline_white_36dp;

                Bundle customActionExtras = new Bundle();
                customActionExtras.putBoolean("android.support.wearable.media.extra.CUSTOM_ACTION_SHOW_ON_WEAR", true);
                String actionName = this.resources.getString(R.string.sh_drawer_favorites_title);
                if (TextUtils.isEmpty("com.ellalor.audio.THUMBS_UP")) {
                    throw new IllegalArgumentException("You must specify an action to build a CustomAction");
                }
                // An empty favourites title or a zero drawable id throws IllegalArgumentException
                // out of updatePlaybackState, and so out of stopPlayback and every handler that
                // publishes state.
                if (TextUtils.isEmpty(actionName)) {
                    throw new IllegalArgumentException("You must specify a name to build a CustomAction");
                }
                if (drawableRes == 0) {
                    throw new IllegalArgumentException("You must specify an icon resource id to build a CustomAction");
                }
                // Custom action to favorite/unfavorite the song that is currently playing
                customActions.add(new PlaybackStateCompat.CustomAction(
                        "com.ellalor.audio.THUMBS_UP",
                        actionName,
                        drawableRes,
                        customActionExtras));
            }
        }

        // getState gives STOPPED after the player was released, NONE before any player existed,
        // and otherwise the last state LocalPlayback recorded.
        int playbackState = ((LocalPlayback) this.playback).getState();

        // If there is an error message, send it to the playback state:
        if (error != null) {
            // Any non-null message, even an empty one, turns the published state into an error.
            playbackState = PlaybackStateCompat.STATE_ERROR;
        }

        MediaSessionCompat.QueueItem currentMedia = this.queue.getCurrentMusic();
        // UNKNOWN_ID is sent when the queue has no current item; otherwise the current item's m_3
        // value is used.
        long mActiveQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        if (currentMedia != null) {
            mActiveQueueItemId = currentMedia.m_3;
        }

        this.listener.onPlaybackStateChanged(new PlaybackStateCompat(
                playbackState,
                position,
                0,
                1f,
                actions,
                0,
                error,
                SystemClock.elapsedRealtime(),
                customActions,
                mActiveQueueItemId,
                null));

        // trigger to show/refresh notifications...
        if (playbackState == PlaybackStateCompat.STATE_PLAYING ||
                playbackState == PlaybackStateCompat.STATE_PAUSED) {
            // Only PLAYING and PAUSED refresh the notification; STOPPED, NONE and ERROR do not.
            this.listener.refreshNotification();
        }
    }

    public void stopPlayback(final String message) {
        ((LocalPlayback) this.playback).getState();

        // reset playback.
        Playback playback = this.playback;
        // focusState is reset only when abandoning focus is granted; if it is not, the previous
        // focus level stays recorded.
        if (((LocalPlayback) playback).audioManager.abandonAudioFocus(((LocalPlayback) playback).focusListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            ((LocalPlayback) playback).focusState = 0;
        }

        // stop listening for audio becoming noisy
        ((LocalPlayback) playback).unregisterNoisyReceiver();
        ((LocalPlayback) playback).releaseResources(true);
        // Because releaseResources(true) nulled the player and marked it released, the following
        // update publishes STOPPED (or ERROR with a message), with position 0 unless a seek is
        // still pending.
        this.listener.onStopped();
        // Publishes STOPPED, or the message as an error.
        updatePlaybackState(message);
    }

    /**
     * The manager calls onPreparing in playCurrent, onStopped on pause and stop, and
     * onPlaybackStateChanged each time state is published.
     */
    public interface PlaybackListener {

        /**
         * Called with the new playback state.
         */
        void onPlaybackStateChanged(PlaybackStateCompat playbackState);

        /**
         * Called when playback is paused or stopped.
         */
        void onStopped();

        /**
         * Called before playback of the current item is prepared.
         */
        void onPreparing();

        /**
         * Called when the notification needs to be refreshed.
         */
        void refreshNotification();

    }

    /**
     * Maps MediaSessionCompat callbacks to queue changes and playback calls on the enclosing
     * manager.
     */
    public class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void a(final long position) {
            LocalPlayback localPlayback = (LocalPlayback) PlaybackManager.this.playback;
            long target = (int) position;
            MediaPlayer mediaPlayer = localPlayback.mediaPlayer;
            if (mediaPlayer != null) {
                // A seek made while paused is stored as pending, so published states report the
                // target until playback starts; while playing, the player's own position is
                // reported instead.
                if (!mediaPlayer.isPlaying()) {
                    localPlayback.seekPosition = (int) target;
                }
                localPlayback.registerNoisyReceiver();
                localPlayback.mediaPlayer.seekTo((int) target);
                // Republishes the unchanged state so clients see the new position. Without a
                // player, the seek is ignored entirely.
                localPlayback.updatePlaybackState(localPlayback.state);
            }
        }

        @Override
        public void a() {
            ((LocalPlayback) PlaybackManager.this.playback).getState();
            // Pauses only if something is playing; see pausePlayback.
            PlaybackManager.this.pausePlayback();
        }

        /**
         * Starts playback.
         */
        @Override
        public void b() {
            // With no current item, a random queue is installed under the localized random-queue
            // title before playing.
            if (PlaybackManager.this.queue.getCurrentMusic() == null) {
                // No queue yet: start with a random one.
                PlaybackQueue queue = PlaybackManager.this.queue;
                queue.setCurrentQueue(queue.resources.getString(R.string.random_queue_title),
                        MediaSearchHelper.getRandomQueue(queue.musicProvider), null);
                queue.updateMetadata();
            }

            PlaybackManager.this.playCurrent();
        }

        /**
         * Plays a Hymn/Chorus from a album by media ID
         *
         * @param mediaId the media ID of the content to play
         * @param extras  search extras Bundle
         */
        @Override
        public void b(final String mediaId, final Bundle extras) {
            PlaybackQueue queue = PlaybackManager.this.queue;
            List<MediaSessionCompat.QueueItem> list = null;

            // Try to move within the current queue first.
            String[] hierarchy = MetadataUtils.getHierarchy(mediaId);
            MediaSessionCompat.QueueItem current = queue.getCurrentMusic();
            boolean switched;
            // The current queue is reused only when the requested id has the same category
            // hierarchy as the playing item. An id that is not found gives index -1, which falls
            // through to building a new queue.
            if (current == null ? false : Arrays.equals(hierarchy, MetadataUtils.getHierarchy(current.l.l))) {
                int index = MediaSearchHelper.indexOfMediaId(queue.playingQueue, mediaId);
                queue.setCurrentQueueIndex(index);
                switched = index >= 0;
            } else {
                switched = false;
            }

            // Otherwise build a new queue for the media ID's category.
            if (!switched) {
                String[] titleHierarchy = MetadataUtils.getHierarchy(mediaId);
                // For example, [__BY_GENRE__, Hymns] gives "Hymns songs"; a hierarchy of any other
                // length formats to "null songs".
                String queueTitle = String.format("%1$s songs",
                        titleHierarchy.length == 2 ? titleHierarchy[1] : null);
                MediaLibrary library = queue.musicProvider;
                String[] categoryHierarchy = MetadataUtils.getHierarchy(mediaId);
                // An id whose hierarchy does not have exactly two parts leaves list null, and the
                // queue is still replaced with it below.
                if (categoryHierarchy.length != 2) {
                    LogUtils.logError(MediaSearchHelper.TAG, "Could not build a playing queue for this mediaId: ", mediaId);
                } else {
                    String categoryType = categoryHierarchy[0];
                    String categoryValue = categoryHierarchy[1];
                    List<MediaMetadataCompat> tracks = new ArrayList<>();
                    // Only genre and search categories look anything up. Any other type keeps the
                    // empty list, so the null branch below runs only when a library lookup returns
                    // null.
                    if (categoryType.equals("__BY_GENRE__")) {
                        tracks = library.getMusicsByGenre(categoryValue);
                    } else if (categoryType.equals("__BY_SEARCH__")) {
                        tracks = library.queryByTitle(categoryValue);
                    }

                    if (tracks == null) {
                        LogUtils.logError(MediaSearchHelper.TAG, "Unrecognized category type: ", categoryType, " for media ", mediaId);
                    } else {
                        // The requested track is rebuilt from the repository, stored in the
                        // library and appended when the category lookup missed it.
                        MediaMetadataCompat track = MediaCatalog.buildMetadata(
                                TuneFactory.fromHymn(Repository.getHymnById(MetadataUtils.extractMusicId(mediaId))));
                        library.updateMusic(track);
                        if (tracks.stream().noneMatch(t -> track.getDescription().mMediaId.equals(t.getDescription().mMediaId))) {
                            tracks.add(track);
                        }
                        // The category type and value are passed so the queue items carry the same
                        // hierarchy as the requested id.
                        list = MediaSearchHelper.toQueueItems(tracks, categoryHierarchy[0], categoryHierarchy[1]);
                    }
                }
                // The requested mediaId is passed along with the list, which is null when the
                // hierarchy was invalid or the lookup returned null.
                queue.setCurrentQueue(queueTitle, list, mediaId);
            }

            queue.updateMetadata();
            // Both paths, reusing the queue or building a new one, end by refreshing metadata and
            // playing the current item.
            PlaybackManager.this.playCurrent();
        }

        @Override
        public void c() {
            // Moves forward one item; when that is not possible, playback stops and the "Cannot
            // skip" message is published as an error.
            if (PlaybackManager.this.queue.skipQueuePosition(1)) {
                PlaybackManager.this.playCurrent();
            } else {
                // If skipping was not possible, we stop and release the resources:
                PlaybackManager.this.stopPlayback("Cannot skip");
            }

            // Metadata is refreshed after either outcome, so clients see the item the queue now
            // points to.
            PlaybackManager.this.queue.updateMetadata();
        }

        @Override
        public void d() {
            // Same as skipping forward but one item back.
            if (PlaybackManager.this.queue.skipQueuePosition(-1)) {
                PlaybackManager.this.playCurrent();
            } else {
                // If skipping was not possible, we stop and release the resources:
                PlaybackManager.this.stopPlayback("Cannot skip");
            }

            PlaybackManager.this.queue.updateMetadata();
        }

        @Override
        public void e() {
            ((LocalPlayback) PlaybackManager.this.playback).getState();
            // A requested stop is no finished tune: the clients' repeat logic lets it pass.
            BasePlaybackController.pendingPosition = 1L;
            // Releases the player and publishes STOPPED, because the message is null.
            PlaybackManager.this.stopPlayback(null);
        }

        @Override
        public void c(final String query, final Bundle extras) {
            ((LocalPlayback) PlaybackManager.this.playback).updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING);
            // Load the library generation.
            PlaybackManager.this.musicProvider.retrieveMediaAsync(catalogLoaded -> {
                if (!catalogLoaded) {
                    // A failed load publishes "Could not load catalog" as an error; the search
                    // below still runs against what the library holds.
                    PlaybackManager.this.updatePlaybackState("Could not load catalog");
                }

                List<MediaSessionCompat.QueueItem> list = MediaSearchHelper.getSearchResults(
                        query,
                        extras,
                        queue.musicProvider);

                // The queue is replaced with the results even when they are null or empty.
                queue.setCurrentQueue("Search results", list, null);
                queue.updateMetadata();

                if (list != null && !list.isEmpty()) {
                    PlaybackManager.this.playCurrent();
                    PlaybackManager.this.queue.updateMetadata();
                } else {
                    // With no results, nothing is played and the message is published as an error
                    // state.
                    PlaybackManager.this.updatePlaybackState("Could not find music");
                }
            });
        }

        /**
         * Handle custom control actions from the MediaController.
         *
         * @param action The custom action.
         * @param extras Optional extras specified by the sender.
         */
        @Override
        public void a(final String action, final Bundle extras) {
            // This action toggles the flag, unlike the notification's in and out commands below.
            if ("com.ellalor.audio.THUMBS_UP".equals(action)) {

                LogUtils.logInfo(TAG, "onCustomAction: favorite for current track");
                MediaSessionCompat.QueueItem item = PlaybackManager.this.queue.getCurrentMusic();

                if (item != null) {
                    String mediaID = item.l.l;

                    if (mediaID != null) {
                        String hymnID = MetadataUtils.extractMusicId(mediaID);

                        // toggle favorite
                        MediaLibrary musicProvider = PlaybackManager.this.musicProvider;
                        // Writes the opposite of the stored favourite flag for the current hymn.
                        musicProvider.setFavorite(
                                hymnID,
                                !musicProvider.isFavorite(hymnID));
                    }
                }

                // playback state needs to be updated because the "Favorite" icon on the
                // custom action will change to reflect the new favorite state.
                PlaybackManager.this.updatePlaybackState(null);
            } else if ("com.ellalor.audio.CMD_FAV_IN".equals(action)
                    || "com.ellalor.audio.CMD_FAV_OUT".equals(action)) {
                // The notification's favourite buttons set the flag (in or out) rather than
                // toggle it; the metadata is sent again so the notification shows the new flag.
                MediaSessionCompat.QueueItem item = PlaybackManager.this.queue.getCurrentMusic();
                // CMD_FAV_IN stores true and CMD_FAV_OUT stores false, so repeating a command
                // leaves the flag unchanged.
                if (item != null && item.l.l != null) {
                    PlaybackManager.this.musicProvider.setFavorite(MetadataUtils.extractMusicId(item.l.l),
                            "com.ellalor.audio.CMD_FAV_IN".equals(action));
                }
                PlaybackManager.this.queue.updateMetadata();
                PlaybackManager.this.updatePlaybackState(null);
            } else {
                // Unknown actions are only logged; no state is published.
                LogUtils.logError(TAG, "Unsupported action: ", action);
            }
        }

        /**
         * Moves the queue to the given MediaSession Queue item.
         */
        @Override
        public void b(final long queueId) {
            PlaybackQueue queue = PlaybackManager.this.queue;

            // Looks up the position of the given queue id in the playing queue.
            int index = MediaSearchHelper.indexOfQueueId(queue.playingQueue, queueId);
            queue.setCurrentQueueIndex(index);
            // Only the queue position and metadata change. Playback is not started here, so the
            // player keeps its item until playCurrent runs.
            PlaybackManager.this.queue.updateMetadata();
        }
    }
}
