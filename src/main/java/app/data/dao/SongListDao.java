/*
 * Reads and inserts song lists through the content resolver. query loads each list together with
 * its entries through SongListEntryDao, which issues one extra query per list.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import com.ellalor.model.SongList;
import com.ellalor.model.SongListEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListsTable;
import app.support.LogUtils;

public class SongListDao extends BaseDao<SongList> {

	public static final String TAG = LogUtils.buildTag(SongListDao.class.getSimpleName());

	public SongListDao(Context context) {
		super(context);
	}

	@Override
	public List<SongList> query(String selection, String[] selectionArgs, String sortOrder) {
		List<SongList> songLists = new ArrayList<>();
		Cursor cursor = null;

		try {
			String[] projection = {"_id", "sl_name", "sl_date"};

			cursor = resolver.query(SongListsTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String id = cursor.getString(cursor.getColumnIndex("_id"));
					String name = cursor.getString(cursor.getColumnIndex("sl_name"));
					// sl_date is read back as epoch milliseconds.
					Date createTime = new Date(cursor.getLong(cursor.getColumnIndex("sl_date")));

					List<SongListEntry> entries = new SongListEntryDao(context)
							.query("e_sid = ?", new String[] { id }, null);
					songLists.add(new SongList(id, name, createTime, entries));
				} while (cursor.moveToNext());
			}
		} catch(Exception e) {
			LogUtils.log(TAG, Log.ERROR, e, new Object[0]);
		} finally {
			if (cursor != null) { cursor.close(); }
		}

		return songLists;
	}

	/**
	 * Returns the id taken from the inserted URI, or null when the insert raises
	 * SQLiteConstraintException; any other exception reaches the caller. The id is not set on
	 * songList.
	 */
	public synchronized String insertSongList(SongList songList) {
		try {
			values = toContentValues(songList);
			lastInsertedUri = resolver.insert(SongListsTable.CONTENT_URI, values);
			return RecentsHymnalsTable.Utils.getSongListId(lastInsertedUri);
		} catch (SQLiteConstraintException e) {
			e.getMessage();
			return null;
		}
	}

	public ContentValues toContentValues(SongList songList) {
		// Writes into the inherited values field rather than a local, replacing whatever it held.
		values = new ContentValues();

		values.put("sl_name", songList.getName());
		values.put("sl_date", songList.getCreateTime());

		return values;
	}

}
