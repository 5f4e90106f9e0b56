/*
 * Stores one play-time row per account in the record table, together with the config bytes. The
 * connection is opened lazily by checkDBCreate and cached. Every public method is synchronized on
 * this instance, so the query-then-update-or-insert in updateRecord is not interleaved with other
 * calls on the same object. updateConfig swaps only the config of an existing row, whereas
 * updateRecord writes the whole row and inserts one for a new account. If the database cannot be
 * opened, queries return null and updates do nothing.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.qqlivelog.QQLiveLog;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TeenGardianSQLite extends SQLiteOpenHelper {

    private static final String DB_NAME = "teen_gardian.db";

    private static final String DB_TABLE = "record";

    private static final String COL_ACCOUNT = "account";

    private static final int COL_ACCOUNT_INDEX = 0;

    private static final String COL_USER_TYPE = "userType";

    private static final int COL_USER_TYPE_INDEX = 1;

    private static final String COL_DATE_TIME = "dateTime";

    private static final int COL_DATE_TYPE_INDEX = 2;

    private static final String COL_TOTAL_TIME = "totalTime";

    private static final int COL_TOTAL_TIME_INDEX = 3;

    private static final String COL_UN_REPORT_TIME = "unReportTime";

    private static final int COL_UN_REPORT_TIME_INDEX = 4;

    private static final String COL_CONFIG = "config";

    private static final int COL_CONFIG_INDEX = 5;

    /**
     * This order fixes the cursor positions, account at 0 through config at 5, that the *_INDEX
     * constants rely on. Reordering it without updating them misreads every column.
     */
    private static final String[] SELECT_DATA_ALL_COL = {COL_ACCOUNT, COL_USER_TYPE, COL_DATE_TIME, COL_TOTAL_TIME, COL_UN_REPORT_TIME, COL_CONFIG};

    /**
     * onUpgrade is empty, so raising this number would leave an existing table unchanged.
     */
    private static final int DB_VERSION = 1;

    private SQLiteDatabase sqLiteDatabase;

    public TeenGardianSQLite(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * A cached connection is reused. When both opens fail the field stays null, so the next call
     * tries again.
     */
    private void checkDBCreate() {
        if (sqLiteDatabase != null) {
            return;
        }
        try {
            sqLiteDatabase = getWritableDatabase();
        } catch (Throwable e) {
            try {
                // The read-only fallback still lets queries work; writes through it fail inside
                // the update methods' catch blocks and are only logged.
                sqLiteDatabase = getReadableDatabase();
            } catch (Throwable throwable1) {
                //无法打开数据库
                QQLiveLog.e("VBTeenGuardianManager", "throwable1 is: " + throwable1);
            }
        }
    }

    private TeenGardianSQLData cursorToTeenGardianSQLData(SQLiteCursor cursor) {

        if (cursor == null) {
            return null;
        }


        // The constructor's reset consults the manager, but every field it sets is overwritten
        // from the row below.
        PlayTimeRecord record = new PlayTimeRecord();
        record.setAccount(cursor.getString(COL_ACCOUNT_INDEX));
        record.setUserType(cursor.getInt(COL_USER_TYPE_INDEX));
        record.setDateTime(cursor.getLong(COL_DATE_TYPE_INDEX));
        record.setTotalTime(cursor.getLong(COL_TOTAL_TIME_INDEX));
        record.setUnRecordedTime(cursor.getLong(COL_UN_REPORT_TIME_INDEX));
        byte[] jceConfig = cursor.getBlob(COL_CONFIG_INDEX);

        return new TeenGardianSQLData(record, jceConfig);
    }

    private ContentValues teenGardianSQLDataToContentValues(TeenGardianSQLData data) {
        ContentValues result = new ContentValues();

        PlayTimeRecord record = data.getPlayTimeRecord();
        result.put(COL_ACCOUNT, record.getAccount());
        result.put(COL_USER_TYPE, record.getUserType());
        result.put(COL_DATE_TIME, record.getDateTime());
        result.put(COL_TOTAL_TIME, record.getTotalTime());
        result.put(COL_UN_REPORT_TIME, record.getUnRecordedTime());
        result.put(COL_CONFIG, data.getTeenGardianConfigByteArray());
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint on account. One row per account is kept
        // only because updateRecord checks for an existing row before inserting.
        String create_sql = "CREATE TABLE IF NOT EXISTS " + DB_TABLE + "(" +
                COL_ACCOUNT + " TEXT," +
                COL_USER_TYPE + " INTEGER DEFAULT 0," +
                COL_DATE_TIME + " INTEGER DEFAULT 0," +
                COL_TOTAL_TIME + " INTEGER DEFAULT 0," +
                COL_UN_REPORT_TIME + " INTEGER DEFAULT 0," +
                COL_CONFIG + " BLOB)";
        db.execSQL(create_sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //当前不需要
    }

    public synchronized TeenGardianSQLData queryRecord(String account) {
        checkDBCreate();
        // An empty account and an unopened database both give null, the same result as no matching
        // row.
        if (sqLiteDatabase == null || TextUtils.isEmpty(account)) {
            return null;
        }
        TeenGardianSQLData result = null;
        String whereStr = COL_ACCOUNT + "=? ";
        String[] whereArgs = new String[]{account};
        SQLiteCursor cursor = null;
        try {
            cursor = (SQLiteCursor) sqLiteDatabase.query(DB_TABLE, SELECT_DATA_ALL_COL, whereStr, whereArgs, null, null, null, null);
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                result = cursorToTeenGardianSQLData(cursor);
            }
        } catch (Throwable e) {
            // Query failures are logged and returned as null, so callers cannot tell them apart
            // from a missing account.
            QQLiveLog.e("VBTeenGuardianManager", "throwable1 is: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized void updateConfig(final TeenGardianSQLData teenGardianSQLData) {
        checkDBCreate();
        if (sqLiteDatabase == null || teenGardianSQLData == null) {
            return;
        }
        PlayTimeRecord playTimeRecord = teenGardianSQLData.getPlayTimeRecord();
        byte[] teenGardianConfig = teenGardianSQLData.getTeenGardianConfigByteArray();
        // Nothing is written without config bytes and a non-empty account.
        if (teenGardianConfig == null || playTimeRecord == null || TextUtils.isEmpty(playTimeRecord.getAccount())) {
            return;
        }
        try {
            String[] whereArgs = new String[]{playTimeRecord.getAccount()};
            // queryRecord locks this same object; the lock is reentrant, so calling it here does
            // not block.
            TeenGardianSQLData data = queryRecord(playTimeRecord.getAccount());
            if (data != null) {
                // The stored play-time record is paired with the new config, so the play-time
                // columns are rewritten with their stored values and only config changes. With no
                // row for the account, nothing is written.
                TeenGardianSQLData updataData = new TeenGardianSQLData(data.getPlayTimeRecord(), teenGardianConfig);
                ContentValues initialValues = teenGardianSQLDataToContentValues(updataData);
                sqLiteDatabase.update(DB_TABLE, initialValues, COL_ACCOUNT + "=? ", whereArgs);
            }

        } catch (Throwable t) {
            QQLiveLog.i("VBTeenGuardianManager", "update config error :" + t.getMessage());

        }
    }

    public synchronized void updateRecord(final TeenGardianSQLData teenGardianSQLData) {
        checkDBCreate();
        if (sqLiteDatabase == null || teenGardianSQLData == null) {
            return;
        }
        PlayTimeRecord playTimeRecord = teenGardianSQLData.getPlayTimeRecord();
        byte[] teenGardianConfig = teenGardianSQLData.getTeenGardianConfigByteArray();
        // A record whose config bytes are null is not saved at all, so a caller must supply config
        // to persist play time.
        if (teenGardianConfig != null && playTimeRecord != null && !TextUtils.isEmpty(playTimeRecord.getAccount())) {
            try {
                ContentValues initialValues = teenGardianSQLDataToContentValues(teenGardianSQLData);
                String[] whereArgs = new String[]{playTimeRecord.getAccount()};
                TeenGardianSQLData data = queryRecord(playTimeRecord.getAccount());
                // An existing row for the account is overwritten in place, otherwise a new row is
                // inserted; both happen under the instance lock taken by this method.
                if (data != null) {
                    sqLiteDatabase.update(DB_TABLE, initialValues, COL_ACCOUNT + "=? ", whereArgs);
                } else {
                    sqLiteDatabase.insert(DB_TABLE, null, initialValues);
                }
            } catch (Throwable t) {
                QQLiveLog.i("VBTeenGuardianManager", "update record error :" + t.getMessage());
            }
        }
    }
}
