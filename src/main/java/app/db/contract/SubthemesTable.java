/*
 * Defines the subthemes table. Each subtheme row must name a book cover id and a theme id; its
 * label and page range may be null.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the Subthemes table
 */
public class SubthemesTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(
			authorityUri, "subthemes");
	public static final Uri CONTENT_URI = contentUri;

	public static String createTable() {
		return "CREATE TABLE subthemes ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "subtheme_label TEXT, "
				+ "subtheme_page_range TEXT, "
				+ "subtheme_book_cover_id TEXT NOT NULL, "
				+ "subtheme_theme_id INTEGER NOT NULL"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS subthemes";
	}

}
