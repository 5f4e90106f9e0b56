/*
 * Base class for per-asset-type cache managers. Subclasses supply file naming, validation, expiry
 * and fodder type, and this class ties the files on disk to the QADCacheFodderItem table.
 * Freshness is tracked twice, in a file's last-modified time and in the row's created_time.
 * updateFileAndDBModifyDate refreshes both with one timestamp, and updateDBCache deletes rows
 * whose created_time is older than getExpiredTime. filterDownloadedItem pulls already-present keys
 * out of a download queue, and validateFileMd5 checks a file against an expected digest, deleting
 * the file on mismatch.
 */
package com.tencent.qqlive.qadcache.base;

import android.text.TextUtils;

import com.tencent.qqlive.qadcache.util.CacheUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class QADCacheFodderManager {

    private static final String TAG = "[QAdCache]QADCacheFodderManager";
    public static final String TMP_SUFFIX = ".tmp";
    public long maxSize;
    public long expiredTime;
    public String path;
    public String suffix;
    /**
     * Of these result codes, validateFileMd5 returns only FILE_NOT_FOUND, VALID or MD5_ERROR.
     */
    public static final int MD5_ERROR = -1;
    public static final int VALID = 1;
    public static final int FILE_NOT_FOUND = 0;
    // 文件下载中
    public static final int FILE_NOT_FINISH = -2;
    // 查询文件的md5信息为空
    public static final int KEY_NOT_FOUND = -3;

    //缓存最大间隔7天
    public static final long MAX_CACHE_DURATION = 1000L * 60 * 60 * 24 * 7;

    // 素材类型：图片
    public static final int TYPE_IMAGE = 0;
    // 素材类型：视频
    public static final int TYPE_VIDEO = 1;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidateFileResult {
    }


    /**
     * 根据url获取文件路径
     */
    public abstract String getFileName(String url);

    public abstract String getTmpFileName(String url);


    /**
     * 校验文件是否有效
     */
    public abstract boolean validateFile(String url);


    @ValidateFileResult
    public abstract int validateFileForReason(String url);


    /**
     * updateDBCache queries rows by this value; the default 0 equals none of the FODDER_TYPE
     * constants.
     */
    public int getFodderType() {
        return 0;
    }


    public abstract long getExpiredTime();


    /**
     * 判断文件是否存在
     *
     * @return 存在返回true，否则返回false
     */
    public boolean checkFileExistsAndVaild(String url) {

        String filePath = getFileName(url);

        // Only the existence of the mapped path is checked here; the file's contents are not
        // examined.
        boolean isExist = !TextUtils.isEmpty(filePath) && new File(filePath).exists();

        QAdLog.d(TAG, "checkFileExists, key: " + url + ", filePath: " + filePath + ", isExist: " + isExist);

        return isExist;
    }


    private void updateFileModifyDate(String key, long newDate) {
        String filePath = getFileName(key);
        QAdLog.d(TAG, "updateFileModifyDate, key: " + key + ", filePath: " + filePath);
        // A null path is logged and skipped; an existing file's time is changed only when the file
        // is present.
        if (filePath == null) {
            QAdLog.w(TAG, "file path is null");
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            try {
                long oldModifyDate = file.lastModified();
                file.setLastModified(newDate);
                QAdLog.d(TAG, "file modify date, old: " + Utils.formatDate("yyyy-MM-dd HH:mm:ss", oldModifyDate)
                        + ", last: " + Utils.formatDate("yyyy-MM-dd HH:mm:ss", file.lastModified()));
            } catch (Exception e) {
                QAdLog.e(TAG, e, "update file modify date error");
            }
        }
    }


    // 删除过期的数据库记录
    public void updateDBCache() {

        List<QADCacheFodderItem> fodderItems = QADCacheFodderItem.getRecordByFodderType(getFodderType());
        if (AdCoreUtils.isEmpty(fodderItems)) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        for (QADCacheFodderItem item : fodderItems) {
            // Example: if getExpiredTime returns MAX_CACHE_DURATION (604800000 ms), a row created
            // eight days ago is deleted. Deletion is by vid, so every row sharing that vid goes
            // too.
            if (currentTime - item.createdTime > getExpiredTime()) {
                QAdLog.d(TAG, "updateDBCache, record expired, vid=" + item.vid);
                QADCacheFodderItem.delete(item.vid);
            }
        }
    }


    /*
     * 读取目录下的缓存文件，按修改时间排序
     * */
    public final File[] getCacheFiles(String filePath) {
        File dir = new File(filePath);
        File[] files = null;
        if (dir.exists()) {
            // Returns null when the directory is missing or listFiles fails; otherwise the array
            // is sorted in place by CacheUtils.
            files = dir.listFiles();
            if (files != null) {
                CacheUtils.sortFileByModifyTime(files);
            }
        }
        return files;
    }


    /*
     * 读取缓存大小通过目录
     */
    public final long getCacheSize(String filePath) {
        long cacheSize = 0;
        File file = new File(filePath);
        if (file.exists()) {
            File[] subFiles = file.listFiles();
            // Sums only the direct entries' lengths and does not descend into subdirectories; a
            // missing directory gives 0.
            if (subFiles != null) {
                for (File f : subFiles) {
                    cacheSize += f.length();
                }
            }
        }
        return cacheSize;
    }


    /**
     * 更新文件修改时间和数据库创建时间
     *
     * @param originUrl
     */
    public void updateFileAndDBModifyDate(String originUrl) {
        // 更新文件修改时间
        long newModifyDate = System.currentTimeMillis();
        // The same timestamp goes to both the file and the row, so the two freshness clocks stay
        // in step.
        updateFileModifyDate(originUrl, newModifyDate);
        // 更新数据库创建时间
        updateDBCreateTime(originUrl, newModifyDate);
    }


    private void updateDBCreateTime(String key, long newCreateTime) {

        try {

            QADCacheFodderItem fodderItem = QADCacheFodderItem.getRecord(key);
            // Only finished records get created_time refreshed; a missing or unfinished row is
            // left alone, so it can still expire in updateDBCache.
            if (fodderItem == null || !fodderItem.isFinished()) {
                return;
            }

            long oldCreateTime = fodderItem.createdTime;

            fodderItem.updateCreateTime(newCreateTime);
            QAdLog.d(TAG, "updateDBCreateTime, update db create_time, old: " + Utils.formatDate("yyyy-MM-dd HH:mm:ss", oldCreateTime) + ", last: " + Utils.formatDate("yyyy-MM-dd HH:mm:ss", newCreateTime));


        } catch (Exception e) {
            QAdLog.e(TAG, e, "update create_time error, key: " + key);
        }


    }


    public boolean fileExists(File file) {
        return file != null && file.exists();
    }


    public List<String> filterDownloadedItem(List<String> downloadItemKeyList) {
        List<String> downloadedItemKeyList = new ArrayList<>();

        if (downloadItemKeyList == null || downloadItemKeyList.isEmpty()) {
            QAdLog.d(TAG, "下载队列为空，不需要过滤已经下载文件");
            return downloadedItemKeyList;
        }

        // An explicit iterator is used so entries can be removed during the loop. The caller's
        // list is changed: found keys move to the returned list.
        for (Iterator<String> iterator = downloadItemKeyList.iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            if (checkFileExistsAndVaild(key)) {
                iterator.remove();
                downloadedItemKeyList.add(key);
            }
        }
        return downloadedItemKeyList;
    }


    public void filterDownloadedItemAndUpdateModifyDate(List<String> list) {

        // After this call the caller's list holds only keys whose files still need downloading;
        // each found key then has its file and row times refreshed.
        List<String> downloadedItemList = filterDownloadedItem(list);

        for (String key : downloadedItemList) {
            updateFileAndDBModifyDate(key);
        }
    }


    /**
     * 校验文件是否有效
     *
     * @param filePath
     * @param destMD5
     * @return
     */
    public int validateFileMd5(String filePath, String destMD5) {
        File file = new File(filePath);
        if (!file.exists()) {
            QAdLog.i(TAG, "validateFileMd5, return 0, file not exist.");
            return FILE_NOT_FOUND;
        }
        // With no expected digest the file is counted valid without being read.
        if (TextUtils.isEmpty(destMD5)) {
            // 没有MD5信息时不校验，视为有效
            return VALID;
        }
        String fileMd5 = QADUtil.toMd5(file);
        QAdLog.i(TAG, "validateFileMd5, destMD5=" + destMD5 + ";fileMd5=" + fileMd5);
        // The comparison ignores letter case. On success the file's modified time is refreshed; on
        // mismatch the file is deleted, so a later check returns FILE_NOT_FOUND.
        if (destMD5.equalsIgnoreCase(fileMd5)) {
            QAdLog.i(TAG, "validateFileMd5 succeed");
            file.setLastModified(System.currentTimeMillis());
            return VALID;
        } else {
            file.delete();
            QAdLog.i(TAG, "validateFileMd5 failed");
            return MD5_ERROR;
        }
    }
}
