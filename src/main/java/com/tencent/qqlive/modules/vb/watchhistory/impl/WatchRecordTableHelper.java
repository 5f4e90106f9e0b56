/*
 * Stores and reads each user's watch records in one SQLite table, where (userId, localKey) is
 * unique and a second index on (userId, viewDate) serves newest-first reads. Each public method
 * holds the lock taken from the shared database helper, gets the writable database and runs its
 * statements, most of them in a transaction. Rows saved with no user have an empty userId;
 * changeUserId can later move them to a user, and loadAll returns them together with that user's
 * rows. Cloud merges delete, replace and remove rows, then save a data version in a special row.
 * Deletes from the list are soft: a timestamp is set, and parseRecord reports it back as a deleted
 * flag.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地观看记录数据库访问
 */
class WatchRecordTableHelper {
    private static final String TAG = "WatchRecordTableHelper";

    // 观看记录表名
    private static final String WATCH_TABLE_NAME = "WatchRecords";
    // 观看记录索引
    private static final String WATCH_INDEX_NAME = "WatchRecordsIndex";
    // 观看日期索引
    private static final String WATCH_DATE_INDEX_NAME = "WatchRecordsDateIndex";

    private static final String COL_USER_ID = "userId";
    private static final String COL_LOCAL_KEY = "localKey";
    private static final String COL_RECORD_ID = "recordId";
    private static final String COL_LID = "lid";
    private static final String COL_CID = "cid";
    private static final String COL_VID = "vid";
    private static final String COL_PID = "pid";
    private static final String COL_VIDEO_TIME = "videoTime";
    private static final String COL_VIEW_DATE = "viewDate";
    private static final String COL_DEL_TIMESTAMP = "delTimestamp";
    private static final String COL_PLID = "plid";
    private static final String COL_FROM_CONTEXT = "fromCtx";
    private static final String COL_RECORD_TYPE = "recordType";
    private static final String COL_IHD = "iHD";
    private static final String COL_PLAY_FROM = "playFrom";
    private static final String COL_TOTAL_WATCH_TIME = "totalWatchTime";
    /**
     * Creates the table and both indexes, and IF NOT EXISTS makes a repeated run harmless. The
     * unique index on (userId, localKey) is what lets REPLACE INTO overwrite an existing record
     * and what UPDATE OR REPLACE in changeUserId collides with. None of the statements below read
     * or write the Reserved columns.
     */
    public static final WatchRecordSQLHelper.DatabaseStateTask DB_STATE_TASK = new WatchRecordSQLHelper.DatabaseStateTask() {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + WATCH_TABLE_NAME + " ("
                    + COL_USER_ID + " TEXT,"
                    + COL_LOCAL_KEY + " TEXT,"
                    + COL_RECORD_ID + " TEXT,"
                    + COL_CID + " TEXT,"
                    + COL_VID + " TEXT,"
                    + COL_LID + " TEXT,"
                    + COL_PID + " TEXT,"
                    + COL_VIDEO_TIME + " INTEGER,"
                    + COL_VIEW_DATE + " INTEGER,"
                    + COL_PLID + " TEXT,"
                    + COL_FROM_CONTEXT + " TEXT,"
                    + COL_RECORD_TYPE + " INTEGER,"
                    + COL_IHD + " INTEGER,"
                    + COL_PLAY_FROM + " INTEGER,"
                    + COL_TOTAL_WATCH_TIME + " INTEGER,"
                    + COL_DEL_TIMESTAMP + " INTEGER,"
                    + "Reserved1 INTEGER,"
                    + "Reserved2 INTEGER,"
                    + "Reserved3 TEXT,"
                    + "Reserved4 TEXT"
                    + " )");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + WATCH_INDEX_NAME + " ON " + WATCH_TABLE_NAME + "(" + COL_USER_ID + "," + COL_LOCAL_KEY + ")");
            db.execSQL("CREATE INDEX IF NOT EXISTS " + WATCH_DATE_INDEX_NAME + " ON " + WATCH_TABLE_NAME + "(" + COL_USER_ID + "," + COL_VIEW_DATE + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    /**
     * Matches the rows saved with no user, whose userId is the empty string, without needing a
     * bound argument.
     */
    private static final String SELECTION_NO_USER = COL_USER_ID + "=''";

    private static final String WHERE_CLAUSE_USER_ID = COL_USER_ID + "=?";

    /**
     * The data version row uses this prefix plus the user id as its userId and "=DV=" as its
     * localKey. Its userId never equals a plain user id or '', so record queries, clearAll and
     * purges never touch it.
     */
    private static final String SPECIAL_KEY_PREFIX = "!/SP/";
    private static final String SPECIAL_COL_DATA_VERSION = "=DV=";

    /**
     * Removes a user's rows strictly older than the bound viewDate, so rows on the cutoff date
     * survive.
     */
    private static final String SQL_PURGE_WATCH_RECORDS = "DELETE FROM "
            + WATCH_TABLE_NAME + " WHERE " + WHERE_CLAUSE_USER_ID
            + " AND " + COL_VIEW_DATE + "<?";
    /**
     * Run once per record by deleteFromTable, with the record key bound at index 2.
     */
    private static final String SQL_DEL_WATCH_RECORDS = "DELETE FROM "
            + WATCH_TABLE_NAME + " WHERE " + WHERE_CLAUSE_USER_ID
            + " AND " + COL_LOCAL_KEY + "=?";
    /**
     * Uses "<=", so rows whose viewDate equals the full-pull start time are also removed.
     */
    private static final String SQL_DEL_ALL_BY_TIME = "DELETE FROM "
            + WATCH_TABLE_NAME  + " WHERE " + WHERE_CLAUSE_USER_ID
            + " AND " + COL_VIEW_DATE + "<=?";
    /**
     * Soft delete: only delTimestamp changes and the row stays, so parseRecord later reads it back
     * with the deleted flag set.
     */
    private static final String SQL_MARK_DELETE_RECORD = "UPDATE OR IGNORE "
            + WATCH_TABLE_NAME + " SET " + COL_DEL_TIMESTAMP + "=?"
            + " WHERE " + WHERE_CLAUSE_USER_ID + " AND " + COL_LOCAL_KEY + "=?";
    /**
     * The column order fixes cursor indexes 0 to 13 in parseRecord; a change to either one must be
     * matched in the other.
     */
    private static final String SQL_SELECT_WATCH_RECORDS = "SELECT "
            + COL_RECORD_ID + "," + COL_LID + "," + COL_CID + "," + COL_VID + "," + COL_PID + ","
            + COL_VIDEO_TIME + "," + COL_VIEW_DATE + "," + COL_DEL_TIMESTAMP + ","
            + COL_PLID + "," + COL_FROM_CONTEXT + "," + COL_RECORD_TYPE + "," + COL_IHD + "," + COL_PLAY_FROM + ","
            + COL_TOTAL_WATCH_TIME
            + " FROM " + WATCH_TABLE_NAME;
    /**
     * The 16 placeholders match indexes 1 to 16 in bindReplaceArguments. Because of the unique
     * index, an existing row with the same user and key is replaced as a whole.
     */
    private static final String SQL_REPLACE_WATCH_RECORD = "REPLACE INTO "
            + WATCH_TABLE_NAME + "(" + COL_USER_ID + "," + COL_LOCAL_KEY + ","
            + COL_RECORD_ID + "," + COL_LID + "," + COL_CID + "," + COL_VID + "," + COL_PID + "," + COL_VIDEO_TIME + ","
            + COL_VIEW_DATE + "," + COL_DEL_TIMESTAMP + "," + COL_PLID + "," + COL_FROM_CONTEXT + ","
            + COL_RECORD_TYPE + "," + COL_IHD + "," + COL_PLAY_FROM + "," + COL_TOTAL_WATCH_TIME
            + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Moves every no-user row to the bound user. OR REPLACE means that where the user already has
     * a row with the same localKey, that row is deleted and the moved row takes its place.
     */
    private static final String SQL_CHANGE_USER_ID_DATA = "UPDATE OR REPLACE "
            + WATCH_TABLE_NAME + " SET " + COL_USER_ID + "=? WHERE " + SELECTION_NO_USER;

    // 数据版本记录在特殊行的 videoTime 列中
    private static final String SQL_QUERY_DATA_VERSION = "SELECT "
            + COL_VIDEO_TIME + " FROM " + WATCH_TABLE_NAME
            + " WHERE " + WHERE_CLAUSE_USER_ID + " AND " + COL_LOCAL_KEY + "=?"
            + " LIMIT 1";
    /**
     * Only userId, localKey and videoTime are set; REPLACE overwrites an earlier version row for
     * the same user through the unique index.
     */
    private static final String SQL_SET_DATA_VERSION = "REPLACE INTO "
            + WATCH_TABLE_NAME + "(" + COL_USER_ID + "," + COL_LOCAL_KEY + "," + COL_VIDEO_TIME + ")"
            + " VALUES (?,?,?)";

    private final WatchRecordSQLHelper mDatabaseHelper;
    /**
     * Every public method synchronizes on this lock, which comes from the shared helper, so table
     * access is serialized with any other code using the same lock.
     */
    private final Object mDbGlobalLock;

    public WatchRecordTableHelper() {
        mDatabaseHelper = WatchRecordSQLHelper.getSingleton();
        mDbGlobalLock = mDatabaseHelper.getDatabaseLock();
    }

    /**
     * The user id is bound once at index 1. Bindings persist across executions, so only the key at
     * index 2 is rebound for each record. The method returns the summed affected-row count, 0 for
     * an empty list. Errors during execution propagate to the caller's transaction, while errors
     * on close are only printed.
     */
    @SuppressWarnings("UnusedReturnValue")
    private static int deleteFromTable(SQLiteDatabase db, String sqlstatement, String userId, List<VBWatchRecord> watchRecordList) {
        int delCount = 0;

        SQLiteStatement stmt = db.compileStatement(sqlstatement);
        try {
            stmt.bindString(1, userId);
            for (VBWatchRecord record : watchRecordList) {
                stmt.bindString(2, record.getKeyId());
                int ret = stmt.executeUpdateDelete();
                delCount += ret;
            }
        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return delCount;
    }

    /**
     * Called only inside blocks synchronized on mDbGlobalLock. If opening the database throws, it
     * logs the error and returns null.
     */
    private SQLiteDatabase getDatabaseLocked() {
        try {
            return mDatabaseHelper.getWritableDatabase();
        } catch (Exception e) {
            HistoryLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Appends LIMIT and OFFSET to the ordered query. For example, offset 50 and maxSize 50 read
     * rows 51 to 100. It clears the buffer first and returns the number of rows read, which is
     * below maxSize on the last page. Query errors propagate to loadAll.
     */
    private static int loadByPage(final List<Pair<VBWatchRecord, Boolean>> buffer, SQLiteDatabase db, String sql, int offset, int maxSize) {
        buffer.clear();

        Cursor cursor = null;
        try {
            sql = sql + " LIMIT " + maxSize + " OFFSET " + offset;
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                buffer.add(parseRecord(cursor));
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.size();
    }

    /**
     * Reads cursor columns by position in SQL_SELECT_WATCH_RECORDS order. When delTimestamp is
     * positive, the record's viewDate becomes the deletion time and the flag is true. For example,
     * viewDate 1000 with delTimestamp 1500 yields viewDate 1500 and deleted.
     */
    private static Pair<VBWatchRecord, Boolean> parseRecord(Cursor cursor) {
        final String recordId = cursor.getString(0);
        final String lid = cursor.getString(1);
        final String cid = cursor.getString(2);
        final String vid = cursor.getString(3);
        final String pid = cursor.getString(4);
        final int videoTime = cursor.getInt(5);
        long viewDate = cursor.getLong(6);
        final long delTimestamp = cursor.getLong(7);
        final String plid = cursor.getString(8);
        final String fromContext = cursor.getString(9);
        final int recordType = cursor.getInt(10);
        final int iHD = cursor.getInt(11);
        final int playFrom = cursor.getInt(12);
        final int totalWatchTime = cursor.getInt(13);
        boolean isDeleted = false;
        if (delTimestamp > 0) {
            viewDate = delTimestamp;
            isDeleted = true;
        }

        VBWatchRecord record = VBWatchRecord.create(recordId, lid, cid, vid, videoTime, viewDate, pid, plid, fromContext,
                recordType, iHD, playFrom, totalWatchTime);
        return new Pair<>(record, isDeleted);
    }

    /**
     * Reads the viewDate at 0-based position purgeSize in newest-first order, then deletes the
     * user's rows strictly older than it. Example: purgeSize 3 and dates 9,8,7,6,5 give 6, so only
     * 5 is deleted. Rows tied on the boundary date are kept. With purgeSize or fewer rows, the
     * value stays -1 and nothing is deleted. Only rows whose userId exactly matches are counted or
     * removed.
     */
    private static int performPurgeRecords(SQLiteDatabase db, String secUserId, int purgeSize) {
        int ret = 0;
        SQLiteStatement stmt = null;
        try {
            String sql = "SELECT " + COL_VIEW_DATE + " FROM " + WATCH_TABLE_NAME
                    + " WHERE " + WHERE_CLAUSE_USER_ID
                    + " ORDER BY " + COL_VIEW_DATE + " DESC LIMIT 1 OFFSET " + purgeSize;
            Cursor cursor = null;
            long lastVideoTime = -1;
            try {
                cursor = db.rawQuery(sql, new String[]{secUserId});
                if (cursor.moveToNext()) {
                    lastVideoTime = cursor.getLong(0);
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (lastVideoTime >= 0) {
                stmt = db.compileStatement(SQL_PURGE_WATCH_RECORDS);
                stmt.bindString(1, secUserId);
                stmt.bindLong(2, lastVideoTime);
                ret = stmt.executeUpdateDelete();
            }
        } catch (Exception e) {
            HistoryLog.e(TAG, e);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Runs the purge in its own transaction; keepSize is the number of newest rows that are kept.
     * Any exception rolls back and the method returns 0.
     */
    @SuppressWarnings("SameParameterValue")
    private static int purgeRecords(SQLiteDatabase db, @NonNull final String secUserId, int keepSize) {
        int ret = 0;
        try {
            db.beginTransaction();
            ret = performPurgeRecords(db, secUserId, keepSize);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            HistoryLog.e(TAG, e.getMessage());
            ret = 0;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            }
        }
        return ret;
    }

    /**
     * Returns 0 for an empty user id without querying, and also when no version row exists or the
     * query fails.
     */
    private static long queryDataVersion(SQLiteDatabase db, String secUserId) {
        long version = 0;
        Cursor cursor = null;
        try {
            if (secUserId.length() > 0) {
                cursor = db.rawQuery(SQL_QUERY_DATA_VERSION, new String[]{SPECIAL_KEY_PREFIX + secUserId, SPECIAL_COL_DATA_VERSION});
                if (cursor.moveToNext()) {
                    version = cursor.getLong(0);
                }
            }
        } catch (Exception e) {
            HistoryLog.e(TAG, e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

    /**
     * SQLiteStatement.bindString throws on null, so null fields are stored as SQL NULL instead.
     */
    private static void safeBindString(SQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * The user id and record key go through bindString directly and must not be null. delTimestamp
     * is always bound to 0, so writing a record clears any soft delete on it.
     */
    private static void bindReplaceArguments(SQLiteStatement stmt, String secUserId, VBWatchRecord record) {
        stmt.bindString(1, secUserId);
        stmt.bindString(2, record.getKeyId());
        safeBindString(stmt, 3, record.recordId);
        safeBindString(stmt, 4, record.lid);
        safeBindString(stmt, 5, record.cid);
        safeBindString(stmt, 6, record.vid);
        safeBindString(stmt, 7, record.pid);
        stmt.bindLong(8, record.videoTime);
        stmt.bindLong(9, record.viewDate);
        stmt.bindLong(10, 0);
        safeBindString(stmt, 11, record.plid);
        safeBindString(stmt, 12, record.fromContext);
        stmt.bindLong(13, record.recordType);
        stmt.bindLong(14, record.iHD);
        stmt.bindLong(15, record.playFrom);
        stmt.bindLong(16, record.totalWatchTime);
    }

    /**
     * Runs in a transaction. On any exception, setTransactionSuccessful is skipped and
     * endTransaction rolls the move back. The statement is closed before the commit.
     */
    public void changeUserId(@NonNull String secUserId) {
        synchronized (mDbGlobalLock) {
            final SQLiteDatabase db = getDatabaseLocked();
            try {
                db.beginTransaction();
                SQLiteStatement stmt = db.compileStatement(SQL_CHANGE_USER_ID_DATA);
                try {
                    stmt.bindString(1, secUserId);
                    stmt.executeUpdateDelete();
                } finally {
                    stmt.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    HistoryLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * Deletes only rows whose userId equals the argument, leaving no-user rows and the data
     * version row in place. Returns true only if at least one row was removed; an error also gives
     * false.
     */
    public boolean clearAll(String secUserId) {
        synchronized (mDbGlobalLock) {
            try {
                int deletedRows = getDatabaseLocked().delete(WATCH_TABLE_NAME,
                        WatchRecordTableHelper.WHERE_CLAUSE_USER_ID,
                        new String[]{secUserId});
                return deletedRows > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Deletes every row in the table, including no-user rows and all data version rows.
     */
    public boolean erase() {
        synchronized (mDbGlobalLock) {
            try {
                int deletedRows = getDatabaseLocked().delete(WATCH_TABLE_NAME, null, null);
                return deletedRows > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 取回本地观看记录
     */
    public void loadAll(String secUserId, WatchRecordLocalOperator.ReadCallback callback, int maxSize, int maxKeepSize) {
        // A non-empty user id is placed in the SQL through sqlEscapeString, so quotes in it cannot
        // break the statement. Sorting by rowid after viewDate gives ties a fixed order, which
        // keeps OFFSET pages from overlapping or skipping rows.
        synchronized (mDbGlobalLock) {
            SQLiteDatabase db = getDatabaseLocked();
            // 查询
            String sql = SQL_SELECT_WATCH_RECORDS
                    + " WHERE " + (secUserId.length() == 0 ? SELECTION_NO_USER // 兼容处理未登录的观看记录
                    : (COL_USER_ID + " IN (" + DatabaseUtils.sqlEscapeString(secUserId) + ",'')"))
                    + " ORDER BY " + COL_VIEW_DATE + " DESC, rowid ASC";

            // The version is sent before any page, and is 0 for an empty user id.
            callback.notifyStart(queryDataVersion(db, secUserId));
            int purgeSize = 0;
            try {
                final int pageSize = 50;
                int queryNum = 0;
                List<Pair<VBWatchRecord, Boolean>> buffer = new ArrayList<>();
                int curQueSize;
                int batchSize;
                do {
                    if (callback.isCanceled() || queryNum >= maxSize) {
                        break;
                    }
                    // 分页加载
                    buffer.clear();
                    // Each page asks for at most min(50, remaining). With maxSize 120 the pages
                    // are 50, 50 and 20, so queryNum never goes past maxSize.
                    curQueSize = Math.min(pageSize, maxSize - queryNum);
                    batchSize = loadByPage(buffer, db, sql, queryNum, curQueSize);
                    // The buffer is reused for the next page, so the callback gets its own copy.
                    callback.notifyLoading(new ArrayList<>(buffer));
                    queryNum += batchSize;

                    // 如果达到最大未清理大小，则主动执行清理
                    if (queryNum >= maxSize) {
                        if (queryNum >= maxKeepSize) {
                            purgeSize = maxSize;
                        }
                        break;
                    }
                } while (batchSize >= curQueSize);
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            } finally {
                // notifyEnd runs in finally, so the callback gets it even after a query error.
                callback.notifyEnd();
            }

            // The purge runs after notifyEnd but still under the lock. It counts only rows with
            // this exact userId, while loading also counted the no-user rows.
            if (purgeSize > 0) {
                // 如果本地记录太多，则主动清楚一部分
                purgeRecords(db, secUserId, purgeSize);
            }
        }
    }

    /**
     * Uses each record's viewDate as the deletion timestamp; parseRecord reports the flag only
     * when that value is positive. A key with no matching row changes nothing. Any exception rolls
     * back every mark and returns false.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean markDeleteRecords(@NonNull String secUserId, @NonNull List<VBWatchRecord> records) {
        synchronized (mDbGlobalLock) {
            SQLiteDatabase db = getDatabaseLocked();
            SQLiteStatement stmt = null;
            try {
                db.beginTransaction();
                stmt = db.compileStatement(SQL_MARK_DELETE_RECORD);
                for (VBWatchRecord record : records) {
                    stmt.bindLong(1, record.viewDate);
                    stmt.bindString(2, secUserId);
                    stmt.bindString(3, record.getKeyId());
                    stmt.executeUpdateDelete();
                }
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            } finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    HistoryLog.e(TAG, e);
                }
            }
            return false;
        }
    }

    /**
     * Steps run in this order inside one transaction. First, rows at or before startTime are
     * deleted, so the cloud rows replaced next are not removed by that cleanup. Then come the
     * replaces, then the keyed deletes, then the version. operRow counts rows changed. With a
     * nonzero dataVersion and no rows changed, the version is not written and the method returns
     * false even though the transaction commits. A zero dataVersion returns true.
     */
    public boolean mergeCloudRecords(@NonNull String secUserId, @Nullable List<VBWatchRecord> insertRecords, @Nullable List<VBWatchRecord> deletedRecords, long startTime, long dataVersion) {
        synchronized (mDbGlobalLock) {
            boolean bSuccess = false;
            SQLiteDatabase db = getDatabaseLocked();
            try {
                db.beginTransaction();
                int operRow = 0;

                // 记录全量拉时间，删除老的历史
                if (startTime > 0) {
                    SQLiteStatement stmt = db.compileStatement(SQL_DEL_ALL_BY_TIME);
                    try {
                        stmt.bindString(1, secUserId);
                        stmt.bindLong(2, startTime);
                        int delCount = stmt.executeUpdateDelete();
                        operRow += delCount;
                    } finally {
                        stmt.close();
                    }
                }

                // merge insert
                if (!Utils.isEmpty(insertRecords)) {
                    SQLiteStatement stmtReplace = db.compileStatement(SQL_REPLACE_WATCH_RECORD);
                    try {
                        for (VBWatchRecord record : insertRecords) {
                            bindReplaceArguments(stmtReplace, secUserId, record);
                            long ret = stmtReplace.executeInsert();
                            // executeInsert returns the new rowid, or -1 if the insert failed, so
                            // only successful inserts are counted.
                            if (ret >= 0) {
                                operRow++;
                            }
                        }
                    } finally {
                        stmtReplace.close();
                    }
                }
                // 删除指定账号下的对应记录
                if (!Utils.isEmpty(deletedRecords)) {
                    int ret = deleteFromTable(db, SQL_DEL_WATCH_RECORDS, secUserId, deletedRecords);
                    operRow += ret;
                }
                // 设置数据版本，没有版本无需更新
                if (dataVersion != 0) {
                    if (operRow > 0) {
                        SQLiteStatement stmtSetDataVersion = db.compileStatement(SQL_SET_DATA_VERSION);
                        try {
                            stmtSetDataVersion.bindString(1, SPECIAL_KEY_PREFIX + secUserId);
                            stmtSetDataVersion.bindString(2, SPECIAL_COL_DATA_VERSION);
                            stmtSetDataVersion.bindLong(3, dataVersion);
                            stmtSetDataVersion.executeInsert();
                            bSuccess = true;
                        } finally {
                            stmtSetDataVersion.close();
                        }
                    }
                } else {
                    bSuccess = true;
                }
                // Reached whenever no exception was thrown, so changes are committed even when
                // bSuccess is false.
                db.setTransactionSuccessful();

            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    HistoryLog.e(TAG, e);
                }
            }
            return bSuccess;
        }
    }

    /**
     * Writes one record with a single REPLACE and no explicit transaction, which also clears any
     * soft delete on it. Returns false if anything throws.
     */
    public boolean updateRecord(@NonNull String secUserId, @NonNull VBWatchRecord record) {
        synchronized (mDbGlobalLock) {
            try {
                SQLiteDatabase db = getDatabaseLocked();
                SQLiteStatement stmtReplace = db.compileStatement(SQL_REPLACE_WATCH_RECORD);
                try {
                    bindReplaceArguments(stmtReplace, secUserId, record);
                    stmtReplace.executeInsert();
                } finally {
                    stmtReplace.close();
                }
                return true;
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
                return false;
            }
        }
    }
}
