/*
 * Stores one cached ad asset record in a database table reached through QADCacheFodderItem's calls
 * to QADCacheDBHelper, and reads it back. Columns include vid, md_abs (holding md5), size,
 * progress, time, url, created_time, file_status and video_format. An item is built in memory with
 * a public constructor and written once with insert. After that, the update methods keep it in
 * step, each rewriting a subset of columns on every row whose vid matches. The static readers
 * build items through the private constructor and close the cursor after reading. When reading
 * throws they return null, except getRecords, which keeps the rows read so far.
 */
package com.tencent.qqlive.qadcache.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class QADCacheFodderItem {

    // 视频格式
    public int videoFormat;

    // 下载失败code
    public int fileStatus;

    /**
     * SOURCE retention means this annotation only marks int usages at compile time; the plain int
     * values are what get stored in file_status.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileStatus {
        // 未知
        int UNKNOWN = 0;
        // 其他情况
        int OTHER = 1;
        // 网络失败
        int DOWNLOAD_FAILED_NETWORK_ERROR = 2;
        // 错误http状态码
        int DOWNLOAD_FAILED_STATUS_CODE_ERROR = 3;
        // md5值比对失败
        int DOWNLOAD_FAILED_MD5_ERROR = 4;
        // 下载完成，本地保存失败
        int DOWNLOAD_FAILED_SAVE_ERROR = 5;
        // 下载成功
        int FINISH = 6;
        // 移动网络下不下载
        int MOBILE_NETWORK_NOT_DOWNLOAD = 7;
        // vid转url失败
        int VID_TO_URL_ERROR = 8;
    }

    /**
     * These values are stored in fodder_type and used as the query key by getRecordByFodderType.
     */
    public static final int FODDER_TYPE_VIDEO = 1;
    public static final int FODDER_TYPE_H5 = 2;
    public static final int FODDER_TYPE_MINI_PROGRAME = 3;
    public int fodderType;

    public String url;
    public String md5;
    public String vid;
    /**
     * fileSize and progress together decide isFinished: a row is finished only when progress
     * equals a positive fileSize.
     */
    public int fileSize;
    public int progress;
    // 缓存建立时间
    public long createdTime;
    /**
     * Stays -1 only when the private constructor is used without a read; the public constructors
     * set 0 and the readers overwrite it from the time column.
     */
    public long time = -1;

    /**
     * Not written to or read from the database; it only appears in toString.
     */
    public boolean isValid;


    /**
     * progress and time start at 0, while fileStatus and videoFormat keep their default 0
     * (FileStatus.UNKNOWN). Nothing reaches the database until insert is called.
     */
    public QADCacheFodderItem(String vid, String md5, String url, int type) {
        this.fodderType = type;
        this.vid = vid;
        this.md5 = md5;
        this.progress = 0;
        this.url = url;
        this.time = 0;
    }

    private QADCacheFodderItem() {}

    /**
     * A null video leaves every field at its default, including fodderType 0 and time -1.
     */
    public QADCacheFodderItem(QAdVidUrlInfo.Video video) {
        if (video != null) {
            this.fodderType = FODDER_TYPE_VIDEO;
            this.vid = video.vid;
            this.md5 = video.md5;
            this.progress = 0;
            this.url = video.url;
            this.time = 0;
            this.videoFormat = video.videoFormat;
        }

    }

    /**
     * Delegates to getRecord(vid), so it returns null for an empty vid or when no row matches.
     */
    public static QADCacheFodderItem getAndInsert(String vid) {

        QADCacheFodderItem fodderItem = QADCacheFodderItem.getRecord(vid);

        return fodderItem;
    }

    /**
     * created_time comes from the current clock, not from the createdTime field, and progress is
     * always stored as 0 whatever the field holds. The returned value is whatever
     * QADCacheDBHelper.insert returns.
     */
    public long insert() {

        ContentValues cv = new ContentValues();

        cv.put("created_time", System.currentTimeMillis());
        cv.put("fodder_type", fodderType);
        cv.put("file_status", fileStatus);
        cv.put("vid", vid);
        cv.put("md_abs", md5);
        cv.put("progress", 0);
        cv.put("size", fileSize);
        cv.put("time", time);
        cv.put("url", url);
        cv.put("video_format", videoFormat);

        return QADCacheDBHelper.insert(cv);
    }

    /**
     * Both keys are required; if either is empty, it returns 0 without touching the database.
     */
    public static int delete(String vid, String md5) {

        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(md5)) {
            return 0;
        }

        return QADCacheDBHelper.delete("vid=? AND md_abs=?",
                                       new String[]{
                                           vid
                                           , md5
                                       });
    }

    /**
     * Removes every row for this vid, whatever its md5 or fodder type.
     */
    public static int delete(String vid) {

        if (TextUtils.isEmpty(vid)) {
            return 0;
        }

        return QADCacheDBHelper.delete("vid=?",
                                       new String[]{
                                           vid
                                       });
    }

    /**
     * The projection order fixes the cursor indexes 0 to 8 read below, so the list and the getX
     * calls must change together. Only the first matching row is used.
     */
    public static QADCacheFodderItem getRecord(String vid, String md5) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        Cursor cursor = QADCacheDBHelper.query(new String[]{
                                                   "time"
                                                   , "size"
                                                   , "url"
                                                   , "progress"
                                                   , "md_abs"
                                                   , "fodder_type"
                                                   , "created_time"
                                                   , "file_status"
                                                   , "video_format"}
                                               , "vid =? AND md_abs = ?",
                                               new String[]{vid, md5}, null, null, null);
        if (cursor == null) {
            return null;
        }

        QADCacheFodderItem fodderItem = null;
        try {
            // When no row matches, moveToFirst is false and the method returns null.
            if (cursor.moveToFirst()) {
                fodderItem = new QADCacheFodderItem();
                fodderItem.vid = vid;
                fodderItem.time = cursor.getLong(0);
                fodderItem.fileSize = cursor.getInt(1);
                fodderItem.url = cursor.getString(2);
                fodderItem.progress = cursor.getInt(3);
                fodderItem.md5 = cursor.getString(4);
                fodderItem.fodderType = cursor.getInt(5);
                fodderItem.createdTime = cursor.getLong(6);
                fodderItem.fileStatus = cursor.getInt(7);
                fodderItem.videoFormat = cursor.getInt(8);
            }
        } catch (Throwable e) {
            // Any failure while reading columns discards the partly filled item, so callers see
            // null rather than a half-built record.
            fodderItem = null;
            QAdLog.e("QADFodderItem", "getRecord failed");
        }
        // Placed after the catch, so the cursor is closed both after a normal read and after a
        // caught failure.
        cursor.close();

        return fodderItem;
    }

    /**
     * Matches on vid alone; if several rows share the vid with different md5 values, whichever row
     * the cursor returns first is used.
     */
    public static QADCacheFodderItem getRecord(String vid) {

        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        Cursor cursor = QADCacheDBHelper.query(new String[]{
                                                   "time"
                                                   , "size"
                                                   , "url"
                                                   , "progress"
                                                   , "md_abs"
                                                   , "fodder_type"
                                                   , "created_time"
                                                   , "file_status"
                                                   , "video_format"}
                                               , "vid =?",
                                               new String[]{vid}, null, null, null);
        if (cursor == null) {
            return null;
        }

        QADCacheFodderItem fodderItem = null;
        try {
            if (cursor.moveToFirst()) {
                fodderItem = new QADCacheFodderItem();
                fodderItem.vid = vid;
                fodderItem.time = cursor.getLong(0);
                fodderItem.fileSize = cursor.getInt(1);
                fodderItem.url = cursor.getString(2);
                fodderItem.progress = cursor.getInt(3);
                fodderItem.md5 = cursor.getString(4);
                fodderItem.fodderType = cursor.getInt(5);
                fodderItem.createdTime = cursor.getLong(6);
                fodderItem.fileStatus = cursor.getInt(7);
                fodderItem.videoFormat = cursor.getInt(8);
            }
        } catch (Throwable e) {
            fodderItem = null;
            QAdLog.e("QADFodderItem", "getRecord failed");
        }
        cursor.close();

        return fodderItem;
    }

    /**
     * The projection leaves out fodder_type, file_status and video_format, so fodderType is copied
     * from the argument and fileStatus and videoFormat stay 0. It returns null for a null cursor
     * or a read failure, and an empty list when no rows match.
     */
    public static List<QADCacheFodderItem> getRecordByFodderType(int fodderType) {
        Cursor cursor = QADCacheDBHelper.query(new String[]{
                                                   "vid"
                                                   , "time"
                                                   , "size"
                                                   , "url"
                                                   , "progress"
                                                   , "md_abs"
                                                   , "created_time"}
                                               , "fodder_type =?",
                                               new String[]{String.valueOf(fodderType)}, null, null, null);
        if (cursor == null) {
            return null;
        }

        List<QADCacheFodderItem> list = null;
        try {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                QADCacheFodderItem fodderItem = new QADCacheFodderItem();
                fodderItem.vid = cursor.getString(0);
                fodderItem.time = cursor.getLong(1);
                fodderItem.fileSize = cursor.getInt(2);
                fodderItem.url = cursor.getString(3);
                fodderItem.progress = cursor.getInt(4);
                fodderItem.md5 = cursor.getString(5);
                fodderItem.createdTime = cursor.getLong(6);
                fodderItem.fodderType = fodderType;
                list.add(fodderItem);
            }
        } catch (Throwable e) {
            list = null;
            QAdLog.e("QADFodderItem", "getRecord failed");
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Example: fileSize 2048 with progress 2048 and non-empty vid and url is finished; progress
     * 1024, or fileSize 0 with progress 0, is not.
     */
    public boolean isFinished() {
        return fileSize > 0
            && fileSize == progress
            && !TextUtils.isEmpty(vid)
            && !TextUtils.isEmpty(url);
    }

    /**
     * Never returns null: an empty vid or a null cursor gives an empty list, and a read failure
     * keeps the items added before it.
     */
    public static List<QADCacheFodderItem> getRecords(String vid) {
        List<QADCacheFodderItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(vid)) {
            return list;
        }

        Cursor cursor = QADCacheDBHelper.query(new String[]{
                                                   "time"
                                                   , "size"
                                                   , "url"
                                                   , "progress"
                                                   , "md_abs"
                                                   , "fodder_type"
                                                   , "created_time"
                                                   , "file_status"
                                                   , "video_format"}
                                               , "vid =?",
                                               new String[]{vid}, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                QADCacheFodderItem fodderItem = new QADCacheFodderItem();
                fodderItem.vid = vid;
                fodderItem.time = cursor.getLong(0);
                fodderItem.fileSize = cursor.getInt(1);
                fodderItem.url = cursor.getString(2);
                fodderItem.progress = cursor.getInt(3);
                fodderItem.md5 = cursor.getString(4);
                fodderItem.fodderType = cursor.getInt(5);
                fodderItem.createdTime = cursor.getLong(6);
                fodderItem.fileStatus = cursor.getInt(7);
                fodderItem.videoFormat = cursor.getInt(8);
                list.add(fodderItem);
            }
        } catch (Throwable e) {
            QAdLog.e("QADFodderItem", "getRecord failed");
        }
        cursor.close();

        return list;
    }

    public boolean isMd5Empty() {
        return TextUtils.isEmpty(md5);
    }

    @Override
    public String toString() {
        return "QADFodderItem{" +
            "url='" + url + '\'' +
            ", md5='" + md5 + '\'' +
            ", vid='" + vid + '\'' +
            ", fileSize=" + fileSize +
            ", progress=" + progress +
            ", time=" + time +
            ", isValid=" + isValid +
            ", videoFormat=" + videoFormat +
            '}';
    }

    /**
     * Rewrites these columns on all rows with this vid; fodder_type, file_status and created_time
     * are left untouched. Unlike insert, progress is taken from the field.
     */
    public void update() {
        ContentValues cv = new ContentValues();

        cv.put("time", time);
        cv.put("md_abs", md5);
        cv.put("size", fileSize);
        cv.put("progress", progress);
        cv.put("url", url);
        cv.put("video_format", videoFormat);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }

    /**
     * Writes only the progress column, so repeated progress reports don't overwrite the other
     * stored fields.
     */
    public void updateProgress() {
        ContentValues cv = new ContentValues();

        cv.put("progress", progress);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }

    public void updateFileStatus() {
        ContentValues cv = new ContentValues();

        cv.put("file_status", fileStatus);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }

    /**
     * The argument is a delta: it is added to the in-memory total and the sum is stored. Example:
     * time 300, updateTime(200) stores 500 and leaves the field at 500.
     */
    public void updateTime(long time) {
        ContentValues cv = new ContentValues();

        this.time += time;
        cv.put("time", this.time);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }


    public void updateUrl() {
        ContentValues cv = new ContentValues();

        cv.put("url", url);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }

    /**
     * Stores the argument directly in created_time; the in-memory createdTime field is not
     * changed.
     */
    public void updateCreateTime(long createTime) {
        ContentValues cv = new ContentValues();

        cv.put("created_time", createTime);

        QADCacheDBHelper.update(cv, "vid=?",
                                new String[]{
                                    vid
                                });
    }

}
