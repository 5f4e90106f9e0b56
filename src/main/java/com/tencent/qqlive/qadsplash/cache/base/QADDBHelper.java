/*
 * Keeps one process-wide SQLite helper over a single "splash" table in qad.db and offers static
 * insert, delete, update and query wrappers that open the database when first used. The singleton
 * is built once at class load from the core context, or from the config's app context when that is
 * null. Each wrapper catches any Throwable, logs it and returns a sentinel (-1, null or nothing)
 * instead of throwing, so callers must check results. A version bump drops and recreates the
 * table, so cached rows do not survive an upgrade.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "[Splash]QADDBHelper";

    private static final String DB_NAME = "qad.db";
    /**
     * Raising this number triggers onUpgrade, which discards every stored row.
     */
    private static final int VERSION = 13;

    private static final String TABLE_NAME = "splash";

    public static final String COL_URL = "url";
    public static final String COL_PROGRESS = "progress";
    public static final String COL_MD5 = "md_abs";
    public static final String COL_SIZE = "size";
    public static final String COL_TIME = "time";
    private static final String COL_ID = "_id";
    public static final String COL_VID = "vid";
    public static final String COL_FODDER_TYPE = "fodder_type";
    public static final String COL_FILE_STATUS = "file_status";
    public static final String COL_VIDEO_FORMAT = "video_format";
    public static final String COL_CREATED_TIME = "created_time";

    /**
     * vid is NOT NULL UNIQUE, so at most one row exists per vid and inserting a vid already
     * present fails.
     */
    private static final String SQL_CREATE_TABLE_IF_NOT_EXISTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + " ("
            + COL_ID
            + " integer primary key autoincrement, "
            + COL_URL
            + " varchar(256),"
            + COL_VID
            + " varchar(64) NOT NULL UNIQUE,"
            + COL_SIZE
            + " integer,"
            + COL_TIME
            + " integer default 0,"
            + COL_MD5
            + " varchar(32),"
            + COL_PROGRESS
            + " integer,"
            + COL_FODDER_TYPE
            + " integer,"
            + COL_FILE_STATUS
            + " integer default 0,"
            + COL_VIDEO_FORMAT
            + " integer default 0,"
            + COL_CREATED_TIME
            + " integer default 0)";

    /**
     * The instance exists from class load, but the database file is only opened by the first
     * getWritableDatabase or getReadableDatabase call in the wrappers below.
     */
    public static QADDBHelper get() {
        return INSTANCE;
    }

    private static QADDBHelper INSTANCE;

    // Prefer the core context, fall back to the app context from the config.
    static {
        Context context = AdCoreUtils.CONTEXT;
        INSTANCE = new QADDBHelper(context == null ? QADUtilsConfig.getAppContext() : context);
    }

    private QADDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failed create is retried once; if the retry also fails it is only logged, and later
        // wrapper calls then fail inside their own catch blocks and return their sentinels.
        try {
            db.execSQL(SQL_CREATE_TABLE_IF_NOT_EXISTS);
        } catch (Throwable e) {
            try {
                db.execSQL(SQL_CREATE_TABLE_IF_NOT_EXISTS);
            } catch (Throwable e1) {
                QAdLog.e(TAG, "create db error." + e1.getMessage());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QAdLog.i(TAG, "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        try {
            // No data is migrated: the old table and all its rows are dropped before the current
            // schema is created.
            db.execSQL("DROP TABLE " + TABLE_NAME);
            QAdLog.i(TAG, "onUpgrade, drop old table, tableName: " + TABLE_NAME);
            db.execSQL(SQL_CREATE_TABLE_IF_NOT_EXISTS);
            QAdLog.i(TAG, "onUpgrade, create new table, tableName: " + TABLE_NAME);
        } catch (Throwable e) {
            QAdLog.e(TAG, "upgrade db error." + e.getMessage());
        }
    }

    /**
     * Returns the new row id, or -1 when the open or insert throws; SQLiteDatabase.insert itself
     * also returns -1 on a constraint conflict such as a duplicate vid.
     */
    public static long insert(ContentValues values) {
        try {
            return get().getWritableDatabase().insert(TABLE_NAME, null, values);
        } catch (Throwable e) {
            QAdLog.e(TAG, "insert error." + e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the number of rows removed, or -1 on an exception; a null selection removes every
     * row in the table.
     */
    public static int delete(String selection, String[] selectionArgs) {
        try {
            return get().getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "delete error." + e.getMessage());
            return -1;
        }
    }

    /**
     * The affected-row count is dropped, so callers cannot tell whether any row matched the where
     * clause.
     */
    public static void update(ContentValues values, String whereClause, String[] whereArgs) {
        try {
            get().getWritableDatabase().update(TABLE_NAME, values, whereClause, whereArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "update error." + e.getMessage());
        }
    }

    /**
     * The caller owns the returned cursor and must close it; null means opening or querying threw.
     */
    public static Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            return get().getReadableDatabase().query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            QAdLog.e(TAG, "query error." + e.getMessage());
        }
        return null;
    }

}
