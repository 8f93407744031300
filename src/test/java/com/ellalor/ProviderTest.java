package com.ellalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ellalor.testing.SampleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private static final Uri ROOT = Uri.parse("content://com.ellalor.provider");

    /**
     * Counts every row the uri matches, with no projection or selection, and closes the cursor
     * through try-with-resources.
     */
    private static int count(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void provider_queriesInsertsUpdatesAndDeletesAsItAllows() {
        SampleLibrary.load();
        ContentResolver resolver = App.instance.getContentResolver();
        Uri hymnals = Uri.withAppendedPath(ROOT, "hymnals");

        // The sample library holds four hymnals; the item uri hymnals/3 returns exactly one row
        // whose hymnal_number is 381.
        assertEquals(4, count(resolver, hymnals));
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(hymnals, "3"), new String[]{"hymnal_number"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("381", cursor.getString(0));
            assertFalse(cursor.moveToNext());
        }

        Uri songLists = Uri.withAppendedPath(ROOT, "song_lists");
        ContentValues values = new ContentValues();
        values.put("sl_name", "Evening");
        values.put("sl_date", 1_600_000_000_000L);
        Uri row = resolver.insert(songLists, values);
        // parseId reads the id from the last path segment of the returned uri, and updating
        // through that item uri changes one row.
        long id = ContentUris.parseId(row);
        values.put("sl_name", "Late evening");
        assertEquals(1, resolver.update(row, values, null, null));
        try (Cursor cursor = resolver.query(songLists, new String[]{"sl_name"}, "_id = ?", new String[]{String.valueOf(id)}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Late evening", cursor.getString(0));
        }
        assertEquals(1, resolver.delete(songLists, "_id = ?", new String[]{String.valueOf(id)}));
        // After this deletion the table is empty, so the sample library brings no song lists of
        // its own.
        assertEquals(0, count(resolver, songLists));

        // A single row can be deleted from any table; a whole table only where the app does it.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(hymnals, "4"), null, null));
        assertEquals(3, count(resolver, hymnals));
        try {
            resolver.delete(hymnals, null, null);
            fail("deleting every hymn is not allowed");
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.insert(Uri.withAppendedPath(songLists, "1"), values);
            fail("insert into an item uri is not allowed");
        } catch (IllegalArgumentException expected) {
        }
    }
}
