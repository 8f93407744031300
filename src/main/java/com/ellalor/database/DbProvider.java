/*
 * Exposes the app's SQLite tables (books, themes, subthemes, hymnals, favorites,
 * favorites_hymnals, recents_hymnals, song_lists, song_list_entries) to other components as an
 * Android ContentProvider under the com.ellalor.provider authority. Every operation first runs the
 * incoming URI through the shared static uriMatcher to get an integer code, then switches on that
 * code to pick a table name. A bare table URI acts on the whole table with the caller's selection,
 * while a table/segment URI adds an _id filter taken from the second path segment. All methods
 * share the dbHelper created in onCreate, which delete on the authority URI closes, replaces and
 * uses to delete the database file.
 */
package com.ellalor.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.core.text.util.Strings;
import app.data.DatabaseHelper;
import app.db.contract.BooksTable;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.FavoritesTable;
import app.db.contract.HymnalsTable;
import app.db.contract.ProviderContract;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListEntriesTable;
import app.db.contract.SongListsTable;
import app.db.contract.SubthemesTable;
import app.db.contract.ThemesTable;
import app.support.AppUtils;

public class DbProvider extends ContentProvider {

	/**
	 * Match codes: the hundreds digit picks the table and the last digit picks the shape, 0 for
	 * the whole table and 1 for one row addressed by the path segment after the table name.
	 */
	private static final int BOOKS = 100;
	private static final int BOOK_ID = 101;
	private static final int SUBTHEMES = 200;
	private static final int SUBTHEME_ID = 201;
	private static final int THEMES = 300;
	private static final int THEME_ID = 301;
	private static final int HYMNALS = 400;
	private static final int HYMNAL_ID = 401;
	private static final int FAVORITES = 500;
	private static final int FAVORITE_ID = 501;
	private static final int FAVORITES_HYMNALS = 600;
	private static final int FAVORITES_HYMNAL_ID = 601;
	private static final int RECENTS_HYMNALS = 700;
	private static final int RECENTS_HYMNAL_ID = 701;
	private static final int SONG_LISTS = 800;
	private static final int SONG_LIST_ID = 801;
	private static final int SONG_LIST_ENTRIES = 900;
	private static final int SONG_LIST_ENTRY_ID = 901;

	/**
	 * Built once in the static block and shared by every instance; a URI with no registered
	 * pattern matches UriMatcher.NO_MATCH (-1), which falls into each switch's default branch.
	 */
	public static final UriMatcher uriMatcher;

	static {
		// A "*" pattern matches any text in exactly one segment, so ids need not be numeric, but
		// books/12/x has three segments and matches nothing.
		final var u = new UriMatcher(UriMatcher.NO_MATCH);
		u.addURI("com.ellalor.provider", "books", BOOKS);
		u.addURI("com.ellalor.provider", "books/*", BOOK_ID);
		u.addURI("com.ellalor.provider", "themes", THEMES);
		u.addURI("com.ellalor.provider", "themes/*", THEME_ID);
		u.addURI("com.ellalor.provider", "subthemes", SUBTHEMES);
		u.addURI("com.ellalor.provider", "subthemes/*", SUBTHEME_ID);
		u.addURI("com.ellalor.provider", "hymnals", HYMNALS);
		u.addURI("com.ellalor.provider", "hymnals/*", HYMNAL_ID);
		u.addURI("com.ellalor.provider", "favorites", FAVORITES);
		u.addURI("com.ellalor.provider", "favorites/*", FAVORITE_ID);
		u.addURI("com.ellalor.provider", "favorites_hymnals", FAVORITES_HYMNALS);
		u.addURI("com.ellalor.provider", "favorites_hymnals/*", FAVORITES_HYMNAL_ID);
		u.addURI("com.ellalor.provider", "recents_hymnals", RECENTS_HYMNALS);
		u.addURI("com.ellalor.provider", "recents_hymnals/*", RECENTS_HYMNAL_ID);
		u.addURI("com.ellalor.provider", "song_lists", SONG_LISTS);
		u.addURI("com.ellalor.provider", "song_lists/*", SONG_LIST_ID);
		u.addURI("com.ellalor.provider", "song_list_entries", SONG_LIST_ENTRIES);
		u.addURI("com.ellalor.provider", "song_list_entries/*", SONG_LIST_ENTRY_ID);
		// Published only after every pattern is added, so no caller sees a partly filled matcher.
		uriMatcher = u;
	}

	/*
	 * The database helper class
	 */
	public DatabaseHelper dbHelper;

	/**
	 * Every other method dereferences dbHelper, so they rely on the framework calling onCreate
	 * first; returning true reports the provider as loaded.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
	                    final String sortOrder) {

		final var db = dbHelper.getReadableDatabase();
		final var uriType = uriMatcher.match(uri);

		// A fresh builder per call matters because appendWhere accumulates, and a reused builder
		// would carry the previous call's _id filter.
		final var queryBuilder = new SQLiteQueryBuilder();

		switch (uriType) {

			case BOOKS:
				queryBuilder.setTables("books");
				break;

			case THEMES:
				queryBuilder.setTables("themes");
				break;

			case SUBTHEMES:
				queryBuilder.setTables("subthemes");
				break;

			case HYMNALS:
				queryBuilder.setTables("hymnals");
				break;

			case FAVORITES:
				queryBuilder.setTables("favorites");
				break;

			case FAVORITES_HYMNALS:
				queryBuilder.setTables("favorites_hymnals");
				break;

			case RECENTS_HYMNALS:
				queryBuilder.setTables("recents_hymnals");
				break;

			case SONG_LISTS:
				queryBuilder.setTables("song_lists");
				break;

			case SONG_LIST_ENTRIES:
				queryBuilder.setTables("song_list_entries");
				break;

			case BOOK_ID:
				queryBuilder.setTables("books");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case THEME_ID:
				queryBuilder.setTables("themes");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case SUBTHEME_ID:
				queryBuilder.setTables("subthemes");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case HYMNAL_ID:
				queryBuilder.setTables("hymnals");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case FAVORITE_ID:
				queryBuilder.setTables("favorites");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case FAVORITES_HYMNAL_ID:
				queryBuilder.setTables("favorites_hymnals");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case RECENTS_HYMNAL_ID:
				queryBuilder.setTables("recents_hymnals");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case SONG_LIST_ID:
				queryBuilder.setTables("song_lists");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			case SONG_LIST_ENTRY_ID:
				queryBuilder.setTables("song_list_entries");
				queryBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
				break;

			// Any URI outside the registered patterns is rejected here rather than queried.
			default:
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		// No grouping or having clause is applied; the returned Cursor belongs to the caller, who
		// must close it.
		return queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * Returns a cursor.dir MIME type for whole-table URIs and a cursor.item type for single-row
	 * URIs, both ending in the table name.
	 */
	@Override
	public String getType(final Uri uri) {

		// Declared final so the compiler checks that every branch assigns it exactly once.
		final String result;

		switch (uriMatcher.match(uri)) {

			case BOOKS:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.books";
				break;

			case THEMES:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.themes";
				break;

			case SUBTHEMES:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.subthemes";
				break;

			case HYMNALS:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.hymnals";
				break;

			case FAVORITES:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.favorites";
				break;

			case FAVORITES_HYMNALS:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.favorites_hymnals";
				break;

			case RECENTS_HYMNALS:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.recents_hymnals";
				break;

			case SONG_LISTS:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.song_lists";
				break;

			case SONG_LIST_ENTRIES:
				result = "vnd.android.cursor.dir/vnd.com.ellalor.provider.song_list_entries";
				break;

			case BOOK_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.books";
				break;

			case THEME_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.themes";
				break;

			case SUBTHEME_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.subthemes";
				break;

			case HYMNAL_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.hymnals";
				break;

			case FAVORITE_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.favorites";
				break;

			case FAVORITES_HYMNAL_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.favorites_hymnals";
				break;

			case RECENTS_HYMNAL_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.recents_hymnals";
				break;

			case SONG_LIST_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.song_lists";
				break;

			case SONG_LIST_ENTRY_ID:
				result = "vnd.android.cursor.item/vnd.com.ellalor.provider.song_list_entries";
				break;

			// Unlike query, insert, delete and update, an unmatched URI yields null here instead
			// of an exception.
			default:
				result = null;
				break;
		}

		return result;
	}

	/**
	 * Only whole-table URIs are accepted; a single-row URI such as books/5 reaches the default
	 * branch and throws.
	 */
	@Override
	public Uri insert(final Uri uri, final ContentValues values) {

		// The handle from getReadableDatabase is used for writes here too, as in delete and
		// update.
		final var db = dbHelper.getReadableDatabase();
		final var uriType = uriMatcher.match(uri);
		final Uri result;

		switch (uriType) {

			case BOOKS:
				// insertOrThrow throws SQLException on failure instead of returning -1, so the URI
				// handed back always carries a real new row id appended to the table's contract
				// URI.
				result = Strings.appendToUri(
					BooksTable.contentUri,
					String.valueOf(db.insertOrThrow("books", null, values))
				);
				break;

			case SUBTHEMES:
				result = Strings.appendToUri(
					SubthemesTable.contentUri,
					String.valueOf(db.insertOrThrow("subthemes", null, values))
				);
				break;

			case THEMES:
				result = Strings.appendToUri(
					ThemesTable.contentUri,
					String.valueOf(db.insertOrThrow("themes", null, values))
				);
				break;

			case HYMNALS:
				result = Strings.appendToUri(
					HymnalsTable.contentUri,
					String.valueOf(db.insertOrThrow("hymnals", null, values))
				);
				break;

			case FAVORITES:
				result = Strings.appendToUri(
					FavoritesTable.contentUri,
					String.valueOf(db.insertOrThrow("favorites", null, values))
				);
				break;

			case FAVORITES_HYMNALS:
				result = Strings.appendToUri(
					FavoritesHymnalsTable.contentUri,
					String.valueOf(db.insertOrThrow("favorites_hymnals", null, values))
				);
				break;

			case RECENTS_HYMNALS:
				result = Strings.appendToUri(
					RecentsHymnalsTable.contentUri,
					String.valueOf(db.insertOrThrow("recents_hymnals", null, values))
				);
				break;

			case SONG_LISTS:
				result = Strings.appendToUri(
					SongListsTable.contentUri,
					String.valueOf(db.insertOrThrow("song_lists", null, values))
				);
				break;

			case SONG_LIST_ENTRIES:
				result = Strings.appendToUri(
					SongListEntriesTable.contentUri,
					String.valueOf(db.insertOrThrow("song_list_entries", null, values))
				);
				break;

			default:
				// Covers single-row URIs as well as unregistered ones.
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		return result;
	}

	/**
	 * Two modes: the exact authority URI wipes the whole database file, while any other URI
	 * deletes rows from one table and returns how many were removed.
	 */
	@Override
	public int delete(final Uri uri, final String where, final String[] selectionArgs) {

		final int result;

		if (uri.equals(ProviderContract.authorityUri)) {

			// The old helper is closed before the file is deleted so no open connection still
			// holds it, and later calls go through a new helper that opens the database again on
			// first use.
			dbHelper.close();
			dbHelper = new DatabaseHelper(getContext());
			dbHelper.context.deleteDatabase("ellalor.db");
			// Reports 0 whatever was removed, since deleting the file gives no row count.
			result = 0;
		}else{

			final var db = dbHelper.getReadableDatabase();
			final var uriType = uriMatcher.match(uri);

			// Whole-table deletes are accepted only for favorites_hymnals, song_lists and
			// song_list_entries; the other whole-table URIs reach default and throw.
			switch (uriType) {

				case FAVORITES_HYMNALS:
					// The caller's where is passed unchanged, so SQLiteDatabase.delete with a null
					// where removes every row of the table.
					result = db.delete("favorites_hymnals", where, selectionArgs);
					break;

				case SONG_LISTS:
					result = db.delete("song_lists", where, selectionArgs);
					break;

				case SONG_LIST_ENTRIES:
					result = db.delete("song_list_entries", where, selectionArgs);
					break;

				// Builds "_id = '5'" from segment 1 and, when AppUtils.isNotEmpty reports where
				// non-empty, appends it in parentheses, so where "a = ? OR b = ?" gives "_id = '5'
				// AND (a = ? OR b = ?)" and the OR cannot widen the id filter.
				case BOOK_ID:
					result = db.delete(
						"books",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case SUBTHEME_ID:
					result = db.delete(
						"subthemes",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case THEME_ID:
					result = db.delete(
						"themes",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case HYMNAL_ID:
					result = db.delete(
						"hymnals",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case FAVORITE_ID:
					result = db.delete(
						"favorites",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case FAVORITES_HYMNAL_ID:
					result = db.delete(
						"favorites_hymnals",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case RECENTS_HYMNAL_ID:
					result = db.delete(
						"recents_hymnals",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case SONG_LIST_ID:
					result = db.delete(
						"song_lists",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				case SONG_LIST_ENTRY_ID:
					result = db.delete(
						"song_list_entries",
						Strings.concatToBuilder("_id = ", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
							.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
							.toString(),
						selectionArgs
					);
					break;

				default:
					// Also reached by the whole-table URIs not listed above, such as books or
					// hymnals.
					throw new IllegalArgumentException("Unknown Uri: " + uri);
			}
		}

		return result;
	}

	/**
	 * Unlike delete, every whole-table and single-row URI is accepted, and the count of changed
	 * rows is returned.
	 */
	@Override
	public int update(final Uri uri, final ContentValues values, final String where, final String[] selectionArgs) {

		final int result;
		final var db = dbHelper.getReadableDatabase();
		final var uriType = uriMatcher.match(uri);

		switch (uriType) {

			case BOOKS:
				// Whole-table updates pass the caller's where unchanged, so a null where changes
				// every row in the table.
				result = db.update("books", values, where, selectionArgs);
				break;

			case SUBTHEMES:
				result = db.update("subthemes", values, where, selectionArgs);
				break;

			case THEMES:
				result = db.update("themes", values, where, selectionArgs);
				break;

			case HYMNALS:
				result = db.update("hymnals", values, where, selectionArgs);
				break;

			case FAVORITES:
				result = db.update("favorites", values, where, selectionArgs);
				break;

			case FAVORITES_HYMNALS:
				result = db.update("favorites_hymnals", values, where, selectionArgs);
				break;

			case RECENTS_HYMNALS:
				result = db.update("recents_hymnals", values, where, selectionArgs);
				break;

			case SONG_LISTS:
				result = db.update("song_lists", values, where, selectionArgs);
				break;

			case SONG_LIST_ENTRIES:
				result = db.update("song_list_entries", values, where, selectionArgs);
				break;

			// Same filter shape as delete but written "_id=" without spaces; for books/9 with
			// where "x = ?" the clause is "_id='9' AND (x = ?)", and selectionArgs bind only the
			// caller's placeholders.
			case BOOK_ID:
				result = db.update(
					"books", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case SUBTHEME_ID:
				result = db.update(
					"subthemes", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case THEME_ID:
				result = db.update(
					"themes", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case HYMNAL_ID:
				result = db.update(
					"hymnals", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case FAVORITE_ID:
				result = db.update(
					"favorites", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case FAVORITES_HYMNAL_ID:
				result = db.update(
					"favorites_hymnals", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case RECENTS_HYMNAL_ID:
				result = db.update(
					"recents_hymnals", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case SONG_LIST_ID:
				result = db.update(
					"song_lists", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			case SONG_LIST_ENTRY_ID:
				result = db.update(
					"song_list_entries", values,
					Strings.concatToBuilder("_id=", DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)))
						.append(AppUtils.isNotEmpty(where) ? Strings.concat(" AND (", where, ")") : "")
						.toString(),
					selectionArgs
				);
				break;

			default:
				// Only URIs with no registered pattern reach this branch, since every code has a
				// case above.
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		// Number of rows SQLite reports as changed, 0 when the filter matched nothing.
		return result;
	}
}
