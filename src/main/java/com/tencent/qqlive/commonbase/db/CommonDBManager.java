/*
 * Lets several components, each identified by a DbUser id, share one SQLite database, and keeps
 * each component's schema version in DbUserTable. openDatabase reads the stored version and asks
 * the user for its current one through onDbOpen. When the two differ it calls onDbCreate,
 * onDbUpgrade or onDbDowngrade and then records the new version. The helper's own database version
 * stays at 1, so per-user versions are tracked only in that table.
 */
package com.tencent.qqlive.commonbase.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.qqlive.commonbase.CommonBaseConfig;
import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.utils.QQLiveDebug;

public final class CommonDBManager extends SQLiteOpenHelper {

    public interface DbUser {
        /**
         * Returns the caller's current schema version, which must be above 0; openDatabase calls
         * it on every open, before any create, upgrade or downgrade callback.
         */
        int onDbOpen(SQLiteDatabase db, String DbUserId);

        void onDbCreate(String DbUserId);

        void onDbUpgrade(String DbUserId, int oldVer, int newVer);

        void onDbDowngrade(String DbUserId, int oldVer, int newVer);
    }


    private static final String DB_NAME = "OnaDB";
    public static final int DB_VERSION = 1;
    private static final String TAG = "DbManager";

    private static volatile CommonDBManager instance;

    private CommonDBManager() {
        // The Context is read once, here; if setContext has not run yet, the helper is built with
        // null.
        super(CommonBaseConfig.getContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Returns null instead of throwing when the database cannot be opened; openDatabase then skips
     * all version handling.
     */
    private SQLiteDatabase getDB() {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return db;
    }

    /**
     * Double-checked locking on a volatile field, so threads racing on the first call still share
     * a single instance.
     */
    public static CommonDBManager getInstance() {
        if (instance == null) {
            synchronized (CommonDBManager.class) {
                if (instance == null) {
                    instance = new CommonDBManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Holds one row per DbUser id; because the id is the primary key, replace() keeps a single
        // version row for each id.
        db.execSQL("CREATE TABLE IF NOT EXISTS DbUserTable (DbUserId TEXT PRIMARY KEY, DbUserVer INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public DbUser openDatabase(String DbUserId, DbUser dbUser) {
        SQLiteDatabase db = getDB();
        if (db == null)
            return dbUser;

        // A value of 0 means no row was found or the query failed, and the code below treats that
        // as a first open that goes to onDbCreate.
        int dbVer = 0;
        try {
            Cursor c = db.query("DbUserTable", null, "DbUserId=?", new String[]{DbUserId}, null, null, null);
            if (c.moveToNext()) {
                dbVer = c.getInt(c.getColumnIndex("DbUserVer"));
            }
            c.close();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        int verCur = dbUser.onDbOpen(db, DbUserId);
        if (verCur <= 0) {
            throw new RuntimeException("db version must be greater than 0");
        }

        // Example: stored 2 and onDbOpen returns 3, so onDbUpgrade(id, 2, 3) runs and the row
        // becomes 3. Stored 0 and returns 1, so onDbCreate runs. Stored 3 and returns 2, so
        // onDbDowngrade(id, 3, 2) runs. If the two are equal, nothing happens.
        if (verCur != dbVer) {
            try {
                if (dbVer <= 0) {
                    dbUser.onDbCreate(DbUserId);
                } else {
                    if (verCur > dbVer) {
                        dbUser.onDbUpgrade(DbUserId, dbVer, verCur);
                    } else {
                        dbUser.onDbDowngrade(DbUserId, dbVer, verCur);
                    }
                }
                ContentValues values = new ContentValues(2);
                values.put("DbUserId", DbUserId);
                values.put("DbUserVer", verCur);
                // The row is written only after the callback returns normally, so a callback that
                // throws leaves the old version in place and the same step runs again on the next
                // open.
                db.replace("DbUserTable", null, values);
            } catch (Exception e) {
                // Debug builds rethrow the exception; other builds only log it and still return
                // dbUser.
                if (QQLiveDebug.isDebug()) {
                    throw e;
                } else {
                    Logger.e(TAG, e);
                }
            }
        }

        return dbUser;
    }
}
