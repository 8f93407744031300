/*
 * Defines the song_lists table. sl_name is UNIQUE, so inserting a second list with an existing
 * name fails, and sl_date is a required BIGINT.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the song_lists table
 */
public class SongListsTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(authorityUri, "song_lists");
	public static final Uri CONTENT_URI = contentUri;

	public static String createTable() {
		return "CREATE TABLE song_lists ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "sl_name TEXT UNIQUE NOT NULL, "
				+ "sl_date BIGINT NOT NULL"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS song_lists";
	}

}
