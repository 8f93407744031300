/*
 * Both favorite_title and favorite_language are UNIQUE. The table therefore holds at most one
 * favorite per language and one per title, and an insert that repeats either value fails.
 */
package app.db.contract;

import android.net.Uri;

import common.text.Strings;

/**
 * Schema for the favorites table
 */
public class FavoritesTable extends ProviderContract {

	public static final Uri contentUri = Strings.appendPath(
			authorityUri, "favorites");

	public static String createTable() {
		return "CREATE TABLE favorites ("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "favorite_title TEXT NOT NULL UNIQUE, "
				+ "favorite_language TEXT NOT NULL UNIQUE, "
				+ "favorite_create_date TEXT"
				+ ")";
	}

	public static String dropTable() {
		return "DROP TABLE IF EXISTS favorites";
	}

}
