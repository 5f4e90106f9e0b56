/*
 * Owns the SQLite database for splash fodder and exposes static query, insert, update and delete
 * calls on its splash table. One helper instance is created when the class loads, using the
 * context from AdUtil or the application. Every call catches any Throwable, logs it and returns
 * null, -1 or nothing, so callers must check those values rather than catch exceptions.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.QAdLog;

public class SplashDbHelper extends SQLiteOpenHelper {

    /**
     * vid is NOT NULL UNIQUE, so at most one row exists per vid and an insert of a repeated vid
     * fails.
     */
    private String createSql =
            "CREATE TABLE IF NOT EXISTS splash (_id integer primary key autoincrement, url varchar(256),vid varchar(64) NOT NULL UNIQUE,size integer,time integer default 0,md_abs varchar(32),progress integer,fodder_type integer,file_status integer default 0,created_time integer default 0)";

    private SplashDbHelper(Context context) {
        // Database name qad.db at schema version 12; a stored database with a different older
        // version triggers onUpgrade.
        super(context, "qad.db", null, 12);
    }

    /**
     * If the first create statement throws, it is tried once more and then only logged; IF NOT
     * EXISTS keeps the second attempt harmless when the table already exists.
     */
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(this.createSql);
        } catch (Throwable firstError) {
            try {
                db.execSQL(this.createSql);
            } catch (Throwable retryError) {
                QAdLog.error("[Splash]QADDBHelper", "create db error." + retryError.getMessage());
            }
        }

    }

    /**
     * Any version change drops the table and recreates it empty, so every stored record and its
     * download progress is lost; cached files on disk are not touched here.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QAdLog.info("[Splash]QADDBHelper", "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);

        try {
            db.execSQL("DROP TABLE splash");
            QAdLog.info("[Splash]QADDBHelper", "onUpgrade, drop old table, tableName: splash");
            db.execSQL(this.createSql);
            QAdLog.info("[Splash]QADDBHelper", "onUpgrade, create new table, tableName: splash");
        } catch (Throwable t) {
            QAdLog.error("[Splash]QADDBHelper", "upgrade db error." + t.getMessage());
        }

    }

    /**
     * Built in the static initializer, so a context must be available before the first use of any
     * method of this class.
     */
    private static SplashDbHelper instance = new SplashDbHelper(AdUtil.CONTEXT != null ? AdUtil.CONTEXT : AdEnvironment.getApplication());

    /**
     * Returns a cursor that the caller must close, or null on any error.
     */
    public static Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            SQLiteDatabase db = instance.getReadableDatabase();
            return db.query("splash", columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable t) {
            QAdLog.error("[Splash]QADDBHelper", "query error." + t.getMessage());
            return null;
        }
    }

    public static long insert(ContentValues values) {
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            return db.insert("splash", null, values);
        } catch (Throwable t) {
            QAdLog.error("[Splash]QADDBHelper", "insert error." + t.getMessage());
            return -1L;
        }
    }

    public static void update(ContentValues values, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            db.update("splash", values, whereClause, whereArgs);
        } catch (Throwable t) {
            QAdLog.error("[Splash]QADDBHelper", "update error." + t.getMessage());
        }

    }

    public static int delete(String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            return db.delete("splash", whereClause, whereArgs);
        } catch (Throwable t) {
            QAdLog.error("[Splash]QADDBHelper", "delete error." + t.getMessage());
            return -1;
        }
    }
}
