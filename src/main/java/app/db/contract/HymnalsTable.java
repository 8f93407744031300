/*
 * Defines the hymnals table. fh_hymnal_id in favorites_hymnals refers to its _id, and
 * hymnal_cover_id links each hymn to a book's cover id. The hymn number is stored as TEXT, so
 * ordering by it is textual; for example, "10" sorts before "9".
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the hymnals table
 */
public class HymnalsTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(
			authorityUri, "hymnals");
	public static final Uri CONTENT_URI = contentUri;

	public static String createTable() {
		return "CREATE TABLE hymnals ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "hymnal_title TEXT NOT NULL, "
				+ "hymnal_ascii_title TEXT NOT NULL, "
				+ "hymnal_number TEXT NOT NULL, "
				+ "hymnal_author TEXT, "
				+ "hymnal_release_date TEXT, "
				+ "hymnal_cover_id TEXT NOT NULL, "
				+ "hymnal_theme_id INTEGER NOT NULL, "
				+ "hymnal_subtheme_id INTEGER NOT NULL"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS hymnals";
	}

}
