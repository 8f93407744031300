/*
 * Maps Book objects to rows of the books table through the content resolver, and rows back to Book
 * objects. Both write paths build their columns with toContentValues. Updates match on
 * book_cover_id rather than _id, so the cover id is what identifies a book when it is rewritten.
 * update, insertBook and deactivate also keep the book's themes in step through ThemeDao, keyed by
 * the same cover id. Every read, including the inherited findAll and findWhere, goes through
 * query. Each read returns Books with an empty theme list.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ellalor.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.contract.BooksTable;
import app.library.Model;
import app.library.model.ActivationState;
import app.support.UserSync;
import app.ui.callbacks.DownloadCallback;
import common.provider.MetadataUtils;
import app.support.AppUtils;

/**
 * Data access object for the books table
 */
public class BookDao extends BaseDao<Book> {

	public static Map<String, Book> cache = new HashMap<>();

	public BookDao(Context context) {
		super(context);
	}

	/**
	 * Rewrites the row first. When flushThemes is set and the status is ACTIVATED or HIDDEN, it
	 * then replaces the stored themes with book.getThemes(). Any other status leaves the stored
	 * themes as they are.
	 */
	public synchronized void update(Book book, boolean flushThemes) {
		updateBook(book);
		if (flushThemes) {
			if (book.getStatus() == ActivationState.ACTIVATED
					|| book.getStatus() == ActivationState.HIDDEN) {
				// delete previous themes and save new ones
				ThemeDao dao = new ThemeDao(context);
				// The old themes are deleted before the new ones go in, so calling update twice
				// with the same book does not double its themes.
				dao.deleteByCoverId(book.getCoverId(), true);
				dao.insertAll(book.getThemes(), book.getCoverId());
			}
		}
	}

	/**
	 * Text fields go through AppUtils.sanitize. Each enum-valued field is put only when it is
	 * non-null, so on update a null enum leaves that column's stored value unchanged rather than
	 * clearing it. On insert the column is left NULL. Status is written as getShortType() and
	 * repeat mode as getMode(); the other enums are written as name(). query reads all of these
	 * back as plain strings.
	 */
	public ContentValues toContentValues(Book book) {
		ContentValues values = new ContentValues();

		values.put("book_title", AppUtils.sanitize(book.getTitle()));
		values.put("book_short_title", AppUtils.sanitize(book.getShortTitle()));
		values.put("book_description", AppUtils.sanitize(book.getDescription()));
		values.put("book_details", AppUtils.sanitize(book.getDetails()));
		values.put("book_language", AppUtils.sanitize(book.getLanguage()));
		values.put("book_toolbar_color", AppUtils.sanitize(book.getToolbarColor()));
		values.put("book_statusbar_color", AppUtils.sanitize(book.getStatusbarColor()));
		values.put("book_cover_id", AppUtils.sanitize(book.getCoverId()));
		values.put("book_page", book.getPage());
		values.put("book_date", AppUtils.sanitize(book.getDate()));
		values.put("book_path", AppUtils.sanitize(book.getPath()));

		if (book.getType() != null) {
			values.put("book_type", book.getType().name());
		}
		if (book.getLyricsFormat() != null) {
			values.put("book_lyrics_format", book.getLyricsFormat().name());
		}
		if (book.getStatus() != null) {
			values.put("book_status", book.getStatus().getShortType());
		}
		if (book.getTunesFormat() != null) {
			values.put("book_tunes_format", book.getTunesFormat().name());
		}
		if (book.getTunesStatus() != null) {
			values.put("book_tunes_status", book.getTunesStatus().name());
		}
		if (book.getTunesRepeat() != null) {
			values.put("book_tunes_repeat_mode", book.getTunesRepeat().getMode());
		}
		return values;
	}

	/**
	 * Returns the new row id, or null if anything throws. Themes are inserted only for ACTIVATED
	 * books, unlike update, which also handles HIDDEN.
	 */
	public synchronized String insertBook(Book book) {
		values = toContentValues(book);
		String id = null;

		try {
			lastInsertedUri = resolver.insert(BooksTable.contentUri, values);
			id = MetadataUtils.getIdFromUri(lastInsertedUri);
			// The id is already set before the themes are written. If the theme insert throws, the
			// book row stays and its id is still returned; null comes back only when the insert or
			// the id parsing fails.
			if (book.getStatus() == ActivationState.ACTIVATED) {
				// insert new themes
				new ThemeDao(context).insertAll(book.getThemes(), book.getCoverId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Matches on cover id through a bound argument and returns the number of rows changed. It
	 * returns 0 when no book has that cover id, and it updates every row that shares the cover id.
	 */
	public synchronized int updateBook(Book book) {
		values = toContentValues(book);

		String whereClause = "book_cover_id = ?";
		String whereArgs[] = {book.getCoverId()};

		return resolver.update(BooksTable.contentUri, values, whereClause, whereArgs);
	}

	/**
	 * Deactivate a book
	 */
	public synchronized int deactivate(Book book) {
		// delete the book themes
		new ThemeDao(context).deleteByCoverId(book.getCoverId(), true);
		// update the book status
		book.setStatus(ActivationState.DEACTIVATED);
		// The status is set on the object before the write so that updateBook stores DEACTIVATED.
		// The themes were removed just above, and the method returns 0 whatever the outcome.
		updateBook(book);
		UserSync.syncFavorites((DownloadCallback) null);
		return 0;
	}

	/**
	 * Find a book by its cover id
	 */
	public Book findByCoverId(String coverId) {
		String where = "book_cover_id = ?";
		String[] args = {coverId};

		List<Book> list = query(where, args, null);
		// Returns null both when no row matches and when more than one row shares the cover id.
		return (list.size() == 1) ? list.get(0) : null;
	}

	@Override
	public Book findById(String id) {
		// The id is placed directly into the clause, so it must be the numeric text of a row _id.
		// Like findByCoverId, it returns null unless exactly one row matches.
		List<Book> list = findWhere("_id = " + id);
		return (list.size() == 1) ? list.get(0) : null;
	}

	@Override
	public List<Book> query(String selection, String[] selectionArgs, String sortOrder) {
		ArrayList<Book> list = new ArrayList<>();
		Cursor cursor = null;

		try {
			// Every column read below must be in this projection. A missing column gives index -1,
			// and the read then fails into the catch block.
			String[] projection = MetadataUtils.getProjection();
			cursor = resolver.query(
				BooksTable.contentUri, projection, selection,
				selectionArgs, sortOrder);

			if ((cursor != null) && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor.getColumnIndex("_id"));
					String title = cursor.getString(cursor.getColumnIndex("book_title"));
					String shortTitle = cursor.getString(cursor.getColumnIndex("book_short_title"));
					String language = cursor.getString(cursor.getColumnIndex("book_language"));
					String description = cursor.getString(cursor.getColumnIndex("book_description"));
					String details = cursor.getString(cursor.getColumnIndex("book_details"));
					String date = cursor.getString(cursor.getColumnIndex("book_date"));
					String toolbarColor = cursor.getString(cursor.getColumnIndex("book_toolbar_color"));
					String statusbarColor = cursor.getString(cursor.getColumnIndex("book_statusbar_color"));
					String coverId = cursor.getString(cursor.getColumnIndex("book_cover_id"));
					int page = cursor.getInt(cursor.getColumnIndex("book_page"));
					String type = cursor.getString(cursor.getColumnIndex("book_type"));
					String status = cursor.getString(cursor.getColumnIndex("book_status"));
					String lyricsFormat = cursor.getString(cursor.getColumnIndex("book_lyrics_format"));
					String tunesFormat = cursor.getString(cursor.getColumnIndex("book_tunes_format"));
					String tunesStatus = cursor.getString(cursor.getColumnIndex("book_tunes_status"));
					String repeatMode = cursor.getString(cursor.getColumnIndex("book_tunes_repeat_mode"));
					String path = cursor.getString(cursor.getColumnIndex("book_path"));

					// Themes are not loaded here; each Book starts with an empty list.
					Book book = new Book(
						id, coverId, title, shortTitle, description, details, language,
						page, toolbarColor, statusbarColor, date, type, status,
						lyricsFormat, tunesFormat,
						tunesStatus, repeatMode, path,
						new ArrayList<>()
					);
					list.add(book);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

}
