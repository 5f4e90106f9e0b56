/*
 * Manages a cache folder of downloaded ad material files and the matching database records. Expiry
 * uses two clocks: updateCache() checks each file's lastModified and then deletes files until the
 * folder is under maxSize, while updateDBCache() checks each record's createdTime.
 * updateFileAndDBModifyDate() resets both clocks when an item is reused, for example when it is
 * found already downloaded or its MD5 passes. Subclasses supply the URL-to-file mapping,
 * validation and loading. A concurrent key set tracks which downloads are in progress.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class QADFodderManager {

    private static final String TAG = "[Splash]QADFodderManager";

    public static final String TMP_SUFFIX = ".tmp";

    /**
     * Seven days in milliseconds (7 × 24 × 60 × 60 × 1000 = 604800000); getExpiredTime() falls
     * back to it.
     */
    public static final long MAX_CACHE_DURATION = 604800000L;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Byte limit that updateCache() compares the folder total against; once the total is higher,
     * files are deleted.
     */
    public long maxSize;
    /**
     * Age limit in milliseconds; zero or negative means unset, and getExpiredTime() then stores
     * the seven-day default here.
     */
    public long expiredTime;
    /**
     * Folder scanned by updateCache(); if it is empty or not a directory, the cleanup returns
     * without doing anything.
     */
    public String path;
    public String p2pDataDir;
    public String suffix;

    // (开屏 && 贴片)资源预下载的url set集合
    private final CopyOnWriteArraySet<String> downloadingSet = new CopyOnWriteArraySet<>();

    // 文件验签失败
    public static final int MD5_ERROR = -1;
    // 文件没加载完
    public static final int FILE_NOT_FINISH = -2;
    // 实体在数据库中找不到
    public static final int CONTENT_NOT_FOUND = -3;
    // 文件不存在
    public static final int FILE_NOT_FOUND = 0;

    // 视频验签成功
    public static final int VALID = 1;

    /**
     * Source-only marker with no members; it labels int results with the validation constants
     * above but performs no check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidateFileResult {

    }

    @ValidateFileResult
    public abstract int validateFileForReason(String url);

    public abstract String getFileName(String url);

    public abstract String getTmpFileName(String url);

    public abstract void loadResource(List<SplashAdOrderInfo> queueOrderList);

    public abstract boolean validateFile(final String vk);

    /**
     * 为了兼容 图片和视频 的缓存文件查询
     */
    public int getFodderType() {
        // updateDBCache() uses this value to choose which records it expires, so an override
        // changes that scope.
        return TYPE_IMAGE;
    }

    public void updateCache() {
        updateCache(path, maxSize);
    }

    public void updateDBCache() {
        List<QADFodderItem> adFodderItemList = QADFodderItem.getRecordByFodderType(getFodderType());
        if (AdCoreUtils.isEmpty(adFodderItemList)) {
            return;
        }
        long currTime = System.currentTimeMillis();
        for (QADFodderItem item : adFodderItemList) {
            // Age is measured from createdTime, which updateFileAndDBModifyDate() resets on reuse;
            // with the default, a record created eight days ago is deleted.
            if (currTime - item.createdTime > getExpiredTime()) {
                QAdLog.d(TAG, "updateDBCache, record expired, vid=" + item.vid);
                QADFodderItem.delete(item.vid);
            }

        }
    }

    public long getExpiredTime() {
        if (expiredTime <= 0) {
            // 7 × 24 × 60 × 60 × 1000 = 604800000 ms, kept in the field so later calls return it
            // directly.
            expiredTime = 7L * 24L * 60 * 60 * 1000;
            if (expiredTime <= 0) {
                expiredTime = MAX_CACHE_DURATION;
            }
        }
        return expiredTime;
    }

    public boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public boolean checkFileExistsAndVaild(String vk) {
        String filePath = getFileName(vk);
        // Only checks that the file exists; no content check runs here, and a null or empty path
        // gives false.
        boolean result = !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        QAdLog.d(TAG, "checkFileExists, key: " + vk + ", filePath: " + filePath + ", isExist: " + result);
        return result;
    }

    /**
     * 从下载队列中移除已下载的文件
     *
     * @param downLoadList 下载队列列表
     * @return 已下载的文件列表
     */
    public List<String> filterDownloadedItem(List<String> downLoadList) {
        // Changes the caller's list: entries whose file already exists are removed through the
        // iterator, so the list must support removal, and are collected in order into the result;
        // null or empty input gives a new empty list.
        List<String> modifyList = new ArrayList<>();
        if (downLoadList == null || downLoadList.isEmpty()) {
            QAdLog.d(TAG, "下载队列为空，不需要过滤已经下载文件");
            return modifyList;
        }
        for (Iterator<String> iterator = downLoadList.iterator(); iterator.hasNext(); ) {
            String vk = iterator.next();
            if (checkFileExistsAndVaild(vk)) {
                iterator.remove();
                modifyList.add(vk);
            }
        }
        return modifyList;
    }

    public void filterDownloadedItemAndUpdateModifyDate(List<String> downLoadList) {
        // Refreshing each present file's time and DB createdTime stops the next updateCache() or
        // updateDBCache() pass from expiring an item that was just asked for again.
        List<String> modifyList = filterDownloadedItem(downLoadList);
        for (String vk : modifyList) {
            updateFileAndDBModifyDate(vk);
        }
    }

    /**
     * Works on direct children only: first it deletes each file whose lastModified is older than
     * getExpiredTime(), then it enforces the size limit.
     */
    private void updateCache(String dirPath, long maxSize) {
        QAdLog.d(TAG, "updateCache, dirPath: " + dirPath);
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            QAdLog.d(TAG, "updateCache, dir not exist, return.");
            return;
        }
        File[] files = dir.listFiles();
        long currTime = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                if (file != null && (currTime - file.lastModified() > getExpiredTime())) {
                    file.delete();
                    QAdLog.d(TAG, "updateCache, file expired, fileName: " + file.getName());
                }
            }
        }
        // 缓存超过上限时，按修改时间从旧到新删除文件
        long funfilecacheSize = getCacheSize(dirPath);
        if (funfilecacheSize > maxSize) {
            long sizeToReduce;
            File[] funfiles = getCacheFiles(dirPath);
            if (funfiles != null) {
                for (File file : funfiles) {
                    if (file != null) {
                        QAdLog.d(TAG, "file deleted: " + file.getName());
                        // Length is read before delete(), since File.length() on a deleted file
                        // returns 0.
                        sizeToReduce = file.length();
                        funfilecacheSize -= sizeToReduce;
                        file.delete();
                    }
                    // Checked after every element, null ones included; the stop needs strictly
                    // below maxSize, so a total exactly equal to it keeps deleting.
                    if (funfilecacheSize < maxSize) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds up length() of top-level entries only, without walking subfolders; a missing folder or
     * a failed listing gives 0.
     */
    public final long getCacheSize(String bundleCache) {
        long cacheSize = 0;
        File cacheFolder = new File(bundleCache);
        if (cacheFolder.exists()) {
            File[] files = cacheFolder.listFiles();
            if (files != null) {
                for (File file : files) {
                    cacheSize += file.length();
                }
            }
        }
        return cacheSize;
    }

    /**
     * Returns null when the folder is missing or listing fails; otherwise it returns the array
     * sorted in place by SplashUtils.sortFileByModifyTime, and updateCache() deletes in that
     * order.
     */
    public final File[] getCacheFiles(String dirPath) {
        File files[] = null;
        File fileFolder = new File(dirPath);
        if (fileFolder.exists()) {
            files = fileFolder.listFiles();
            if (files != null) {
                SplashUtils.sortFileByModifyTime(files);
            }
        }
        return files;
    }

    /**
     * 更新文件的修改时间和数据库中的各个时间信息
     *
     * @param vk
     */
    public void updateFileAndDBModifyDate(String vk) {
        // One timestamp feeds both updates, so the file's lastModified and the record's
        // createdTime match.
        long currTime = System.currentTimeMillis();
        updateFileModifyDate(vk, currTime);
        updateDBCreateTime(vk, currTime);
    }

    private void updateDBCreateTime(String vk, long lastDate) {
        try {
            // 更新数据库创建时间为当前时间
            QADFodderItem quickOrderRecord = QADFodderItem.getRecord(vk);
            // Only finished records are touched; a missing or unfinished record is left alone, and
            // any exception is logged and swallowed, leaving the file time already set in place.
            if (quickOrderRecord != null && quickOrderRecord.isFinished()) {
                long old = quickOrderRecord.createdTime;
                quickOrderRecord.updateCreateTime(lastDate);
                QAdLog.d(TAG, "updateDBCreateTime, update db create_time, old: " +
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss", old) + ", last: " +
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss", lastDate));
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "update create_time error, key: " + vk);
        }
    }

    private void updateFileModifyDate(String vk, long lastDate) {
        String filePath = getFileName(vk);
        QAdLog.d(TAG, "updateFileModifyDate, key: " + vk + ", filePath: " + filePath);
        if (filePath == null) {
            QAdLog.w(TAG, "file path is null");
            return;
        }
        File file = new File(filePath);
        // A missing file is skipped; an existing one gets lastModified = lastDate, which restarts
        // its updateCache() expiry.
        if (file.exists()) {
            try {
                long old = file.lastModified();
                file.setLastModified(lastDate);
                QAdLog.d(TAG, "file modify date, old: " +
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss", old) + ", last: " +
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss", file.lastModified()));
            } catch (Exception e) {
                QAdLog.e(TAG, e, "update file modify date error");
            }
        }
    }

    public boolean isDownloadingKey(String key) {
        return downloadingSet.contains(key);
    }

    public void addDownloadingKey(String key) {
        // Null or empty keys are ignored but still logged.
        if (!TextUtils.isEmpty(key)) {
            downloadingSet.add(key);
        }
        QAdLog.i(TAG, "addDownloadingKey, key:" + key);
    }

    public void removeDownloadingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            downloadingSet.remove(key);
        }
        QAdLog.i(TAG, "removeDownloadingKey, key:" + key);
    }

    /**
     * 视频模块的资源下载管理和 开屏模块的资源下载管理 共用一套文件名和缓存的生成规则
     * @param downLoadUrl: 源路径
     *
     * @return 文件名上的MD5
     */
    public String getMd5FromUrl(String downLoadUrl) {
        // Returns everything after the first "?md5=" (or, if absent, "&md5="), up to the next "&"
        // or the end of the URL. For example, "x.mp4?md5=ab12" and "x.mp4?md5=ab12&t=1" both
        // give "ab12". It returns null for an empty URL, when neither marker is present, or when
        // the marker sits at index 0.
        String res = null;
        if (TextUtils.isEmpty(downLoadUrl)) {
            return res;
        }
        int startIndex = downLoadUrl.indexOf("?md5=");
        if (startIndex < 0) {
            startIndex = downLoadUrl.indexOf("&md5=");
        }
        if (startIndex > 0) {
            // 5 is the length of either marker, so the start moves to the first character of the
            // value.
            startIndex += 5;
            int endIndex = downLoadUrl.indexOf('&', startIndex);
            res = endIndex < 0 ? downLoadUrl.substring(startIndex) : downLoadUrl.substring(startIndex, endIndex);
        }
        return res;
    }

    /**
     * 验证文件md5是否正确，成功时更新文件修改时间，失败时删除文件
     *
     * @param vk 文件路径
     * @param md5 期望的MD5，为空时不校验
     * @return VALID、FILE_NOT_FOUND 或 MD5_ERROR
     */
    public int validateFileMd5(String vk, String md5) {
        // vk is used directly as a file path here, not passed through getFileName().
        File file = new File(vk);
        if (!file.exists()) {
            QAdLog.i(TAG, "validateFileMd5, return 0, file not exist.");
            return FILE_NOT_FOUND;
        }
        if (TextUtils.isEmpty(md5)) {
            // An empty md5 skips hashing: an existing file counts as VALID, and its time is not
            // refreshed.
            return VALID;
        }
        String fileMd5 = QADUtil.toMd5(file);
        QAdLog.i(TAG, "validateFileMd5, destMD5=" + md5 + ";fileMd5=" + fileMd5);
        if (md5.equalsIgnoreCase(fileMd5)) {
            QAdLog.i(TAG, "validateFileMd5 succeed");
            // Touching the file restarts its age for updateCache() expiry.
            file.setLastModified(System.currentTimeMillis());
            return VALID;
        }
        // The mismatched file is deleted before MD5_ERROR is returned, so a later validation of
        // the same path reports FILE_NOT_FOUND.
        file.delete();
        QAdLog.i(TAG, "validateFileMd5 failed");
        return MD5_ERROR;
    }
}
