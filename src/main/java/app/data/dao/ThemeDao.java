/*
 * Stores themes per book cover and serves them back through a static per-cover cache. insertAll
 * stamps each theme with the cover id, and insert in turn writes the theme's sub-themes through
 * SubThemeDao with the new theme id. getThemes loads the theme rows, attaches the sub-themes for
 * each one, and when there are several themes it puts a synthetic entry spanning all of them in
 * front. insertAll and deleteByCoverId both drop the cover's cache entry so the next getThemes
 * reloads.
 */
package app.data.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.DatabaseHelper;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.ThemesTable;
import app.support.AppUtils;
import app.support.LogUtils;

import com.ellalor.R;
import com.ellalor.model.SubTheme;
import com.ellalor.model.Theme;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class ThemeDao extends BaseDao<Theme> {

    /**
     * This map is static, so every instance shares it. Once a cover is stored, getThemes returns
     * the stored list and does not query again until insertAll or deleteByCoverId drops it.
     */
    public static Map<String, List<Theme>> cache = new HashMap<>();

    public ThemeDao(Context context) {
        super(context);
    }

    /**
     * The cache entry is removed only after every theme is inserted. A direct call to insert
     * leaves the cache as it was.
     */
    public void insertAll(Collection<Theme> themes, String coverId) {
        for (Theme theme : themes) {
            theme.setBookCoverId(coverId);
            insert(theme);
        }
        cache.remove(coverId);
    }

    /**
     * Synchronized for the same shared values and lastInsertedUri fields. The new id comes from
     * RecentsHymnalsTable.Utils.getPathId on the returned URI.
     */
    public synchronized String insert(Theme theme) {
        values = toContentValues(theme);
        lastInsertedUri = resolver.insert(ThemesTable.contentUri, values);
        String insertedId = RecentsHymnalsTable.Utils.getPathId(lastInsertedUri);
        theme.setId(insertedId);

        // insert subthemes into database
        SubThemeDao subThemeDao = new SubThemeDao(context);
        Collection<SubTheme> subThemes = theme.getSubThemes();
        String bookCoverId = theme.getBookCoverId();

        // getSubThemes must not be null. Each sub-theme gets the cover id and the new theme id
        // before SubThemeDao.insert, which passes both on to its hymns.
        for (SubTheme subTheme: subThemes) {
            subTheme.setBookCoverId(bookCoverId);
            subTheme.setThemeId(insertedId);
            subThemeDao.insert(subTheme);
        }

        return insertedId;
    }

    /**
     * An empty result is cached as an empty list, not null, so a cover with no themes is not
     * queried again. The list returned is the cached object itself, so a caller's change to it is
     * seen by later callers.
     */
    public List<Theme> getThemes(String coverId) {
        if (cache.get(coverId) == null) {
            List<Theme> themeList = query("theme_book_cover_id = ?", new String[]{coverId}, null);
            SubThemeDao subThemeDao = new SubThemeDao(context);

            for (Theme theme : themeList) {
                // Runs one sub-theme query per theme, matched only on the theme id.
                List<SubTheme> subThemes = subThemeDao.query("subtheme_theme_id = ?", new String[]{theme.getId()}, null);
                theme.setSubThemes(subThemes);
            }
            // With themes over pages 1-20, 21-40 and 41-60, a new Theme with start 1 and end 60
            // goes to index 0, giving four entries. This relies on the provider's row order, since
            // sortOrder is null.
            if (themeList.size() > 1) {
                Theme allThemes = new Theme();
                allThemes.setStart(themeList.get(0).getStart());
                allThemes.setEnd(themeList.get(themeList.size() - 1).getEnd());

                themeList.add(0, allThemes);
            }
            // With one theme, that theme itself is renamed. With several, only the synthetic first
            // entry is renamed. An empty list is left alone.
            if (CollectionUtils.isNotEmpty(themeList)) {
                themeList.get(0).setTitle(context.getString(R.string.sh_tab_all_elements_title));
            }
            cache.put(coverId, themeList);
        }

        return cache.get(coverId);
    }

    /**
     * The cache entry is dropped before anything else, so even when the delete fails the next
     * getThemes queries again. Returns 1 on success and 0 after logging any exception.
     */
    public int deleteByCoverId(String coverId, boolean cascadeSubThemes) {
        cache.remove(coverId);
        try {
            // delete subthemes
            if (cascadeSubThemes) {
                SubThemeDao subThemeDao = new SubThemeDao(context);
                subThemeDao.deleteByCoverId(coverId, cascadeSubThemes);
            }

            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // The inner finally closes the database whether or not the statement throws.
            try {
                db.execSQL("DELETE FROM themes WHERE theme_book_cover_id = ?", new Object[]{coverId});
            } finally {
                db.close();
            }

        } catch (Exception ex) {
            LogUtils.logError(tag, ex.getMessage());
            FirebaseCrashlytics.getInstance().log(ExceptionUtils.getMessage(ex));
            return 0;
        }

        return 1;
    }

    @Override
    public List<Theme> query(String selection, String[] selectionArgs, String sortOrder) {
        @SuppressLint("Recycle")
        Cursor cursor = null;
        List<Theme> themeList = new ArrayList<>();

        try {

            String[] projectionQuery = RecentsHymnalsTable.Utils.getColumnsTheme();

            cursor = resolver.query(ThemesTable.contentUri, projectionQuery, selection, selectionArgs, sortOrder);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String themeLabel = cursor.getString(cursor.getColumnIndex("theme_label"));
                    String pagerRange = cursor.getString(cursor.getColumnIndex("theme_page_range"));

                    String[] split = pagerRange.split("-");

                    Theme themeModel = new Theme(id, themeLabel, split[0], split[1], new ArrayList<>());
                    themeList.add(themeModel);

                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return themeList;
    }

    public ContentValues toContentValues(Theme theme) {
        ContentValues values = new ContentValues();
        // A blank title falls back to the "all elements" string. No theme id column is written
        // here; the row id comes back from the insert URI instead.
        values.put("theme_label",
                AppUtils.isNotEmpty(theme.getTitle()) ? theme.getTitle() : context.getString(R.string.sh_tab_all_elements_title));
        values.put("theme_book_cover_id", StringUtils.defaultString(theme.getBookCoverId()));
        values.put("theme_page_range", theme.getStart() + "-" + theme.getEnd());

        return values;
    }

}
