/*
 * Defines the content URI and the create and drop SQL for the song_list_entries table. Every
 * column other than _id is NOT NULL, so each insert must supply all of them. e_date is BIGINT,
 * whereas the favorites tables keep their dates as TEXT.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the song_list_entries table
 */
public class SongListEntriesTable extends ProviderContract {

	public static final Uri contentUri = Strings
			.appendPath(authorityUri, "song_list_entries");
	public static final Uri CONTENT_URI = contentUri;

	public static String createTable() {
		return "CREATE TABLE song_list_entries ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "e_sid TEXT NOT NULL, "
				+ "e_h_id TEXT NOT NULL, "
				+ "e_h_title TEXT NOT NULL, "
				+ "e_h_number TEXT NOT NULL, "
				+ "e_b_title TEXT NOT NULL, "
				+ "e_b_color TEXT NOT NULL, "
				+ "e_b_cover TEXT NOT NULL, "
				+ "e_date BIGINT NOT NULL"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS song_list_entries";
	}

}
