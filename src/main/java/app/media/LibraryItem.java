package app.media;

import android.support.v4.media.MediaMetadataCompat;

/**
 * An entry of the media library: the metadata of one tune.
 */
public class LibraryItem {

    public MediaMetadataCompat metadata;

    public LibraryItem(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }
}
