/*
 * Defines the themes table. Each row is tied to a book through theme_book_cover_id, the key
 * BookDao uses when it deletes and reinserts a book's themes.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the Themes table
 */
public class ThemesTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(
			authorityUri, "themes");

	public static String createTable() {
		return "CREATE TABLE themes ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "theme_label TEXT, "
				+ "theme_page_range TEXT, "
				+ "theme_book_cover_id TEXT NOT NULL"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS themes";
	}

}
