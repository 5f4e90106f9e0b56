/*
 * Models one cached splash-ad asset (video, H5 or mini-program type) as a row in QADDBHelper's
 * table, keyed by vid. Static readers query by vid, by vid plus md5, or by fodder type, copy each
 * cursor row into a fresh item and close the cursor. The static delete methods remove rows by vid,
 * optionally also matching md5. Instance writers push field values back: insert creates the row
 * with the current clock as created_time and progress 0, while update and the narrower update
 * methods overwrite columns on the row whose vid equals this item's vid. A download counts as
 * complete when progress reaches a positive fileSize.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class QADFodderItem {

    public String url;
    public String md5;
    public String vid;
    public int progress;
    public int fileSize;
    /**
     * Not stored in the database; only the Video constructor sets it, so items loaded by the
     * readers keep 0.
     */
    public float duration;
    /**
     * Both public constructors set this to 0 and each reader overwrites it from the column, so the
     * -1 default is replaced on every creation path here.
     */
    public long time = -1;
    /**
     * Not stored in the database and not set here; in this class it only appears in toString.
     */
    public boolean isValid;
    public int fodderType;
    public int fileStatus;
    public int videoFormat;
    public long createdTime;

    public static final int FODDER_TYPE_VIDEO = 1;
    public static final int FODDER_TYPE_H5 = 2;
    public static final int FODDER_TYPE_MINI_PROGRAME = 3;

    /**
     * Used only by the readers below, which fill the fields from the cursor.
     */
    private QADFodderItem() {

    }

    public QADFodderItem(String vid, String md5, String url, int fodderType) {
        this.fodderType = fodderType;
        this.vid = vid;
        this.md5 = md5;
        this.progress = 0;
        this.url = url;
        this.time = 0;
    }

    /**
     * A null video leaves every field at its default, including fodderType 0 and time -1.
     */
    public QADFodderItem(QAdVidUrlInfo.Video video) {
        if (video != null) {
            this.fodderType = FODDER_TYPE_VIDEO;
            this.vid = video.vid;
            this.md5 = video.md5;
            this.progress = 0;
            this.url = video.url;
            this.time = 0;
            this.videoFormat = video.videoFormat;
            this.fileSize = video.fileSize;
            this.duration = video.duration;
        }
    }

    /**
     * Example: fileSize 1024 with progress 1024 and non-empty vid and url gives true; fileSize 0
     * is never finished, even when progress is also 0.
     */
    public boolean isFinished() {
        return fileSize > 0 && fileSize == progress && !TextUtils.isEmpty(vid) && !TextUtils.isEmpty(url);
    }

    public boolean isMd5Empty() {
        return TextUtils.isEmpty(md5);
    }

    /**
     * An empty or null vid returns 0 without touching the database; otherwise returns the deleted
     * count, or -1 if the helper caught an exception.
     */
    public static int delete(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        return QADDBHelper.delete(QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    /**
     * Both values are required, and only a row matching both vid and md5 is removed.
     */
    public static int delete(String vid, String md5) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(md5)) {
            return 0;
        }
        return QADDBHelper.delete(QADDBHelper.COL_VID + "=? AND " + QADDBHelper.COL_MD5 + "=?", new String[] { vid, md5 });
    }

    /**
     * Only reads: it returns getRecord(vid) and inserts nothing.
     */
    public static QADFodderItem getAndInsert(String vid) {
        return getRecord(vid);
    }

    /**
     * Because vid is unique this yields at most one item; null covers an empty vid, no matching
     * row, a failed query or an exception while reading.
     */
    public static QADFodderItem getRecord(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        // vid is not among the selected columns; the item takes it from the argument.
        Cursor cursor = QADDBHelper.query(new String[] { QADDBHelper.COL_TIME, QADDBHelper.COL_SIZE, QADDBHelper.COL_URL, QADDBHelper.COL_PROGRESS,
            QADDBHelper.COL_MD5, QADDBHelper.COL_FODDER_TYPE, QADDBHelper.COL_CREATED_TIME, QADDBHelper.COL_FILE_STATUS,
            QADDBHelper.COL_VIDEO_FORMAT }, QADDBHelper.COL_VID + " =?", new String[] { vid }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                QADFodderItem item = new QADFodderItem();
                item.vid = vid;
                item.time = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_TIME));
                item.fileSize = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_SIZE));
                item.url = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_URL));
                item.progress = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_PROGRESS));
                item.md5 = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_MD5));
                item.fodderType = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FODDER_TYPE));
                item.createdTime = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_CREATED_TIME));
                item.fileStatus = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FILE_STATUS));
                item.videoFormat = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_VIDEO_FORMAT));
                return item;
            }
        } catch (Throwable e) {
            QAdLog.e("QADFodderItem", "getRecord failed");
        } finally {
            // Runs on every path, including the early return inside try, so the cursor is never
            // left open.
            cursor.close();
        }
        return null;
    }

    /**
     * Returns null when the query fails or reading throws, and an empty list when no row has this
     * type; fileStatus and videoFormat are not selected and stay 0 on each item.
     */
    public static List<QADFodderItem> getRecordByFodderType(int fodderType) {
        Cursor cursor = QADDBHelper.query(new String[] { QADDBHelper.COL_VID, QADDBHelper.COL_TIME, QADDBHelper.COL_SIZE, QADDBHelper.COL_URL, QADDBHelper.COL_PROGRESS,
            QADDBHelper.COL_MD5, QADDBHelper.COL_CREATED_TIME }, QADDBHelper.COL_FODDER_TYPE + " =?", new String[] { String.valueOf(fodderType)  }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            List<QADFodderItem> result = new ArrayList<>();
            // The cursor starts before the first row, so moveToNext visits each row once, starting
            // with the first.
            while (cursor.moveToNext()) {
                QADFodderItem item = new QADFodderItem();
                item.vid = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_VID));
                item.time = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_TIME));
                item.fileSize = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_SIZE));
                item.url = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_URL));
                item.progress = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_PROGRESS));
                item.md5 = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_MD5));
                item.createdTime = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_CREATED_TIME));
                // Taken from the argument, because the where clause guarantees every row has this
                // type and the column is not selected.
                item.fodderType = fodderType;
                result.add(item);
            }
            return result;
        } catch (Throwable e) {
            QAdLog.e("QADFodderItem", "getRecord failed");
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Never returns null: an empty vid or a failed query gives an empty list. If reading throws
     * partway, the items added so far are still returned.
     */
    public static List<QADFodderItem> getRecords(String vid) {
        List<QADFodderItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(vid)) {
            return result;
        }
        Cursor cursor = QADDBHelper.query(new String[] { QADDBHelper.COL_TIME, QADDBHelper.COL_SIZE, QADDBHelper.COL_URL, QADDBHelper.COL_PROGRESS,
                QADDBHelper.COL_MD5, QADDBHelper.COL_FODDER_TYPE, QADDBHelper.COL_CREATED_TIME, QADDBHelper.COL_FILE_STATUS,
                QADDBHelper.COL_VIDEO_FORMAT }, QADDBHelper.COL_VID + " =?", new String[] { vid }, null, null, null);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                QADFodderItem item = new QADFodderItem();
                item.vid = vid;
                item.time = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_TIME));
                item.fileSize = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_SIZE));
                item.url = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_URL));
                item.progress = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_PROGRESS));
                item.md5 = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_MD5));
                item.fodderType = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FODDER_TYPE));
                item.createdTime = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_CREATED_TIME));
                item.fileStatus = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FILE_STATUS));
                item.videoFormat = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_VIDEO_FORMAT));
                result.add(item);
            }
        } catch (Throwable e) {
            QAdLog.e("QADFodderItem", "getRecord failed");
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Unlike the single-argument lookup, the row must also match md5 exactly; only vid is checked
     * for emptiness before querying.
     */
    public static QADFodderItem getRecord(String vid, String md5) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        Cursor cursor = QADDBHelper.query(new String[] { QADDBHelper.COL_TIME, QADDBHelper.COL_SIZE, QADDBHelper.COL_URL, QADDBHelper.COL_PROGRESS,
                QADDBHelper.COL_MD5, QADDBHelper.COL_FODDER_TYPE, QADDBHelper.COL_CREATED_TIME, QADDBHelper.COL_FILE_STATUS,
                QADDBHelper.COL_VIDEO_FORMAT }, QADDBHelper.COL_VID + " =? AND " + QADDBHelper.COL_MD5 + " = ?", new String[] { vid, md5 }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                QADFodderItem item = new QADFodderItem();
                item.vid = vid;
                item.time = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_TIME));
                item.fileSize = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_SIZE));
                item.url = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_URL));
                item.progress = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_PROGRESS));
                item.md5 = cursor.getString(cursor.getColumnIndex(QADDBHelper.COL_MD5));
                item.fodderType = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FODDER_TYPE));
                item.createdTime = cursor.getLong(cursor.getColumnIndex(QADDBHelper.COL_CREATED_TIME));
                item.fileStatus = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_FILE_STATUS));
                item.videoFormat = cursor.getInt(cursor.getColumnIndex(QADDBHelper.COL_VIDEO_FORMAT));
                return item;
            }
        } catch (Throwable e) {
            QAdLog.e("QADFodderItem", "getRecord failed");
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Progress is always written as 0 whatever the field holds, and created_time is the current
     * clock. Returns the row id, or -1 if the vid already exists, in which case the stored row is
     * unchanged.
     */
    public long insert() {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_CREATED_TIME, System.currentTimeMillis());
        values.put(QADDBHelper.COL_FODDER_TYPE, fodderType);
        values.put(QADDBHelper.COL_FILE_STATUS, fileStatus);
        values.put(QADDBHelper.COL_VID, vid);
        values.put(QADDBHelper.COL_MD5, this.md5);
        values.put(QADDBHelper.COL_PROGRESS, 0);
        values.put(QADDBHelper.COL_SIZE, this.fileSize);
        values.put(QADDBHelper.COL_TIME, this.time);
        values.put(QADDBHelper.COL_URL, this.url);
        values.put(QADDBHelper.COL_VIDEO_FORMAT, this.videoFormat);
        return QADDBHelper.insert(values);
    }

    /**
     * Rewrites time, md5, size, progress, url and format but not file_status, fodder_type or
     * created_time. If no row has this vid, nothing changes and no error surfaces.
     */
    public void update() {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_TIME, this.time);
        values.put(QADDBHelper.COL_MD5, this.md5);
        values.put(QADDBHelper.COL_SIZE, this.fileSize);
        values.put(QADDBHelper.COL_PROGRESS, this.progress);
        values.put(QADDBHelper.COL_URL, this.url);
        values.put(QADDBHelper.COL_VIDEO_FORMAT, this.videoFormat);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    /**
     * Writes the argument straight to the column; the createdTime field of this object is left
     * unchanged.
     */
    public void updateCreateTime(long createdTime) {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_CREATED_TIME, createdTime);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    /**
     * Persists the current field, so fileStatus must be set before this call.
     */
    public void updateFileStatus() {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_FILE_STATUS, fileStatus);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    /**
     * Adds to the stored value rather than replacing it: time 3 with updateTime(2) makes both the
     * field and the column 5. The field changes even if the database write fails.
     */
    public void updateTime(long time) {
        ContentValues values = new ContentValues();
        this.time += time;
        values.put(QADDBHelper.COL_TIME, this.time);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    /**
     * Persists the in-memory progress, so the field must be advanced before this call.
     */
    public void updateProgress() {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_PROGRESS, this.progress);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    public void updateUrl() {
        ContentValues values = new ContentValues();
        values.put(QADDBHelper.COL_URL, this.url);
        QADDBHelper.update(values, QADDBHelper.COL_VID + "=?", new String[] { vid });
    }

    @Override
    public String toString() {
        return "QADFodderItem{" + "url='" + url + '\'' + ", md5='" + md5 + '\'' + ", vid='" + vid + '\'' + ", fileSize=" + fileSize + ", progress=" + progress
            + ", time=" + time + ", isValid=" + isValid + ", videoFormat=" + videoFormat + '}';
    }

    /**
     * With SOURCE retention the annotation is gone after compilation; the values are plain ints
     * stored in file_status, where UNKNOWN equals the column default of 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileStatus {
        int UNKNOWN = 0;
        int OTHER = 1;
        int DOWNLOAD_FAILED_NETWORK_ERROR = 2;
        int DOWNLOAD_FAILED_STATUS_CODE_ERROR = 3;
        int DOWNLOAD_FAILED_MD5_ERROR = 4;
        int DOWNLOAD_FAILED_SAVE_ERROR = 5;
        int FINISH = 6;
        int MOBILE_NETWORK_NOT_DOWNLOAD = 7;
        int VID_TO_URL_ERROR = 8;
    }

}
