/*
 * Defines the favorites_hymnals link table. Each row pairs a favorite _id with a hymn _id and
 * copies that hymn's book cover id, language and colours at insert time. No uniqueness constraint
 * exists, so duplicate pairs are kept out only by FavoriteDao.addHymn.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the favorites hymnals table
 */
public class FavoritesHymnalsTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(
			authorityUri, "favorites_hymnals");
	public static final Uri CONTENT_URI = contentUri;
	/**
	 * This matches the table name written literally in FavoriteDao.deleteBookHymnals.
	 */
	public static final String TABLE_NAME = "favorites_hymnals";

	public static String createTable() {
		return "CREATE TABLE favorites_hymnals ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "fh_favorite_id INTEGER NOT NULL, "
				+ "fh_hymnal_id INTEGER NOT NULL, "
				+ "fh_book_cover_id TEXT NOT NULL, "
				+ "fh_language TEXT NOT NULL, "
				+ "fh_book_toolbar_color TEXT, "
				+ "fh_book_statusbar_color TEXT, "
				+ "fh_record_date TEXT"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS favorites_hymnals";
	}

}
