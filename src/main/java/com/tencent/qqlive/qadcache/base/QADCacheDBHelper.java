/*
 * Keeps ad cache records in one SQLite table, "adcache", where each row is keyed by a unique vid.
 * A single helper instance is built when the class loads. Static insert, query, update and delete
 * methods each open the database on demand and return a sentinel value instead of throwing,
 * logging any Throwable. On a schema version change the table is dropped and rebuilt, so no cached
 * rows carry over.
 */
package com.tencent.qqlive.qadcache.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADCacheDBHelper extends SQLiteOpenHelper {
    public static final String COL_CREATED_TIME = "created_time";
    public static final String COL_FILE_STATUS = "file_status";
    public static final String COL_FODDER_TYPE = "fodder_type";
    private static final String COL_ID = "_id";
    public static final String COL_MD5 = "md_abs";
    public static final String COL_PROGRESS = "progress";
    public static final String COL_SIZE = "size";
    public static final String COL_TIME = "time";
    public static final String COL_URL = "url";
    public static final String COL_VID = "vid";
    public static final String COL_VIDEO_FORMAT = "video_format";
    private static final String DB_NAME = "qadcache.db";
    /**
     * Because vid is NOT NULL UNIQUE, inserting a row with a vid already in the table fails, and
     * insert then returns -1.
     */
    private static final String SQL_CREATE_TABLE_IF_NOT_EXISTS = "CREATE TABLE IF NOT EXISTS adcache (_id integer primary key autoincrement, url varchar(256),vid varchar(64) NOT NULL UNIQUE,size integer,time integer default 0,md_abs varchar(32),progress integer,fodder_type integer,file_status integer default 0,video_format integer default 0,created_time integer default 0)";
    private static final String TABLE_NAME = "adcache";
    private static final String TAG = "[QAdCache]QADCacheDBHelper";
    private static final int VERSION = 13;
    private static QADCacheDBHelper INSTANCE = null;

    static {
        // Prefer the ad core context, fall back to the app context
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            context = QADUtilsConfig.getAppContext();
        }
        // The context is read once at class load, so AdCoreUtils.CONTEXT or the app context must
        // already be set before any static method here is first called.
        INSTANCE = new QADCacheDBHelper(context);
    }

    private QADCacheDBHelper(Context context) {
        // When the stored schema version differs from the one passed here, onUpgrade runs.
        super(context, DB_NAME, null, 13);
    }

    /**
     * Returns the number of deleted rows. A null whereClause deletes every row.
     */
    public static int delete(String whereClause, String[] whereArgs) {
        try {
            return INSTANCE.getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "delete error." + e.getMessage());
            // Returning -1 lets callers tell a failure apart from a delete that matched 0 rows.
            return -1;
        }
    }

    public static QADCacheDBHelper get() {
        return INSTANCE;
    }

    public static long insert(ContentValues values) {
        try {
            // The id of the new row comes back on success.
            return INSTANCE.getWritableDatabase().insert(TABLE_NAME, null, values);
        } catch (Throwable e) {
            QAdLog.e(TAG, "insert error." + e.getMessage());
            return -1;
        }
    }

    public static Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            // A read-only handle is enough here.
            return INSTANCE.getReadableDatabase().query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            QAdLog.e(TAG, "query error." + e.getMessage());
            // Callers must check for null and close any non-null cursor themselves.
            return null;
        }
    }

    public static void update(ContentValues values, String whereClause, String[] whereArgs) {
        try {
            // The affected-row count is discarded, so callers can't tell whether a row matched or
            // the update failed.
            INSTANCE.getWritableDatabase().update(TABLE_NAME, values, whereClause, whereArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "update error." + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Retry once if the first attempt to create the table fails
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
            // Dropping the table discards all cached entries on any version change, whatever the
            // old version was.
            db.execSQL("DROP TABLE adcache");
            QAdLog.i(TAG, "onUpgrade, drop old table, tableName: adcache");
            // The table is recreated with the current column set, including created_time and
            // video_format with defaults of 0.
            db.execSQL(SQL_CREATE_TABLE_IF_NOT_EXISTS);
            QAdLog.i(TAG, "onUpgrade, create new table, tableName: adcache");
        } catch (Throwable e) {
            QAdLog.e(TAG, "upgrade db error." + e.getMessage());
        }
    }
}
