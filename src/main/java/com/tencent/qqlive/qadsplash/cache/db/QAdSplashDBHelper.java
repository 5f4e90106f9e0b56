/*
 * Holds one process-wide SQLiteOpenHelper for qad_splash.db and exposes static insert, query,
 * rawQuery, update and delete calls that all route through it. Each registered table object
 * receives the helper's create and upgrade callbacks, and dropAndCreate rebuilds one of them by
 * name. Every static call catches any Throwable and logs it instead of throwing. Apart from
 * update, which returns nothing, each signals failure with -1, null or false, so callers must
 * check the result.
 */
package com.tencent.qqlive.qadsplash.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class QAdSplashDBHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static final String TAG = "QAdSplashDBHelper";
    private static final String DB_NAME = "qad_splash.db";

    /**
     * Built when the class loads, falling back to the app context from QADUtilsConfig when
     * AdCoreUtils.CONTEXT is null; the database file itself opens only on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    private static QAdSplashDBHelper INSTANCE = new QAdSplashDBHelper(AdCoreUtils.CONTEXT == null ? QADUtilsConfig.getAppContext() : AdCoreUtils.CONTEXT);

    /**
     * Filled in the constructor, before any database open, so onCreate and dropAndCreate see every
     * table.
     */
    private ArrayList<IQAdSplashDao> mTables = new ArrayList<>();

    private QAdSplashDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        initTable();
    }

    private void initTable() {
        mTables.add(new QAdSplashOrderResourceDao());
    }

    public static QAdSplashDBHelper get() {
        return INSTANCE;
    }

    public static long insert(String tableName, ContentValues values) {
        try {
            // Returns the new row id, or -1 when SQLite rejects the row or an exception is caught.
            return QAdSplashDBHelper.get().getWritableDatabase().insert(tableName, null, values);
        } catch (Throwable e) {
            QAdLog.e(TAG, "insert error." + e.getMessage());
        }
        return -1;
    }

    public static Cursor query(String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having,
                               String orderBy) {
        try {
            // The caller owns the returned cursor and must close it; null means the query threw.
            return QAdSplashDBHelper.get().getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            QAdLog.e(TAG, "query error." + e.getMessage());
        }
        return null;
    }

    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return QAdSplashDBHelper.get().getReadableDatabase().rawQuery(sql, selectionArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "query error." + e.getMessage());
        }
        return null;
    }

    public static void update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            QAdSplashDBHelper.get().getWritableDatabase().update(tableName, values, whereClause, whereArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "update error." + e.getMessage());
        }
    }

    public static int delete(String tableName, String whereClause, String[] whereArgs) {

        try {
            // Returns the number of rows removed; -1 only when an exception is caught.
            return QAdSplashDBHelper.get().getWritableDatabase().delete(tableName, whereClause, whereArgs);
        } catch (Throwable e) {
            QAdLog.e(TAG, "delete error." + e.getMessage());
            return -1;
        }
    }

    public static boolean dropAndCreate(String tableName) {
        try {
            // Looks the name up among registered tables; an unknown or null name returns false
            // without touching the database, while a match is dropped and recreated outside any
            // transaction, leaving it empty.
            for (IQAdSplashDao table : INSTANCE.mTables) {
                if (tableName.equals(table.getTableName())) {
                    SQLiteDatabase db = INSTANCE.getWritableDatabase();
                    table.onDrop(db);
                    table.onCreate(db);
                    return true;
                }
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        QAdLog.i(TAG, "onCreate");
        try {
            // Runs when the database file is first created; an exception from one table ends the
            // loop, so tables after it are not created.
            for (IQAdSplashDao table : mTables) {
                table.onCreate(db);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QAdLog.i(TAG, "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        try {
            for (IQAdSplashDao table : mTables) {
                table.onUpdate(db, oldVersion, newVersion);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }
}
