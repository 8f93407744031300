package app.media;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.ellalor.R;
import com.ellalor.model.Book;
import com.ellalor.model.Hymn;
import com.media.audio.tunes.factory.TuneFactory;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import app.data.Repository;
import app.library.model.ActivationState;
import app.support.LogUtils;
import app.util.MetadataUtils;

/**
 * The tunes that the media session can play and browsing clients can list: every hymn with a tune
 * file in the activated books, keyed by hymn id. The catalogue is read from the database once, on
 * a background thread. Favorites are those of the database.
 */
public class MediaLibrary {

    public static final String TAG = LogUtils.buildTag(MediaLibrary.class.getSimpleName());

    public enum State {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * Told, on the main thread, whether the catalogue is loaded.
     */
    public interface Callback {
        void onMusicCatalogReady(boolean success);
    }

    public volatile State state = State.NON_INITIALIZED;

    public final Map<String, LibraryItem> itemsById = new ConcurrentHashMap<>();

    /**
     * The service only clears its listener; a load tells the callback given to retrieveMediaAsync.
     */
    public void setListener(Callback listener) {
    }

    /**
     * Loads the catalogue unless it is loaded, then tells the callback (may be null).
     */
    public void retrieveMediaAsync(final Callback callback) {
        if (state == State.INITIALIZED) {
            if (callback != null) {
                callback.onMusicCatalogReady(true);
            }
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            retrieveMedia();
            mainHandler.post(() -> {
                boolean success = state == State.INITIALIZED;
                if (callback != null) {
                    callback.onMusicCatalogReady(success);
                }
            });
        }, TAG).start();
    }

    /**
     * A failed load leaves the state NON_INITIALIZED, so a later call tries again.
     */
    private synchronized void retrieveMedia() {
        if (state != State.NON_INITIALIZED) {
            return;
        }
        state = State.INITIALIZING;
        try {
            for (Book book : Repository.getBooksByStatus(ActivationState.ACTIVATED)) {
                if (!Boolean.TRUE.equals(book.hasTunes())) {
                    continue;
                }
                List<Hymn> hymns = Repository.findHymns(
                        new AbstractMap.SimpleEntry<>("hymnal_cover_id", book.getCoverId()));
                for (Hymn hymn : hymns) {
                    if (hymn.hasAudio()) {
                        updateMusic(MediaCatalog.buildMetadata(TuneFactory.fromHymn(hymn)));
                    }
                }
            }
            state = State.INITIALIZED;
        } catch (RuntimeException e) {
            LogUtils.log(TAG, Log.ERROR, e, "Could not load the media catalogue");
            state = State.NON_INITIALIZED;
        }
    }

    /**
     * The metadata of a hymn id, or null.
     */
    public MediaMetadataCompat getMusic(String musicId) {
        LibraryItem item = musicId == null ? null : itemsById.get(musicId);
        return item == null ? null : item.metadata;
    }

    /**
     * Adds the tune, or replaces the one with the same media id.
     */
    public void updateMusic(MediaMetadataCompat metadata) {
        itemsById.put(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                new LibraryItem(metadata));
    }

    /**
     * The tunes of a genre (a book language), as a new list in book and number order. The
     * catalogue is loaded first when it is not yet; the list is empty if that fails.
     */
    public List<MediaMetadataCompat> getMusicsByGenre(String genre) {
        List<MediaMetadataCompat> tracks = new ArrayList<>();
        if (state != State.INITIALIZED) {
            retrieveMedia();
        }
        if (state != State.INITIALIZED) {
            return tracks;
        }
        for (LibraryItem item : itemsById.values()) {
            if (genre != null && genre.equals(item.metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE))) {
                tracks.add(item.metadata);
            }
        }
        Collections.sort(tracks, BOOK_ORDER);
        return tracks;
    }

    /** By book title, then by position in the book. */
    private static final Comparator<MediaMetadataCompat> BOOK_ORDER = (a, b) -> {
        String albumA = String.valueOf(a.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        String albumB = String.valueOf(b.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        int byAlbum = albumA.compareTo(albumB);
        return byAlbum != 0 ? byAlbum : Integer.compare(
                TuneFactory.positionOf(a.getString("__POSITION__")),
                TuneFactory.positionOf(b.getString("__POSITION__")));
    };

    /**
     * Tunes whose title contains the query.
     */
    public List<MediaMetadataCompat> queryByTitle(String title) {
        return query(MediaMetadataCompat.METADATA_KEY_TITLE, title);
    }

    public List<MediaMetadataCompat> queryByGenre(String genre) {
        return query(MediaMetadataCompat.METADATA_KEY_GENRE, genre);
    }

    /**
     * Tunes whose text under the key contains the value, ignoring case; a new list, never null.
     * The catalogue is loaded first when it is not yet.
     */
    public List<MediaMetadataCompat> query(String metadataKey, String value) {
        List<MediaMetadataCompat> tracks = new ArrayList<>();
        if (state != State.INITIALIZED) {
            retrieveMedia();
        }
        if (state != State.INITIALIZED || value == null) {
            return tracks;
        }
        String wanted = value.toLowerCase();
        for (LibraryItem item : itemsById.values()) {
            String text = item.metadata.getString(metadataKey);
            if (text != null && text.toLowerCase().contains(wanted)) {
                tracks.add(item.metadata);
            }
        }
        return tracks;
    }

    /**
     * True when the hymn belongs to a favorite list.
     */
    public boolean isFavorite(String musicId) {
        Hymn hymn = Repository.getHymnById(musicId);
        return hymn != null && hymn.getFavorites() != null && !hymn.getFavorites().isEmpty();
    }

    /**
     * Adds the hymn to, or removes it from, the favorites of its language, and refreshes its
     * library entry.
     */
    public void setFavorite(String musicId, boolean favorite) {
        Hymn hymn = Repository.getHymnById(musicId);
        if (hymn == null) {
            return;
        }
        if (favorite) {
            Repository.addFavorite(hymn);
        } else {
            Repository.removeFavorite(hymn);
        }
        if (itemsById.containsKey(musicId)) {
            updateMusic(MediaCatalog.buildMetadata(TuneFactory.fromHymn(hymn)));
        }
    }

    /**
     * The browse tree: the root "__ROOT__" holds the library node "__BY_GENRE__", which holds one
     * node per genre ("__BY_GENRE__/en"), which holds that genre's playable tunes
     * ("__BY_GENRE__/en|12"). Any other id has no children.
     */
    public List<MediaBrowserCompat.MediaItem> getChildren(String mediaId, Resources resources) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        if ("__ROOT__".equals(mediaId)) {
            items.add(browsable("__BY_GENRE__", resources.getString(R.string.sh_drawer_library_title)));
        } else if ("__BY_GENRE__".equals(mediaId)) {
            TreeSet<String> genres = new TreeSet<>();
            for (LibraryItem item : itemsById.values()) {
                String genre = item.metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE);
                if (genre != null) {
                    genres.add(genre);
                }
            }
            for (String genre : genres) {
                items.add(browsable(MetadataUtils.firstNonEmpty(null, "__BY_GENRE__", genre), genre));
            }
        } else if (mediaId.startsWith("__BY_GENRE__" + MetadataUtils.CATEGORY_SEPARATOR)
                && !mediaId.contains(MetadataUtils.LEAF_SEPARATOR)) {
            String genre = MetadataUtils.getHierarchy(mediaId)[1];
            for (MediaMetadataCompat track : getMusicsByGenre(genre)) {
                Bundle bundle = new Bundle(track.mBundle);
                bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, MetadataUtils.firstNonEmpty(
                        track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), "__BY_GENRE__", genre));
                items.add(new MediaBrowserCompat.MediaItem(new MediaMetadataCompat(bundle).getDescription(),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
        } else {
            LogUtils.logWarning(TAG, "Skipping unmatched mediaId: ", mediaId);
        }
        return items;
    }

    private static MediaBrowserCompat.MediaItem browsable(String mediaId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        bundle.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        return new MediaBrowserCompat.MediaItem(new MediaMetadataCompat(bundle).getDescription(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }
}
