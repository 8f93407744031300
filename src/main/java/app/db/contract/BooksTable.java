/*
 * Defines the books table's content URI under the provider authority, plus its create and drop
 * SQL. The column names are the keys BookDao writes in toContentValues and reads in query. Only
 * title, short title and language are NOT NULL, so an insert lacking any of them fails. book_page
 * is the only INTEGER column besides _id.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the books table
 */
public class BooksTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(authorityUri, "books");

	public static String createTable() {
		return "CREATE TABLE books ("
			+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
			+ "book_cover_id TEXT, "
			+ "book_title TEXT NOT NULL, "
			+ "book_short_title TEXT NOT NULL, "
            + "book_language TEXT NOT NULL, "
            + "book_description TEXT, "
            + "book_details TEXT, "
            + "book_date TEXT, "
            + "book_lyrics_format TEXT, "
            + "book_tunes_format TEXT, "
            + "book_tunes_status TEXT, "
            + "book_tunes_repeat_mode TEXT, "
            + "book_status TEXT, "
            + "book_toolbar_color TEXT, "
            + "book_statusbar_color TEXT, "
            + "book_page INTEGER, "
            + "book_type TEXT, "
            + "book_path TEXT"
			+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS books";
	}

}
