/*
 * Keeps a table of recently opened hymns up to date and reads it back merged with live hymn data.
 * saveHistory inserts a row the first time a hymn is opened and afterwards only refreshes its
 * access time. query rebuilds each row into a History by looking the hymn up through HymnDao, so
 * titles, numbers and book fields come from the hymn table while colors and access time come from
 * the history row. getHistoryItems and removeByBookCover start from findAll and repeat that
 * per-row hymn lookup. Writes go through the inherited resolver, values and lastInsertedUri
 * fields.
 */
package app.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellalor.model.History;
import com.ellalor.model.Hymn;
import com.ellalor.support.recyclerview.items.HistoryItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.data.DatabaseHelper;
import app.db.contract.RecentsHymnalsTable;
import app.support.DateUtils2;
import app.support.LogUtils;
import m.f.b.b.d;
import m.f.b.b.p_2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class HistoryDao extends BaseDao<History> {

    public static final String TAG = LogUtils.buildTag(HistoryDao.class.getSimpleName());

    public HistoryDao(Context context) {
        super(context);
    }

    /**
     * A row counts as existing only when exactly one row matches the hymn id, so zero or several
     * matches both lead to an insert. The access time is the current moment formatted as a UTC
     * date-time string.
     */
    public void saveHistory(Hymn hymn) {
        List<History> items = findWhere("rh_id = " + hymn.getId());
        History existingHistory = (items.size() == 1) ? items.get(0) : null;
        String latestAccessDate = DateUtils2.formatUtcDateTime(new Date());
        if (existingHistory == null) {
            History history = new History(null, hymn.getId(), hymn.getTitle(), hymn.getNumber(), hymn.getBookCoverId(),
                    hymn.getBookTitle(), hymn.getToolbarColor(), hymn.getStatusbarColor(), latestAccessDate);
            // toContentValues keeps only the hymn id, the two colors and the access time, so the
            // title, number and book fields given to the constructor are not stored and are
            // rebuilt from the hymn table on read.
            values = toContentValues(history);
            lastInsertedUri = resolver.insert(RecentsHymnalsTable.CONTENT_URI, values);
            String id = RecentsHymnalsTable.Utils.getHistoryId(lastInsertedUri);
            history.setId(id);
        } else {
            existingHistory.setLatestAccessDate(latestAccessDate);
            values = toContentValues(existingHistory);
            // The update matches on rh_id rather than _id, so every row for this hymn gets the new
            // access time and colors.
            resolver.update(RecentsHymnalsTable.CONTENT_URI, values, "rh_id = " + existingHistory.getHymnalId(), null);
        }
    }

    public List<HistoryItem> getHistoryItems() {
        m.f.b.b.e chain = m.f.b.b.e.a(findAll())
                .a((m.f.b.a.e<History, HistoryItem>) history -> {
                    Hymn hymn = new HymnDao(context).findById(history.getHymnalId());
                    return new HistoryItem(new History(history.getId(), hymn.getId(), hymn.getTitle(),
                            hymn.getNumber(), hymn.getBookCoverId(), hymn.getBookTitle(), history.getToolbarColor(),
                            history.getStatusbarColor(), history.getLatestAccessDate()));
                });

        // The comparator is used as an ordering directly when it already is one
        Comparator<HistoryItem> comparator = HistoryItem::compareByLatestAccess;
        p_2 ordering;
        if (comparator instanceof p_2) {
            ordering = (p_2) comparator;
        } else {
            ordering = new d<>(comparator);
        }

        // Items are ordered with HistoryItem.compareByLatestAccess.
        return m.f.b.b.g.a(ordering, chain.c());
    }

    /**
     * Returns 1 on success and 0 when an Exception was caught. StringUtils.equals is null-safe, so
     * a null bookCoverId matches hymns whose cover id is also null.
     */
    public int removeByBookCover(String bookCoverId) {
        boolean success = true;

        DatabaseHelper dbh = new DatabaseHelper(context);
        SQLiteDatabase t = null;
        try {
            t = dbh.getReadableDatabase();

            // Each row's hymn is loaded only to read its cover id, because the history row stores
            // just the hymn id; the collected values are hymnal ids, the same column the DELETE
            // below matches.
            Iterable<String> historyIds = m.f.b.b.g.a(m.f.b.b.e.a(findAll())
                    .a((m.f.b.a.k_2<History>) it -> {
                        Hymn hymn = new HymnDao(context).findById(it.getHymnalId());
                        return StringUtils.equals(bookCoverId, hymn.getBookCoverId());
                    })
                    .a((m.f.b.a.e<History, String>) History::getHymnalId)
                    .c());

            for (String id : historyIds) {
                // One bound DELETE runs per matching hymn with no surrounding transaction, so if a
                // later delete fails, the earlier ones stay applied.
                t.execSQL("DELETE FROM recents_hymnals WHERE rh_id = ?", new Object[] { id });
            }
        } catch (Throwable th1) {
            // On failure the database is closed first, ignoring any error from close, and the
            // throwable is rethrown. Only an Exception is then logged, reported to Crashlytics and
            // turned into 0; an Error passes on to the caller.
            try {
                    throw th1;
            } catch (Throwable th2) {
                if (t != null) {
                    try {
                        t.close();
                    } catch (Throwable th) {
                    }
                }
                try {
                        throw th2;
                } catch (Exception e) {
                    LogUtils.logError(TAG, e.getMessage());
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                    success = false;
                    return success ? 1 : 0;
                }
            }
        }

        // On the normal path the database is closed here, and a failure while closing still yields
        // 0.
        if (t != null) {
            try {
                    t.close();
            } catch (Exception e) {
                    LogUtils.logError(TAG, e.getMessage());
                    FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(e));
                    success = false;
            }
        }
        return success ? 1 : 0;
    }

    public ContentValues toContentValues(History history) {
        ContentValues ctv = new ContentValues();
        ctv.put("rh_id", history.getHymnalId());
        ctv.put("rh_toolbar_color", history.getToolbarColor());
        ctv.put("rh_statusbar_color", history.getStatusbarColor());
        ctv.put("rh_latest_access_date", history.getLatestAccessDate());

        return ctv;
    }

    @Override
    public List<History> query(String selection, String[] selectionArgs, String sortOrder) {
        List<History> items = new ArrayList<>();
        Cursor cursor = null;
        String[] projection = {"_id",
                "rh_id",
            	"rh_toolbar_color",
            	"rh_statusbar_color",
            	"rh_latest_access_date"};

        try {
            // If the query throws, the stack trace is printed and the rows read so far are still
            // sorted and returned.
            cursor = resolver.query(RecentsHymnalsTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

            if(cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String hymnalId = cursor.getString(cursor.getColumnIndex("rh_id"));
	                String toolbarColor = cursor.getString(cursor.getColumnIndex("rh_toolbar_color"));
	                String statusbarColor = cursor.getString(cursor.getColumnIndex("rh_statusbar_color"));
	                String latestAccessDate = cursor.getString(cursor.getColumnIndex("rh_latest_access_date"));

                    // A row whose hymn can no longer be found is left out of the result.
                    Hymn hymn = new HymnDao(context).findById(hymnalId);
                    if(hymn != null) {
	                    items.add(new History(id, hymn.getId(), hymn.getTitle(), hymn.getNumber(), hymn.getBookCoverId(),
			                    hymn.getBookTitle(), toolbarColor, statusbarColor, latestAccessDate));
                    }
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
	        e.printStackTrace();
        } finally {
            if (cursor != null) { cursor.close(); }
        }

        // Collections.sort is stable, so History's natural ordering replaces the cursor order
        // except among ties, which keep their cursor order.
        Collections.sort(items);

	    return items;
    }
}
