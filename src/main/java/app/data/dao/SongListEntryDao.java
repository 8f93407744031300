/*
 * Reads, inserts and deletes song list entries. Each entry is a stored copy of a hymn's id, title
 * and number and of its book's title, color and cover, plus the time it was added. SongListDao
 * calls query with an e_sid filter to fill each list.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ellalor.model.SongListEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListEntriesTable;
import app.support.LogUtils;

public class SongListEntryDao extends BaseDao<SongListEntry> {

	public static final String TAG = LogUtils.buildTag(SongListEntryDao.class.getSimpleName());

	public SongListEntryDao(Context context) {
		super(context);
	}

	@Override
	public List<SongListEntry> query(String selection, String[] selectionArgs, String sortOrder) {
		List<SongListEntry> entries = new ArrayList<>();
		Cursor cursor = null;

		try {
			// The projection must include all nine columns read below, because getColumnIndex
			// returns -1 for a missing column. getString then fails, and the entries read so far
			// are returned.
			String[] projection = RecentsHymnalsTable.Utils.getColumnsEntry();

			cursor = resolver.query(SongListEntriesTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor.getColumnIndex("_id"));
					String playlistId = cursor.getString(cursor.getColumnIndex("e_sid"));
					String hymnId = cursor.getString(cursor.getColumnIndex("e_h_id"));
					String hymnTitle = cursor.getString(cursor.getColumnIndex("e_h_title"));
					String hymnNumber = cursor.getString(cursor.getColumnIndex("e_h_number"));
					String bookTitle = cursor.getString(cursor.getColumnIndex("e_b_title"));
					String bookColor = cursor.getString(cursor.getColumnIndex("e_b_color"));
					String bookCoverId = cursor.getString(cursor.getColumnIndex("e_b_cover"));
					// e_date holds epoch milliseconds.
					Date timeAdded = new Date(cursor.getLong(cursor.getColumnIndex("e_date")));

					entries.add(new SongListEntry(id, playlistId, hymnId, hymnNumber, hymnTitle, bookTitle, bookColor, bookCoverId, timeAdded));
				} while (cursor.moveToNext());
			}
		} catch(Exception e) {
			LogUtils.log(TAG, Log.ERROR, e, new Object[0]);
		} finally {
			if (cursor != null) { cursor.close(); }
		}

		return entries;
	}

	/**
	 * On success the id taken from the URI is set on the entry and returned. Any Exception yields
	 * null and leaves the entry's id unchanged.
	 */
	public synchronized String insertEntry(SongListEntry entry) {
		try {
			values = toContentValues(entry);
			lastInsertedUri = resolver.insert(SongListEntriesTable.CONTENT_URI, values);
			String id = RecentsHymnalsTable.Utils.getEntryId(lastInsertedUri);
			entry.setId(id);

			return id;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Returns the number of rows deleted, which is 0 when no row has this _id.
	 */
	public int deleteEntry(String id) {
		String where = "_id = " + id;

		return resolver.delete(SongListEntriesTable.CONTENT_URI, where, null);
	}

	/**
	 * The hymn and book fields are stored as copies, so query returns them from this table without
	 * consulting the hymn or book tables. Like SongListDao, this writes into the inherited values
	 * field.
	 */
	public ContentValues toContentValues(SongListEntry entry) {
		values = new ContentValues();

		values.put("e_sid", entry.getSongListId());
		values.put("e_h_id", entry.getHymnId());
		values.put("e_h_title", entry.getHymnTitle());
		values.put("e_h_number", entry.getHymnNumber());
		values.put("e_b_title", entry.getBookTitle());
		values.put("e_b_color", entry.getBookColor());
		values.put("e_b_cover", entry.getBookCoverId());
		values.put("e_date", entry.getTimeAdded());

		return values;
	}

}
