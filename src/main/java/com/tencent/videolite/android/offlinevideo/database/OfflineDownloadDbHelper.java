/*
 * Stores offline download records in a local SQLite database with two tables: one row per
 * downloaded video and one row per group that videos reference by group id. Subclasses get
 * ready-made conversions between the model objects and the table columns, plus a lazily opened
 * database handle. The handle is opened in the constructor and reopened on demand by getDatabase,
 * falling back to read-only access when writable access fails. A single shared cursor window is
 * created together with the database and lives until close(), which releases its memory.
 */
package com.tencent.videolite.android.offlinevideo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;

import java.io.File;

public abstract class OfflineDownloadDbHelper extends SQLiteOpenHelper {

    /**
     * A cursor window that survives the normal close and release-reference paths because both are
     * emptied. Its native memory is freed only when the helper calls release(). This lets one
     * window be reused across queries.
     */
    private static class OfflineCursorWindow extends CursorWindow {

        public OfflineCursorWindow() {
            super("OfflineCursorWindow");
        }

        public void release() {
            // Calls the parent's release logic directly, skipping this class's empty override;
            // this is the only way the window's memory is freed.
            super.onAllReferencesReleased();
        }

        @Override
        protected void onAllReferencesReleased() {
        }

        @Override
        public void close() {
            // 禁止
        }
    }

    private SQLiteDatabase database;

    protected OfflineCursorWindow cursorWindow;

    OfflineDownloadDbHelper(Context context) {
        super(context, "offline_download.db", null, 1);
        // The database is opened right away rather than on first use, so open failures surface in
        // the log at construction time.
        openDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here matters: readVideoRecord reads by position, 0 for vid through 19
        // for create_time, so any query passed to it must select the columns in exactly this
        // order.
        String singleDownloadItemSql = "CREATE TABLE IF NOT EXISTS offline_download_single("
                + "vid TEXT,"
                + "group_id TEXT,"
                + "video_name TEXT,"
                + "definition TEXT,"
                + "poster_url TEXT,"
                + "charge_flag INTEGER DEFAULT 0,"
                + "download_status INTEGER DEFAULT 0,"
                + "error_code INTEGER DEFAULT 0,"
                + "copyright TEXT,"
                + "rank_index INTEGER DEFAULT 0,"
                + "global_id TEXT,"
                + "offline_limit_time INTEGER DEFAULT 0,"
                + "download_finish_time INTEGER DEFAULT 0,"
                + "scenes TEXT,"
                + "no_watch_record INTEGER DEFAULT 0,"
                + "ui_type INTEGER DEFAULT 0,"
                + "skip_start INTEGER DEFAULT 0,"
                + "skip_end INTEGER DEFAULT 0,"
                + "total_file_size INTEGER DEFAULT 0,"
                + "create_time INTEGER DEFAULT 0"
                + ")";
        db.execSQL(singleDownloadItemSql);
        String groupDownloadItemSql = "CREATE TABLE IF NOT EXISTS offline_download_group ("
                + "group_download_group_id TEXT,"
                + "group_album_name TEXT,"
                + "group_cover_url TEXT,"
                + " UNIQUE(group_download_group_id) ON CONFLICT IGNORE "
                + ")";
        db.execSQL(groupDownloadItemSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Leaving this empty means opening the file with a lower version number does not throw, unlike
     * SQLiteOpenHelper's default behaviour.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    protected ContentValues toContentValues(OfflineRecord obj) {
        ContentValues cv = new ContentValues();
        cv.put("vid", obj.vid);
        cv.put("group_id", obj.groupId);
        cv.put("video_name", obj.videoName);
        cv.put("definition", obj.definition);
        cv.put("poster_url", obj.posterUrl);
        // Booleans are written as the strings "1" and "0"; the INTEGER column affinity stores them
        // as numbers, which readVideoRecord compares with 1.
        cv.put("charge_flag", obj.isCharge ? "1" : "0");
        cv.put("download_status", obj.downloadState.value);
        cv.put("error_code", obj.errorCode);
        cv.put("copyright", obj.copyright);
        cv.put("rank_index", obj.index);
        cv.put("global_id", obj.globalId);
        cv.put("offline_limit_time", obj.offlineLimitTime);
        // lastUpdateTime is stored in the download_finish_time column, and readVideoRecord reads
        // it back from position 12.
        cv.put("download_finish_time", obj.lastUpdateTime);
        cv.put("scenes", obj.scenes);
        cv.put("no_watch_record", obj.noWatchRecord ? "1" : "0");
        cv.put("ui_type", obj.uiType);
        cv.put("skip_start", obj.skipStart);
        cv.put("skip_end", obj.skipEnd);
        cv.put("total_file_size", obj.totalFileSize);
        cv.put("create_time", obj.createTime);
        return cv;
    }

    /**
     * Maps the cursor's current row and does not move the cursor. It returns null only for a null
     * cursor; string columns that are NULL stay null here, unlike in readDownloadGroup.
     */
    protected OfflineRecord readVideoRecord(Cursor cursor) {
        OfflineRecord videoRecord = null;
        if (cursor != null) {
            videoRecord = new OfflineRecord();
            videoRecord.vid = cursor.getString(0);
            videoRecord.groupId = cursor.getString(1);
            videoRecord.videoName = cursor.getString(2);
            videoRecord.definition = cursor.getString(3);
            videoRecord.posterUrl = cursor.getString(4);
            videoRecord.isCharge = cursor.getInt(5) == 1;
            videoRecord.downloadState = OfflineDownloadState.getOfflineDownloadStateFromValue(cursor.getInt(6));
            videoRecord.errorCode = cursor.getInt(7);
            videoRecord.copyright = cursor.getString(8);
            videoRecord.index = cursor.getInt(9);
            videoRecord.globalId = cursor.getString(10);
            videoRecord.offlineLimitTime = cursor.getLong(11);
            videoRecord.lastUpdateTime = cursor.getLong(12);
            videoRecord.scenes = cursor.getString(13);
            videoRecord.noWatchRecord = cursor.getInt(14) == 1;
            videoRecord.uiType = cursor.getInt(15);
            videoRecord.skipStart = cursor.getLong(16);
            videoRecord.skipEnd = cursor.getLong(17);
            videoRecord.totalFileSize = cursor.getLong(18);
            videoRecord.createTime = cursor.getLong(19);
        }
        return videoRecord;
    }

    protected ContentValues toGroupContentValues(OfflineGroup obj) {
        ContentValues cv = new ContentValues();
        cv.put("group_download_group_id", obj.groupId);
        cv.put("group_album_name", obj.albumName);
        cv.put("group_cover_url", obj.coverUrl);
        return cv;
    }

    /**
     * NULL columns come back as empty strings, so callers of the returned group do not need null
     * checks on its three fields.
     */
    protected OfflineGroup readDownloadGroup(Cursor cursor) {
        OfflineGroup downloadGroup = null;
        if (cursor != null) {
            downloadGroup = new OfflineGroup();
            downloadGroup.groupId = StringUtils.nullToEmpty(cursor.getString(0));
            downloadGroup.albumName = StringUtils.nullToEmpty(cursor.getString(1));
            downloadGroup.coverUrl = StringUtils.nullToEmpty(cursor.getString(2));
        }
        return downloadGroup;
    }

    /**
     * Retries the open on each call until it succeeds. If both writable and readable access fail,
     * it returns null.
     */
    protected SQLiteDatabase getDatabase() {
        openDatabase();
        return database;
    }

    private void openDatabase() {
        // Once a handle exists, it is reused without checking whether it has since been closed.
        if (database != null) return;
        try {
            database = getWritableDatabase();
            cursorWindow = new OfflineCursorWindow();
            TraceLog.trace("OfflineDownloadSQLiteOpenHelper", "", "createDbSuccess");
        } catch (Throwable throwable) {
            TraceLog.illegalTraceWithCause("OfflineDownloadSQLiteOpenHelper", "", "getWritableDatabase error", throwable);
            try {
                // The read-only fallback lets saved records still be listed when writes are
                // impossible, for example when the storage is full.
                database = getReadableDatabase();
                cursorWindow = new OfflineCursorWindow();
            } catch (Throwable exception) {
                TraceLog.illegalTraceWithCause("OfflineDownloadSQLiteOpenHelper", "", "getReadableDatabase error", exception);
            }
        }
    }

    public synchronized void close() {
        super.close();
        if (cursorWindow != null) {
            // Only the helper's close frees the shared window; closing a cursor that uses it does
            // not.
            cursorWindow.release();
        }
    }

    protected String getDatabaseDirectory() {
        // Builds a path to a "databases" folder at the root of external storage; the database
        // opened by this helper is not placed there, since its name is passed without a directory.
        return Environment.getExternalStorageDirectory() + File.separator + "databases";
    }
}
