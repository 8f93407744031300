package app.media;

import android.media.MediaMetadata;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.library.Tune;
import app.library.model.RepeatMode;

/**
 * Turns the app's tunes into the media metadata that the library, the queue and the session use.
 */
public class MediaCatalog {

    /**
     * The media id is the plain hymn id. The genre is the book language and the album the book
     * title. The extra keys read back by PlaybackManager are "__SOURCE__" (the tune file),
     * "__POSITION__", "__FAVORITE__" ("true"/"false"), "__REPEAT_STATUS__" (a RepeatMode name,
     * NONE when the tune has none) and "__ALBUM_SHORT__". The duration is set only when known,
     * and the book cover, when there is one, is the display icon.
     */
    public static MediaMetadataCompat buildMetadata(Tune tune) {
        Bundle bundle = new Bundle();
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, tune.hymnId);
        bundle.putString(MediaMetadataCompat.METADATA_KEY_TITLE, tune.title);
        bundle.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, tune.artist);
        if (tune.metadata != null) {
            bundle.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, tune.metadata.bookTitle);
            bundle.putString(MediaMetadataCompat.METADATA_KEY_GENRE, tune.metadata.bookLanguage);
            bundle.putString("__ALBUM_SHORT__", tune.metadata.bookShortTitle);
        }
        if (tune.duration > 0) {
            TimeUnit unit = tune.durationUnit == null ? TimeUnit.MILLISECONDS : tune.durationUnit;
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, unit.toMillis(tune.duration));
        }
        bundle.putString("__SOURCE__", tune.source);
        bundle.putString("__POSITION__", String.valueOf(tune.position));
        bundle.putString("__FAVORITE__", String.valueOf(tune.liked));
        bundle.putString("__REPEAT_STATUS__",
                (tune.repeatStatus == null ? RepeatMode.NONE : tune.repeatStatus).name());

        String coverArt = tune.getCoverArt();
        if (coverArt != null) {
            bundle.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI,
                    Uri.fromFile(new File(coverArt)).toString());
        }
        return new MediaMetadataCompat(bundle);
    }
}
