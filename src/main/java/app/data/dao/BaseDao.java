package app.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.DatabaseHelper;
import app.library.Model;
import app.support.LogUtils;

/**
 * Base class for data access object classes
 */
public abstract class BaseDao<E extends Model> {

    public static final String tag = LogUtils.buildTag(
        BaseDao.class.getSimpleName());

    /**
     * Static, so one counter is shared by every DAO in the process. It starts at 1.
     */
    public static AtomicInteger idCounter = new AtomicInteger(1);

    public ContentResolver resolver, contentResolver;    // content resolver object
    /**
     * Subclasses overwrite this on each insert or update, so it holds only the last call's values.
     */
    public ContentValues values;        // content values object
    public Uri lastInsertedUri;        // last inserted uri from the database
    public Context context;            // application context
    /**
     * One database handle for the process, shared by every DAO. The first DAO opens it.
     */
    public static SQLiteDatabase database;

    public BaseDao(Context context) {
        this.context = context;
        this.resolver = this.contentResolver = context.getContentResolver();
        synchronized (BaseDao.class) {
            if (database == null || !database.isOpen()) database = new DatabaseHelper(context).getReadableDatabase();
        }
        this.values = new ContentValues();
    }

    public List<E> findAll() {
        return query(null, null, null);
    }

    public List<E> findWhere(String whereClause) {
        return query(whereClause, null, null);
    }

    public abstract List<E> query(
        String selection,
        String[] selectionArgs,
        String sortOrder
    );

    /**
     * Find a single record by its id column
     */
    public E findById(String id) {
        // The id is pasted into the SQL text rather than bound, so it must be a plain numeric
        // string.
        List<E> list = findWhere("_id = " + id);
        // Returns null both when nothing matches and when more than one row does.
        return (list.size() == 1) ? list.get(0) : null;
    }

}
