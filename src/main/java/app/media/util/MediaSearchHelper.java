/*
 * Turns a media search query, with optional focus extras, into a playing queue drawn from a
 * MediaLibrary. getSearchResults picks a lookup by title, genre, artist or album from the focus
 * extra. When that lookup finds nothing, it falls back to title and then genre matching on the raw
 * query, and it answers an empty query with up to ten random items. toQueueItems converts metadata
 * into QueueItems whose queue IDs are numbered from zero in result order. indexOfQueueId and
 * indexOfMediaId search such a queue by position, and isValidIndex bounds-checks positions into
 * it.
 */
package app.media.util;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.LibraryItem;
import app.media.MediaLibrary;
import app.util.MetadataUtils;
import app.support.LogUtils;

public class MediaSearchHelper {

    public static final String TAG = LogUtils.buildTag(MediaSearchHelper.class.getSimpleName());

    /**
     * Returns a list of query results from the library based on the given query
     */
    public static List<QueueItem> getSearchResults(String query, Bundle extras, MediaLibrary library) {
        Iterable<MediaMetadataCompat> results;

        boolean byTitle = false;
        boolean byGenre = false;
        boolean byArtist = false;
        boolean byAlbum = false;
        boolean byAny = false;
        boolean unfoc = false;

        String titleQuery = null;
        String album = null;
        String genre = null;
        String artist = null;

        // A null or empty query takes the unfocused path, which ignores the extras and returns a
        // random queue.
        if (TextUtils.isEmpty(query)) {
            unfoc = true;
        } else {

            byAny = true;
            if (extras != null) {

                String focus = extras.getString(MediaStore.EXTRA_MEDIA_FOCUS);
                // With extras present, byAny is cleared, and only an unrecognized focus, including
                // a missing one, sets it again.
                byAny = false;
                if (TextUtils.equals(focus, MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE)) {
                    // For a Genre focus, the genre comes from the extras, falling back to the query.
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
                    byGenre = true;
                    if (TextUtils.isEmpty(genre)) {
                        // A missing or empty genre extra falls back to the raw query text.
                        genre = query;
                    }
                } else if (TextUtils.equals(focus, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)) {
                    // For an Artist focus, take the genre and artist from the extras.
                    byArtist = true;
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
                    artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
                } else if (TextUtils.equals(focus, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE)) {
                    // For an Album focus, take the album, genre and artist from the extras.
                    byAlbum = true;
                    album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
                    artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
                } else if (TextUtils.equals(focus, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE)) {
                    // For a Song focus...
                    byTitle = true;
                    titleQuery = extras.getString(MediaStore.EXTRA_MEDIA_TITLE);
                    album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
                    genre = extras.getString(MediaStore.EXTRA_MEDIA_GENRE);
                    artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
                } else {
                    // otherwise we have a non-specific media focus, so we treat it
                    // as a "by anything" query.
                    byAny = true;
                }
            }
        }

        if (unfoc) {
            return getRandomQueue(library);
        } else {
            if (byTitle) {
                results = library.queryByTitle(titleQuery);
            } else if (byGenre) {
                results = library.queryByGenre(genre);
            } else if (byArtist) {
                results = library.query(
                        MediaMetadata.METADATA_KEY_ARTIST,
                        artist);
            } else if (byAlbum) {
                results = library.query(
                        MediaMetadata.METADATA_KEY_ALBUM,
                        album);
            } else {
                results = null;
            }
            // The generic search runs for a non-specific focus, when no focused lookup ran, or
            // when the lookup found nothing; for example, an album focus whose album matches
            // nothing searches titles by the raw query and, failing that, genres.
            if (byAny || results == null || !results.iterator().hasNext()) {
                // if there were no results using a focus, just do a generic search
                results = library.query(
                        MediaMetadata.METADATA_KEY_TITLE, query);
                // if still nothing:
                if (!results.iterator().hasNext()) {
                    results = library.query(
                            MediaMetadata.METADATA_KEY_GENRE, query);
                }
            }
        }

        // Each item's own media ID is passed with the search marker and the query to
        // MetadataUtils.firstNonEmpty to pick the media ID of its queue entry.
        return toQueueItems(results, "__BY_SEARCH__", query);
    }

    /**
     * Linear scan returning the position of the first item whose media ID equals mediaId, or -1;
     * mediaId must be non-null since equals is called on it.
     */
    public static int indexOfMediaId(Iterable<QueueItem> queue, String mediaId) {
        int position = 0;
        for (QueueItem item : queue) {
            if (mediaId.equals(item.mDescription.mMediaId)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Matches on queue ID rather than media ID; for a list built by toQueueItems the IDs equal
     * positions, so an in-range queueId comes back unchanged.
     */
    public static int indexOfQueueId(Iterable<QueueItem> queue, long queueId) {
        int position = 0;
        for (QueueItem item : queue) {
            if (queueId == item.mId) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public static List<QueueItem> toQueueItems(Iterable<MediaMetadataCompat> items, String... keys) {
        List<QueueItem> result = new ArrayList<>();
        int id = 0;
        for (MediaMetadataCompat t : items) {
            String mediaId = MetadataUtils.firstNonEmpty(t.getDescription().mMediaId, keys);
            // Works on a copy of the metadata bundle, so adding the media ID leaves the source
            // item's bundle unchanged.
            Bundle bundle = new Bundle(t.mBundle);
            MediaSessionCompat.a(bundle);
            // The media ID is written as a CharSequence only when the key-type check passes;
            // otherwise the whole conversion ends with IllegalArgumentException.
            if (MediaMetadataCompat.METADATA_KEYS_TYPE.a(MediaMetadata.METADATA_KEY_MEDIA_ID) < 0
                    || MediaMetadataCompat.METADATA_KEYS_TYPE.getOrDefault(MediaMetadata.METADATA_KEY_MEDIA_ID, null) == 1) {
                bundle.putCharSequence(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId);
            } else {
                throw new IllegalArgumentException("The "
                        + MediaMetadata.METADATA_KEY_MEDIA_ID + " key cannot be used to put a String");
            }
            MediaMetadataCompat metadata = new MediaMetadataCompat(bundle);
            // Queue IDs are the running position from 0, so they restart at 0 for every list built
            // here.
            QueueItem newItem = new QueueItem(null, metadata.getDescription(), id);
            result.add(newItem);
            id++;
        }
        return result;
    }

    public static List<QueueItem> getRandomQueue(MediaLibrary library) {
        ArrayList<MediaMetadataCompat> result = new ArrayList<>(10);
        Iterable<MediaMetadataCompat> shuffled = Collections.emptyList();
        // Before the library reaches INITIALIZED the shuffle is skipped and the returned queue is
        // empty.
        if (library.state == MediaLibrary.State.INITIALIZED) {
            ArrayList<MediaMetadataCompat> all = new ArrayList<>(library.itemsById.size());
            for (LibraryItem libraryItem : library.itemsById.values()) {
                all.add(libraryItem.metadata);
            }
            // Shuffling a copy leaves the library's own collection in its order.
            Collections.shuffle(all);
            shuffled = all;
        }

        for (MediaMetadataCompat item : shuffled) {
            // Caps the queue at ten: a 25-item library gives 10 items, a 4-item one gives all 4.
            if (result.size() == 10) {
                break;
            }
            result.add(item);
        }
        result.size();
        return toQueueItems(result, "__BY_SEARCH__", "random");
    }

    /**
     * False for a null queue or an index outside 0..size-1; with three items, 0 to 2 pass and 3
     * fails.
     */
    public static boolean isValidIndex(int index, List<QueueItem> mPlayingQueue) {
        return !(mPlayingQueue == null || index < 0 || index >= mPlayingQueue.size());
    }

}
