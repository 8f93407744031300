// Stand-in for android.support.v4.media.MediaMetadataCompat (media), as called by the app: the
// metadata is a Bundle keyed like the framework android.media.MediaMetadata. mBundle and l are
// that bundle under its field name and its shrunk name; a(String) is getString(String).
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;

public final class MediaMetadataCompat {

    public static final String METADATA_KEY_MEDIA_ID = MediaMetadata.METADATA_KEY_MEDIA_ID;
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_GENRE = MediaMetadata.METADATA_KEY_GENRE;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;

    /** The value type of each known key: 0 for a long, 1 for text. */
    public static final KeyTypes METADATA_KEYS_TYPE = new KeyTypes();

    static {
        METADATA_KEYS_TYPE.put(METADATA_KEY_MEDIA_ID, 1);
        METADATA_KEYS_TYPE.put(METADATA_KEY_TITLE, 1);
        METADATA_KEYS_TYPE.put(METADATA_KEY_ARTIST, 1);
        METADATA_KEYS_TYPE.put(METADATA_KEY_ALBUM, 1);
        METADATA_KEYS_TYPE.put(METADATA_KEY_GENRE, 1);
        METADATA_KEYS_TYPE.put(METADATA_KEY_DURATION, 0);
        METADATA_KEYS_TYPE.put(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, 1);
        METADATA_KEYS_TYPE.put(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, 1);
        METADATA_KEYS_TYPE.put(MediaMetadata.METADATA_KEY_ART_URI, 1);
    }

    public final Bundle mBundle;
    public final Bundle l;

    private MediaDescriptionCompat description;

    /** Keeps a copy of the given bundle. */
    public MediaMetadataCompat(Bundle bundle) {
        mBundle = new Bundle(bundle);
        l = mBundle;
    }

    /** The text stored under the key, or null. */
    public String getString(String key) {
        CharSequence text = mBundle.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    public String a(String key) {
        return getString(key);
    }

    /**
     * Media id, title (subtitle: artist, description: album) and the first icon URI among the
     * display icon, album art and art URIs.
     */
    public MediaDescriptionCompat getDescription() {
        if (description == null) {
            String icon = getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);
            if (icon == null) {
                icon = getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
            }
            if (icon == null) {
                icon = getString(MediaMetadata.METADATA_KEY_ART_URI);
            }
            description = new MediaDescriptionCompat(new MediaDescription.Builder()
                    .setMediaId(getString(METADATA_KEY_MEDIA_ID))
                    .setTitle(mBundle.getCharSequence(METADATA_KEY_TITLE))
                    .setSubtitle(mBundle.getCharSequence(METADATA_KEY_ARTIST))
                    .setDescription(mBundle.getCharSequence(METADATA_KEY_ALBUM))
                    .setIconUri(icon == null ? null : Uri.parse(icon))
                    .build());
        }
        return description;
    }

    /** Key to value type, in insertion order; a(key) is the key's index, or -1. */
    public static final class KeyTypes extends LinkedHashMap<String, Integer> {
        public int a(String key) {
            int index = 0;
            for (String k : keySet()) {
                if (k.equals(key)) {
                    return index;
                }
                index++;
            }
            return -1;
        }
    }
}
