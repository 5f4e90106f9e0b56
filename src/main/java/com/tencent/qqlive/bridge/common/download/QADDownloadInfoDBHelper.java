/*
 * Singleton SQLite helper built on the app context from QADUtilsConfig. Writes pass through
 * toValues, which stores the app info as Gson JSON. Reads parse that JSON back into a new
 * QADDownloadInfo. Every public method returns without effect for an empty package name, and it
 * logs and swallows any Throwable, so callers never see a database error.
 */
package com.tencent.qqlive.bridge.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Database copy of QADDownloadInfoCache: one row per package name, holding the app info as JSON
 * and the APK size.
 */
class QADDownloadInfoDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "QADDownloadInfoDBHelper";
    private static final String DB_NAME = "qad_download_info.db";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored row.
     */
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "download_info";
    private static final String COL_PACKAGE_NAME = "package_name";
    private static final String COL_APP_INFO = "app_info";
    private static final String COL_APK_SIZE = "apk_size";
    /**
     * The primary key on package_name allows at most one row per package; apk_size is 0 when not
     * given.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COL_PACKAGE_NAME + " TEXT PRIMARY KEY, " + COL_APP_INFO + " TEXT, " + COL_APK_SIZE + " INTEGER DEFAULT 0)";
    /**
     * Gson instances are thread-safe, so one is shared by all calls.
     */
    private static final Gson GSON = new Gson();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile QADDownloadInfoDBHelper sInstance;

    private QADDownloadInfoDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * The app context is read only on the first call, so QADUtilsConfig must hold it by then.
     */
    public static QADDownloadInfoDBHelper getInstance() {
        if (sInstance == null) {
            synchronized (QADDownloadInfoDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new QADDownloadInfoDBHelper(QADUtilsConfig.getAppContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored downloads are discarded on upgrade, not migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    private static String packageNameOf(QADDownloadInfo info) {
        // Null info or null app info gives null, which TextUtils.isEmpty treats as empty, so the
        // callers skip it.
        return info == null || info.mAppInfo == null ? null : info.mAppInfo.packageName;
    }

    /**
     * Callers must already have checked that mAppInfo is non-null; packageNameOf does this.
     */
    private static ContentValues toValues(QADDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_PACKAGE_NAME, info.mAppInfo.packageName);
        values.put(COL_APP_INFO, GSON.toJson(info.mAppInfo));
        values.put(COL_APK_SIZE, info.mApkSize);
        return values;
    }

    public void saveOrUpdateDownloadInfo(QADDownloadInfo info) {
        if (TextUtils.isEmpty(packageNameOf(info))) {
            return;
        }
        try {
            // CONFLICT_REPLACE makes this an upsert: a row with the same package name is replaced
            // as a whole.
            getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, toValues(info),
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Throwable e) {
            QAdLog.e(TAG, "saveOrUpdateDownloadInfo error." + e.getMessage());
        }
    }

    public void updateDownloadInfo(QADDownloadInfo info) {
        String packageName = packageNameOf(info);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            // Changes only an existing row; for a package with no row, zero rows change and
            // nothing is inserted.
            getWritableDatabase().update(TABLE_NAME, toValues(info), COL_PACKAGE_NAME + "=?",
                    new String[]{packageName});
        } catch (Throwable e) {
            QAdLog.e(TAG, "updateDownloadInfo error." + e.getMessage());
        }
    }

    public void deleteDownloadInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            getWritableDatabase().delete(TABLE_NAME, COL_PACKAGE_NAME + "=?", new String[]{packageName});
        } catch (Throwable e) {
            QAdLog.e(TAG, "deleteDownloadInfo error." + e.getMessage());
        }
    }

    /**
     * Null when the package has no row or its row cannot be read.
     */
    public QADDownloadInfo queryDownloadInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The column order fixes the indexes below: 0 is app_info and 1 is apk_size.
            cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COL_APP_INFO, COL_APK_SIZE},
                    COL_PACKAGE_NAME + "=?", new String[]{packageName}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Gson gives null for a null JSON string, handled next; malformed JSON throws and is
            // caught below.
            QAdAppInfo appInfo = GSON.fromJson(cursor.getString(0), QAdAppInfo.class);
            if (appInfo == null) {
                return null;
            }
            QADDownloadInfo info = new QADDownloadInfo(appInfo);
            info.mApkSize = cursor.getLong(1);
            return info;
        } catch (Throwable e) {
            QAdLog.e(TAG, "queryDownloadInfo error." + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the cursor is always
            // released.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
