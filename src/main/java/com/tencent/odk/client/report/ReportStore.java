/*
 * Persists the engine's error reports in an SQLite table, which SQLiteOpenHelper creates on first
 * use. A report is inserted before it is sent, and the insert fills in its row id. The sender then
 * deletes it on success or raises its failure count, and nextReport reads back the lowest id for a
 * retry. Every public method is synchronized on the store and catches its own errors, logging them
 * instead of throwing.
 */
package com.tencent.odk.client.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.odk.client.utils.Logger;

/**
 * Error reports waiting to be sent, kept in a small SQLite table so they survive a restart.
 * The oldest report is sent first.
 */
public class ReportStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "odk_report.db";
    private static final String TABLE = "report";

    public ReportStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising, so ordering by _id gives insertion order. The failed
        // column starts at 0, and only markFailed changes it.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_key TEXT,"
                + " content TEXT, report_type INTEGER, sent_time INTEGER, failed INTEGER DEFAULT 0)");
    }

    /**
     * Empty: the helper is built with version 1, so this is not called while that number stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the report and gives it its row id. */
    public synchronized void addReport(StoredReport report) {
        try {
            ContentValues values = new ContentValues();
            values.put("app_key", report.getAppKey());
            values.put("content", report.getContent());
            values.put("report_type", report.getReportType());
            values.put("sent_time", report.getSentTime());
            // insert returns -1 when it fails, and that -1 becomes the row id. removeReport and
            // markFailed then skip the report, because they ignore negative ids.
            report.setRowId(getWritableDatabase().insert(TABLE, null, values));
        } catch (Throwable e) {
            Logger.error("addReport", e);
        }
    }

    /** The oldest stored report, or null when none is left. */
    public synchronized StoredReport nextReport() {
        Cursor c = null;
        try {
            // "_id ASC" with a limit of "1" gives the single oldest row; the failed count is not
            // read back.
            c = getReadableDatabase().query(TABLE,
                    new String[] {"_id", "app_key", "content", "report_type", "sent_time"},
                    null, null, null, null, "_id ASC", "1");
            // An empty table leaves the cursor with no first row, so the result is null, the same
            // as on an error.
            if (!c.moveToFirst()) {
                return null;
            }
            StoredReport report = new StoredReport();
            report.setRowId(c.getLong(0));
            report.setAppKey(c.getString(1));
            report.setContent(c.getString(2));
            report.setReportType(c.getInt(3));
            report.setSentTime(c.getLong(4));
            return report;
        } catch (Throwable e) {
            Logger.error("nextReport", e);
            return null;
        } finally {
            // The finally block closes the cursor on every path, including the early return of
            // null.
            if (c != null) {
                c.close();
            }
        }
    }

    public synchronized void removeReport(StoredReport report) {
        // A null report or a negative id (for example -1 from a failed insert) has no row to
        // delete, so nothing is done.
        if (report == null || report.getRowId() < 0) {
            return;
        }
        try {
            getWritableDatabase().delete(TABLE, "_id = ?", new String[] {String.valueOf(report.getRowId())});
        } catch (Throwable e) {
            Logger.error("removeReport", e);
        }
    }

    /** Counts one more failed send of the report; it stays stored for a later attempt. */
    public synchronized void markFailed(StoredReport report) {
        if (report == null || report.getRowId() < 0) {
            return;
        }
        try {
            // The bound argument keeps the id out of the SQL text, and "failed + 1" lets the
            // database do the increment without a separate read.
            getWritableDatabase().execSQL("UPDATE " + TABLE + " SET failed = failed + 1 WHERE _id = ?",
                    new Object[] {report.getRowId()});
        } catch (Throwable e) {
            Logger.error("markFailed", e);
        }
    }
}
