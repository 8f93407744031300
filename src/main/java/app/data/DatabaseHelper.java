package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.contract.BooksTable;
import app.db.contract.FavoritesHymnalsTable;
import app.db.contract.FavoritesTable;
import app.db.contract.HymnalsTable;
import app.db.contract.RecentsHymnalsTable;
import app.db.contract.SongListEntriesTable;
import app.db.contract.SongListsTable;
import app.db.contract.SubthemesTable;
import app.db.contract.ThemesTable;

/**
 * Opens the "ellalor.db" database. The schema comes from the table contracts. The data is not
 * migrated: it is rebuilt from the downloaded library, so an upgrade drops and recreates every
 * table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;

    public Context context;

    public DatabaseHelper(Context context) {
        super(context, "ellalor.db", null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Creates every table. DatabaseRebuildTask also calls it after dropping them all.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BooksTable.createTable());
        db.execSQL(ThemesTable.createTable());
        db.execSQL(SubthemesTable.createTable());
        db.execSQL(HymnalsTable.createTable());
        db.execSQL(FavoritesTable.createTable());
        db.execSQL(FavoritesHymnalsTable.createTable());
        db.execSQL(RecentsHymnalsTable.createTableSql());
        db.execSQL(SongListsTable.createTable());
        db.execSQL(SongListEntriesTable.createTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(BooksTable.dropTable());
        db.execSQL(ThemesTable.dropTable());
        db.execSQL(SubthemesTable.dropTable());
        db.execSQL(HymnalsTable.dropTable());
        db.execSQL(FavoritesTable.dropTable());
        db.execSQL(FavoritesHymnalsTable.dropTable());
        db.execSQL(RecentsHymnalsTable.dropTableSql());
        db.execSQL(SongListsTable.dropTable());
        db.execSQL(SongListEntriesTable.dropTable());
        onCreate(db);
    }

}
