package common.provider;

import android.net.Uri;

import app.db.contract.RecentsHymnalsTable;

/**
 * Helpers for the books rows of the content provider.
 */
public class MetadataUtils {

    /**
     * Every books column that BookDao.query reads.
     */
    public static String[] getProjection() {
        return new String[] {
            "_id", "book_cover_id", "book_title", "book_short_title", "book_language",
            "book_description", "book_details", "book_date", "book_lyrics_format",
            "book_tunes_format", "book_tunes_status", "book_tunes_repeat_mode", "book_status",
            "book_toolbar_color", "book_statusbar_color", "book_page", "book_type", "book_path"
        };
    }

    /**
     * The row id of an item URI such as content://com.ellalor.provider/books/12.
     */
    public static String getIdFromUri(Uri uri) {
        return RecentsHymnalsTable.Utils.getPathId(uri);
    }

    public static String getRecordId(Uri uri) {
        return getIdFromUri(uri);
    }

}
