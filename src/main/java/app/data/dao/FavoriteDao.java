/*
 * Stores favorite lists in two tables. favorites has one row per list. favorites_hymnals has one
 * row per hymn in a list, keyed by the favorite's _id and the hymn's _id. query loads each
 * favorite and then calls loadItems, which looks each linked hymn up through HymnDao and its book
 * through BookDao, so reading a list costs two lookups per item. insertFavorite writes the
 * favorite row and then its links through addHymn, and deletes both if any step throws.
 * findOrCreateDefault creates the per-language default list the first time it is asked for.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.ellalor.model.Book;
import com.ellalor.model.Favorite;
import com.ellalor.model.Hymn;
import com.ellalor.support.recyclerview.items.FavoriteItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.data.DatabaseHelper;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.FavoritesTable;
import app.prefs.AppPreferences;
import app.support.DateUtils2;
import app.support.LogUtils;
import common.provider.MetadataUtils;
import common.reporting.ErrorReporter;
import common.text.Strings;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Data access object for the Favorites table
 */
public class FavoriteDao extends BaseDao<Favorite> {

	public static final String logTag = LogUtils.buildTag(FavoriteDao.class.getSimpleName());
	public static final String TAG = logTag;

	public FavoriteDao(Context context) {
		super(context);
	}

	/**
	 * Duplicates are checked against the favorite's in-memory items, by hymn number plus book
	 * cover id, not against the database. The caller must therefore pass a favorite whose items
	 * list is current, or a second link row can be written.
	 */
	public void addHymn(Favorite favorite, Hymn hymn) {
		// get favorite items for the favorite
		List<FavoriteItem> items = favorite.getItems();
		
		// check if the item exists in the favorites
		for (FavoriteItem item : items) {
			if (item.getNumber().equals(hymn.getNumber())
					&& item.getBookCoverId().equals(hymn.getBookCoverId())) {
				return;
			}
		}
		
		// build values
		values = new ContentValues();
		values.put("fh_favorite_id", favorite.getId());
		values.put("fh_hymnal_id", hymn.getId());
		values.put("fh_book_cover_id", hymn.getBookCoverId());
		// The language stored is the favorite's, not the hymn's.
		values.put("fh_language", favorite.getLanguage());
		values.put("fh_book_toolbar_color", hymn.getToolbarColor());
		values.put("fh_book_statusbar_color", hymn.getStatusbarColor());
		// The record date is the current time, formatted as UTC text.
		values.put("fh_record_date", DateUtils2.formatUtcDateTime(new Date()));
		
		// insert value into the database
		lastInsertedUri = resolver.insert(FavoritesHymnalsTable.contentUri, values);
	}
	
	/**
	 * The row id is set on the passed favorite right after the insert, so the favorite keeps that
	 * id even if the links that follow fail and the rows are deleted.
	 */
	public synchronized String insertFavorite(Favorite favorite) {
		String id = null;
		
		try {
			// get values from the object
			values = toContentValues(favorite);
			// perform insert operation
			lastInsertedUri = resolver.insert(
				FavoritesTable.contentUri, values);
			id = MetadataUtils.getRecordId(lastInsertedUri);
			favorite.setId(id);
			
			// insert any items contained in the favorite beans
			BaseDao<Hymn> dao = new HymnDao(context);
			// pending starts with no items, and each item is appended only after addHymn has seen
			// it. A repeated entry is therefore written once: items A, B, A give two link rows.
			Favorite pending = new Favorite(id, favorite.getTitle(), favorite.getLanguage(),
					favorite.getCreatedDate(), new ArrayList<FavoriteItem>());
			for (FavoriteItem item : favorite.getItems()) {
				// If the hymn id has no row, findById returns null. addHymn then throws on it,
				// which sends control to the catch block and removes the favorite.
				addHymn(pending, dao.findById(item.getHymnalId()));
				pending.getItems().add(item);
			}
			
			return id;
		} catch (Exception e) {
			LogUtils.log(logTag, Log.ERROR, e);
			if (id != null) {
				// Link rows go first, then the favorite row itself, found by the id appended to
				// its URI.
				resolver.delete(FavoritesHymnalsTable.contentUri, "fh_favorite_id = ?", new String[] {id});
				resolver.delete(Uri.withAppendedPath(FavoritesTable.contentUri, id), null, null);
			}
			return null;
		}
	}
	
	/**
	 * Gets the default favorite of a language, creating it when missing.
	 * For each language, only 1 default favorite is required
	 * 
	 * @return the default favorite
	 */
	public Favorite findOrCreateDefault(String language) {
		// Builds the default title from the language; for example, "en" becomes
		// "SH_DEFAULT_FAV_EN".
		String title = Strings.startBuilder("SH_DEFAULT_FAV_")
				.append(language.toUpperCase()).toString();
		Favorite favorite = null;
		
		// attempt query of the default favorite
		String whereClause = "favorite_title = ? AND favorite_language = ?";
		String[] whereArgs = {title, language};
		
		// The cast relies on query returning an ArrayList, which the override below does.
		ArrayList<Favorite> list = (ArrayList<Favorite>) query(whereClause, whereArgs, null);
		if (list.isEmpty()) {
			// no default favorite for the language, create a new one
			favorite = new Favorite(title);
			favorite.setLanguage(language);
			// If the insert fails, the favorite is still returned, but its id is null. When more
			// than one row matches, favorite stays null.
			favorite.setId(insertFavorite(favorite));
		} else if (list.size() == 1) {
			favorite = list.get(0);
		}
		return favorite;
	}

	public Favorite findByLanguage(String language) {
		// Same as findOrCreateDefault, so it also creates the default list when none exists.
		return findOrCreateDefault(language);
	}
	
	/**
	 * Loads the items of a given favorite
	 */
	public List<FavoriteItem> loadItems(String favoriteId) {
		LinkedList<FavoriteItem> items = new LinkedList<>();
		Cursor cursor = null;

		try {
			// favoriteId is concatenated into the clause, so it must be the numeric text of a
			// favorite _id.
			String selection = "fh_favorite_id = " + favoriteId;
			String[] projection = {
				"_id",
				"fh_hymnal_id",
				"fh_record_date"
			};

			cursor = resolver.query(
				FavoritesHymnalsTable.contentUri, projection, selection, null,
				"_id DESC");

			if ((cursor != null) && cursor.moveToFirst()) {
				// Both DAOs are created once per call, and only when at least one link row exists.
				BaseDao<Hymn> hymnDao = new HymnDao(context);
				BookDao bDao = new BookDao(context);
				do {
					String hymnId = cursor.getString(cursor.getColumnIndex(
						"fh_hymnal_id"));
					String date = cursor.getString(cursor.getColumnIndex(
						"fh_record_date"));
					Hymn hymn = hymnDao.findById(hymnId);
					if (hymn == null) {
						// continue in a do-while jumps to the loop condition, so moveToNext still
						// runs and the missing hymn is simply skipped.
						continue;
					}
					// When the playlist preference is on, only hymns that have audio are kept.
					if (!AppPreferences.isFavoritePlaylistDisplayed()
						|| hymn.hasAudio()) {
						Book book = bDao.findByCoverId(
							hymn.getBookCoverId());
						if (book == null) {
							continue;
						}
						items.add(new FavoriteItem(
							hymn.getId(),
							hymn.getTitle(),
							hymn.getNumber(),
							hymn.getAuthor(),
							book.getCoverId(),
							book.getTitle(),
							book.getShortTitle(),
							hymn.getAudio(),
							hymn.hasAudio(),
							book.getToolbarColor(),
							book.getStatusbarColor(),
                            book.getLanguage(),
							date,
                            hymn.getRepeatStatus()
						));
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// Items whose hymn or book is missing are skipped. On other failures the items built
			// so far are returned.
			LogUtils.log(logTag, Log.ERROR, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Removes the hymn with the given id from every favorite
	 */
	public void removeFavoritesForHymn(String hymnId) {
		// Deletes the hymn's link rows from every favorite; the favorites themselves remain.
		resolver.delete(FavoritesHymnalsTable.contentUri, "fh_hymnal_id = ?", new String[] {hymnId});
	}

	/**
	 * Builds the item from the hymn's own book fields and the favorite's language, dated now,
	 * without touching the database.
	 */
	public static FavoriteItem toFavoriteItem(Favorite favorite, Hymn hymn) {
		String date = DateUtils2.formatUtcDateTime(new Date());
		return new FavoriteItem(
			hymn.getId(),
			hymn.getTitle(),
			hymn.getNumber(),
			hymn.getAuthor(),
			hymn.getBookCoverId(),
			hymn.getBookTitle(),
			hymn.getBookShortTitle(),
			hymn.getAudio(),
			hymn.hasAudio(),
			hymn.getToolbarColor(),
			hymn.getStatusbarColor(),
			favorite.getLanguage(),
			date,
			hymn.getRepeatStatus()
		);
	}

	public void removeFavorite(String favoriteId, String hymnId) {
		// Removes only this pairing; other favorites that hold the hymn keep it.
		String whereClause = "fh_favorite_id = ? AND fh_hymnal_id = ?";
		String[] whereArgs = {favoriteId, hymnId};		
		resolver.delete(FavoritesHymnalsTable.contentUri, whereClause, whereArgs);
	}
	
	/**
	 * Loads items for every favorite it returns, with one loadItems call per row, while this
	 * cursor is still open. On any exception it returns the favorites built so far.
	 */
	@Override
	public List<Favorite> query(String selection, String[] selectionArgs, String sortOrder) {
		ArrayList<Favorite> list = new ArrayList<>();
		Cursor cursor = null;
		
		String[] projection = {
			"_id",
			"favorite_title",
			"favorite_language",
			"favorite_create_date"
		};
		
		try {
			cursor = resolver.query(FavoritesTable.contentUri, projection,
					selection, selectionArgs, sortOrder);
			
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor.getColumnIndex("_id"));
					String title = cursor.getString(cursor.getColumnIndex("favorite_title"));
					String language = cursor.getString(cursor.getColumnIndex("favorite_language"));
					String createDate = cursor.getString(cursor.getColumnIndex("favorite_create_date"));
					Favorite favorite = new Favorite(id, title, language, createDate, new ArrayList<FavoriteItem>());
					favorite.getItems().addAll(loadItems(favorite.getId()));
					list.add(favorite);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			LogUtils.log(logTag, Log.ERROR, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * _id is not included, so AUTOINCREMENT assigns it on insert.
	 */
	public ContentValues toContentValues(Favorite favorite) {
		ContentValues values = new ContentValues();
		values.put("favorite_title", favorite.getTitle());
		values.put("favorite_language", favorite.getLanguage());
		values.put("favorite_create_date", favorite.getCreatedDate());
		return values;
	}

	/**
	 * Delete hymnals for the specified book
	 *
	 * @param includeHistory should include history hymns
	 */
	public int deleteBookHymnals(String coverId, boolean includeHistory) {
		try {
			if (includeHistory) {
				// remove history hymns belonging to the book cover
				new HistoryDao(context).removeByBookCover(coverId);
			}
			// get database instance
			SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
			try {
				db.execSQL(
						"DELETE FROM favorites_hymnals WHERE fh_book_cover_id = ?",
						new Object[] {coverId}
				);
			} finally {
				db.close();
			}
			return 1;
		} catch (Exception e) {
			LogUtils.logError(logTag, e.getMessage());
			ErrorReporter.getInstance().report(ExceptionUtils.getMessage(e));
			return 0;
		}
	}
	
}
