package app.util;

import com.ellalor.support.recyclerview.items.FavoriteItem;
import com.media.audio.tunes.factory.TuneFactory;

import app.library.Tune;

/**
 * Media ids of the browse tree and the queue: "category/value|musicId". The part before '|' is the
 * hierarchy (categories joined by '/'), the part after it the music id, which is the hymn id. A
 * plain music id has no hierarchy.
 */
public class MetadataUtils {

    public static final String CATEGORY_SEPARATOR = "/";
    public static final String LEAF_SEPARATOR = "|";

    /**
     * The media id of a music id under the given categories. For example ("12", "__BY_GENRE__",
     * "en") gives "__BY_GENRE__/en|12", and (null, "__BY_GENRE__", "en") the category node
     * "__BY_GENRE__/en".
     */
    public static String firstNonEmpty(String musicId, String... categories) {
        StringBuilder mediaId = new StringBuilder();
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                if (i > 0) {
                    mediaId.append(CATEGORY_SEPARATOR);
                }
                mediaId.append(categories[i]);
            }
        }
        if (musicId != null) {
            mediaId.append(LEAF_SEPARATOR).append(musicId);
        }
        return mediaId.toString();
    }

    /**
     * The music id at the end of a media id: "__BY_GENRE__/en|12" gives "12", a plain "12" stays
     * "12", and null gives null.
     */
    public static String extractMusicId(String mediaId) {
        if (mediaId == null) {
            return null;
        }
        int leaf = mediaId.indexOf(LEAF_SEPARATOR);
        return leaf >= 0 ? mediaId.substring(leaf + 1) : mediaId;
    }

    /**
     * The categories of a media id: "__BY_GENRE__/en|12" gives ["__BY_GENRE__", "en"]. A plain
     * music id gives a single entry.
     */
    public static String[] getHierarchy(String mediaId) {
        int leaf = mediaId.indexOf(LEAF_SEPARATOR);
        String hierarchy = leaf >= 0 ? mediaId.substring(0, leaf) : mediaId;
        return hierarchy.split(CATEGORY_SEPARATOR);
    }

    /**
     * The tune of a favorite: its hymn, book and tune file. A favorite is always liked.
     */
    public static Tune toMediaItem(FavoriteItem item) {
        Tune tune = new Tune();
        tune.hymnId = item.getHymnalId();
        tune.number = item.getNumber();
        tune.title = item.getTitle();
        tune.artist = item.getAuthor();
        tune.source = item.getTuneSource();
        tune.liked = true;
        tune.position = TuneFactory.positionOf(item.getNumber());
        tune.repeatStatus = item.repeatStatus;

        Tune.Metadata metadata = new Tune.Metadata();
        metadata.bookLanguage = item.getLanguage();
        metadata.bookCoverId = item.getBookCoverId();
        metadata.bookTitle = item.getBookTitle();
        metadata.bookShortTitle = item.getBookShortTitle();
        tune.metadata = metadata;
        return tune;
    }
}
