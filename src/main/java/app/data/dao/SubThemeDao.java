/*
 * Reads and writes sub-theme rows through the content resolver and rebuilds SubTheme objects from
 * them, hymns included. insert writes the sub-theme row, takes the new id from the returned URI,
 * then stamps that id with the cover and theme ids on each hymn before handing it to HymnDao.
 * fromCursor goes the other way and loads the hymns that match all three ids. The page range lives
 * in one "start-end" string column, joined in toContentValues and split in fromCursor.
 * deleteByCoverId removes rows by cover id with raw SQL and can remove the cover's hymns first.
 */
package app.data.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.DatabaseHelper;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SubthemesTable;
import app.support.AppUtils;
import app.support.LogUtils;

import com.ellalor.R;
import com.ellalor.model.Hymn;
import com.ellalor.model.SubTheme;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class SubThemeDao extends BaseDao<SubTheme> {

    public static final String TAG = LogUtils.buildTag(SubThemeDao.class.getSimpleName());
    public static final String logTag = TAG;

    public SubThemeDao(Context context) {
        super(context);
    }

    @Override
    public List<SubTheme> query(String selection, String[] selectionArgs, String sortOrder) {
        @SuppressLint("Recycle")
        Cursor cursor = null;
        List<SubTheme> subThemeList = new ArrayList<>();

        try {

            String[] projectionQuery = RecentsHymnalsTable.Utils.getColumnsSubtheme();
            cursor = resolver.query(SubthemesTable.contentUri, projectionQuery, selection, selectionArgs, sortOrder);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SubTheme themeModel = fromCursor(cursor);
                    subThemeList.add(themeModel);

                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            LogUtils.log(TAG, Log.ERROR, ex);

        } finally {
            // Runs on every path, so the cursor is closed even when fromCursor throws inside the
            // loop.
            if (cursor != null)
                cursor.close();
        }

        return subThemeList;
    }

    /**
     * Synchronized on this instance because values and lastInsertedUri are instance fields
     * overwritten on each call. The insert must return a URI with at least two path segments, and
     * the second one becomes the id: a path of subthemes/42 gives "42". getHymns must not be null,
     * or the loop throws after the row is already written.
     */
    public synchronized String insert(SubTheme subTheme) {

        values = toContentValues(subTheme);
        lastInsertedUri = resolver.insert(SubthemesTable.contentUri, values);
        String insertedId = lastInsertedUri.getPathSegments().get(1);
        subTheme.setId(insertedId);

        // save hymns
        HymnDao hymnDao = new HymnDao(context);
        Collection<Hymn> subHymns = subTheme.getHymns();
        String coverId = subTheme.getBookCoverId();
        String themeId = subTheme.getThemeId();
        String subThemeId = insertedId;

        // Each hymn is changed in place before it is saved. The hymnal_subtheme_id lookup in
        // fromCursor only finds hymns whose sub-theme id was set to the new row id here.
        for (Hymn hymn: subHymns) {
            hymn.setBookCoverId(coverId);
            hymn.setThemeId(themeId);
            hymn.setSubThemeId(subThemeId);

            hymnDao.insertHymn(hymn);
        }

        return insertedId;
    }

    public ContentValues toContentValues(SubTheme subTheme) {
        ContentValues values = new ContentValues();
        // A blank title is stored as the "all elements" string. fromCursor compares the label with
        // that same string, so such a row comes back with range display disabled.
        values.put("subtheme_label",
                AppUtils.isNotEmpty(subTheme.getTitle()) ? subTheme.getTitle() : context.getString(R.string.sh_tab_all_elements_title));
        // Null cover and theme ids are stored as empty strings rather than SQL NULL.
        values.put("subtheme_book_cover_id", StringUtils.defaultString(subTheme.getBookCoverId()));
        values.put("subtheme_theme_id", StringUtils.defaultString(subTheme.getThemeId()));
        // Start 12 and end 30 are stored as "12-30". fromCursor splits on "-", so values that
        // themselves contain "-" would not read back intact.
        values.put("subtheme_page_range", subTheme.getStart() + "-" + subTheme.getEnd());

        return values;
    }

    public final SubTheme fromCursor(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("_id"));
        String subThemeLabel = cursor.getString(cursor.getColumnIndex("subtheme_label"));
        String coverId = cursor.getString(cursor.getColumnIndex("subtheme_book_cover_id"));
        String themeId = cursor.getString(cursor.getColumnIndex("subtheme_theme_id"));
        String pagerRange = cursor.getString(cursor.getColumnIndex("subtheme_page_range"));

        // A stored range with no "-" gives a one-element array, and split[1] below throws. A null
        // range throws here. Either failure ends the loop in query.
        String[] split = pagerRange.split("-");

        HymnDao hymnDao = new HymnDao(context);
        // Hymns must match the cover, the theme and this sub-theme id all together, so one hymn
        // query runs per row.
        List<Hymn> hymns = hymnDao.findHymns(new AbstractMap.SimpleEntry<String, String>("hymnal_cover_id", coverId),
                new AbstractMap.SimpleEntry<String, String>("hymnal_theme_id", themeId),
                new AbstractMap.SimpleEntry<String, String>("hymnal_subtheme_id", id));

        SubTheme themeModel = new SubTheme(id, subThemeLabel, split[0], split[1], coverId, themeId, hymns);

        // disable range display for subTheme
        themeModel.setRangeDisplayDisabled(context.getString(R.string.sh_tab_all_elements_title).equals(subThemeLabel));

        return themeModel;

    }

    /**
     * Returns 1 when the statement runs and 0 after logging any exception. With cascadeHymns set,
     * the cover's hymns are deleted before the sub-theme rows. The hymn delete's return value is
     * not checked.
     */
    public int deleteByCoverId(String coverId, boolean cascadeHymns) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try (SQLiteDatabase database = databaseHelper.getReadableDatabase()) {

            // delete hymns
            if (cascadeHymns) {
                HymnDao hymnDao = new HymnDao(context);
                hymnDao.deleteByCoverId(coverId, cascadeHymns);
            }

            // The cover id is bound as an argument rather than concatenated into the SQL.
            database.execSQL("DELETE FROM subthemes WHERE subtheme_book_cover_id = ?", new Object[]{coverId});
            database.close();

        } catch (Exception ex) {
            LogUtils.logError(TAG, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
            return 0;
        }

        return 1;
    }
}
