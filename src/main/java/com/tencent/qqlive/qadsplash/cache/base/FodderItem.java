/*
 * Holds one cached fodder resource as a row of the splash table, keyed by vid, and maps it to and
 * from the database through SplashDbHelper. save inserts a new row, each update method rewrites a
 * subset of columns for the row with the same vid, and findByVid and listByFodderType rebuild
 * items from query results. A fetcher advances progress and calls updateProgress as bytes arrive.
 * isComplete then compares progress with fileSize.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class FodderItem {

    /**
     * Expected length in bytes; 0 means no size has been recorded yet.
     */
    public int fileSize;
    public int fodderType;
    public int progress;
    public int fileStatus;
    /**
     * -1 on items from the private constructor until a row is read; 0 for new items; addTime
     * accumulates into it.
     */
    public long time = -1L;
    public long createdTime;
    public String md5;
    public String url;
    public String vid;
    /**
     * Not stored in the database; only toString shows it.
     */
    public boolean valid;

    /**
     * Used only by the query methods, which fill the fields from cursor columns.
     */
    private FodderItem() {
    }

    public FodderItem(String vid, String md5, String url, int fodderType) {
        this.fodderType = fodderType;
        this.vid = vid;
        this.md5 = md5;
        this.progress = 0;
        this.url = url;
        this.time = 0L;
    }

    /**
     * Progress is always written as 0 and created_time as the current time, whatever the fields
     * hold. vid is UNIQUE in the table, so saving a vid that already has a row makes the insert
     * fail and return -1; replace deletes first for that reason.
     */
    public long save() {
        ContentValues values = new ContentValues();
        values.put("created_time", System.currentTimeMillis());
        values.put("fodder_type", fodderType);
        values.put("file_status", fileStatus);
        values.put("vid", vid);
        values.put("md_abs", md5);
        values.put("progress", 0);
        values.put("size", fileSize);
        values.put("time", time);
        values.put("url", url);
        return SplashDbHelper.insert(values);
    }

    public void updateRecord() {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("md_abs", md5);
        values.put("size", fileSize);
        values.put("progress", progress);
        values.put("url", url);
        SplashDbHelper.update(values, "vid=?", new String[]{vid});
    }

    /**
     * Adds to the in-memory total and writes that total, so the stored value is only right if this
     * object was loaded from the current row.
     */
    public void addTime(long addedTime) {
        ContentValues value = new ContentValues();
        time += addedTime;
        value.put("time", time);
        SplashDbHelper.update(value, "vid=?", new String[]{vid});
    }

    public void updateProgress() {
        ContentValues value = new ContentValues();
        value.put("progress", progress);
        SplashDbHelper.update(value, "vid=?", new String[]{vid});
    }

    public void updateUrl() {
        ContentValues value = new ContentValues();
        value.put("url", url);
        SplashDbHelper.update(value, "vid=?", new String[]{vid});
    }

    public void updateFileStatus() {
        ContentValues value = new ContentValues();
        value.put("file_status", fileStatus);
        SplashDbHelper.update(value, "vid=?", new String[]{vid});
    }

    /**
     * Example: fileSize 5000 and progress 5000 with vid and url set gives true, while fileSize 0
     * always gives false.
     */
    public boolean isComplete() {
        return fileSize > 0 && fileSize == progress
                && !TextUtils.isEmpty(vid)
                && !TextUtils.isEmpty(url);
    }

    public boolean hasNoMd5() {
        return TextUtils.isEmpty(md5);
    }

    public static FodderItem findByVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        // Column order here must match the cursor indices read below.
        String[] columns = new String[]{"time", "size", "url", "progress", "md_abs", "fodder_type", "created_time", "file_status"};
        Cursor c = SplashDbHelper.query(columns, "vid =?",
                new String[]{vid}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            if (c.moveToFirst()) {
                FodderItem item = new FodderItem();
                item.vid = vid;
                item.time = c.getLong(0);
                item.fileSize = c.getInt(1);
                item.url = c.getString(2);
                item.progress = c.getInt(3);
                item.md5 = c.getString(4);
                item.fodderType = c.getInt(5);
                item.createdTime = c.getLong(6);
                item.fileStatus = c.getInt(7);
                return item;
            }
        } catch (Throwable t) {
            QAdLog.error("QADFodderItem", "getRecord failed");
        } finally {
            // Closing in finally releases the cursor on every path, including the early return of
            // the found item.
            c.close();
        }
        return null;
    }

    /**
     * Returns null if the query or reading fails and an empty list when no rows match. file_status
     * is not read, so fileStatus stays 0 on these items.
     */
    static List<FodderItem> listByFodderType(int fodderType) {
        String[] columns = new String[]{"vid", "time", "size", "url", "progress", "md_abs", "created_time"};
        Cursor c = SplashDbHelper.query(columns, "fodder_type =?",
                new String[]{String.valueOf(fodderType)}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            List<FodderItem> list = new ArrayList<>();

            while (c.moveToNext()) {
                FodderItem item = new FodderItem();
                item.vid = c.getString(0);
                item.time = c.getLong(1);
                item.fileSize = c.getInt(2);
                item.url = c.getString(3);
                item.progress = c.getInt(4);
                item.md5 = c.getString(5);
                item.createdTime = c.getLong(6);
                item.fodderType = fodderType;
                list.add(item);
            }

            return list;
        } catch (Throwable t) {
            QAdLog.error("QADFodderItem", "getRecord failed");
        } finally {
            c.close();
        }

        return null;
    }

    /**
     * Replaces the record of this vid with this item (progress starts again at 0).
     */
    public long replace() {
        deleteByVid(vid);
        return save();
    }

    /**
     * Returns the number of rows removed, 0 for an empty or null vid, or -1 when SplashDbHelper
     * catches an error.
     */
    public static int deleteByVid(String vid) {
        return TextUtils.isEmpty(vid) ? 0 : SplashDbHelper.delete("vid=?", new String[]{vid});
    }

    public String toString() {
        return "QADFodderItem{url='" + this.url + '\'' + ", md5='" + this.md5 + '\'' + ", vid='" + this.vid + '\'' + ", fileSize=" + this.fileSize + ", progress=" + this.progress + ", time=" + this.time + ", isValid=" + this.valid + '}';
    }
}
