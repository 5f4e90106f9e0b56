/*
 * Keeps a directory of downloaded splash fodder and its database records within limits. trimCache
 * first deletes files whose last-modified time is older than the expiry window, then, if the
 * directory is still over maxSize, deletes files in modification-time order until it fits.
 * removeExpiredRecords applies the same age test to FodderItem rows, using their creation time.
 * Subclasses set dirPath, maxSize and expireMillis, and override getFodderType to choose which
 * rows they own. validateFileMd5 refreshes a verified file's modified time, so that file counts as
 * new for both passes.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class FodderCacheManager {

    /**
     * Age limit in milliseconds for both files and records; zero or negative makes getExpireMillis
     * fall back to seven days and store that value here.
     */
    protected long expireMillis;
    /**
     * Byte limit for the sum of the top-level entry lengths in dirPath, as measured by getDirSize.
     */
    protected long maxSize;
    protected String dirPath;
    protected String label;

    public void trimCache() {
        trimDirectory(dirPath, maxSize);
    }

    /**
     * Only the top-level entries of dir are examined, both for expiry and for size.
     */
    private void trimDirectory(String dir, long maxAllowedSize) {
        QAdLog.debug("[Splash]QADFodderManager", "updateCache, dirPath: " + dir);
        if (TextUtils.isEmpty(dir)) {
            return;
        }

        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            QAdLog.debug("[Splash]QADFodderManager", "updateCache, dir not exist, return.");
            return;
        }

        // clean expired file
        File[] files = dirFile.listFiles();
        // One timestamp is taken for the whole pass, so every file is judged against the same
        // moment; a file exactly expireMillis old is kept because the test is strictly greater.
        long now = System.currentTimeMillis();
        int index;
        int count;
        if (files != null) {
            count = files.length;

            for (index = 0; index < count; ++index) {
                File file = files[index];
                if (file != null && now - file.lastModified() > getExpireMillis()) {
                    file.delete();
                    QAdLog.debug("[Splash]QADFodderManager", "updateCache, file expired, fileName: " + file.getName());
                }
            }
        }

        // delete files in sorted order until the directory fits the size limit
        long totalSize = getDirSize(dir);
        // Size is measured again after the expiry pass, so files already removed are not counted.
        // Example: limit 100 and files of 40, 40, 40 in sort order: after the first deletion
        // totalSize is 80, which is below 100, so the loop stops with two files left.
        if (totalSize > maxAllowedSize) {
            File[] sortedFiles = this.listCacheFiles(dir);
            if (sortedFiles != null) {
                count = sortedFiles.length;
                index = 0;

                while (true) {
                    if (index < count) {
                        File file = sortedFiles[index];
                        if (file != null) {
                            QAdLog.debug("[Splash]QADFodderManager", "file deleted: " + file.getName());
                            totalSize -= file.length();
                            file.delete();
                        }

                        // The loop continues while the running total is still at or above the
                        // limit, so a total exactly equal to the limit deletes one more file.
                        if (totalSize >= maxAllowedSize) {
                            ++index;
                            continue;
                        }
                    }

                    // Reached once every listed file has been handled or the total fell under the
                    // limit.
                    return;
                }
            }
        }

    }

    /**
     * Ages are measured from createdTime, which is set when the row is saved, not from file times;
     * each expired row is deleted by its vid. A null list (query failure) or an empty list does
     * nothing.
     */
    protected void removeExpiredRecords() {
        List<FodderItem> list = FodderItem.listByFodderType(this.getFodderType());
        if (AdUtil.isEmpty(list)) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        Iterator<FodderItem> iterator = list.iterator();

        while (iterator.hasNext()) {
            FodderItem item = iterator.next();
            if (nowTime - item.createdTime > this.getExpireMillis()) {
                QAdLog.debug("[Splash]QADFodderManager", "updateDBCache, record expired, vid=" + item.vid);
                FodderItem.deleteByVid(item.vid);
            }
        }

    }

    public String parseMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int startAt = url.indexOf("?md5=");
        if (startAt < 0) {
            startAt = url.indexOf("&md5=");
        }
        if (startAt <= 0) {
            return null;
        }
        int endAt = url.indexOf('&', startAt + 5);
        return endAt < 0 ? url.substring(startAt + 5) : url.substring(startAt + 5, endAt);
    }

    protected final long getDirSize(String dirPath) {
        long size = 0L;
        File file = new File(dirPath);
        if (file.exists()) {
            File[] fileArray = file.listFiles();
            if (fileArray != null) {
                for (File item : fileArray) {
                    size += item.length();
                }
            }
        }
        return size;
    }

    protected final File[] listCacheFiles(String dir) {
        File dirFile = new File(dir);
        File[] files = null;
        if (dirFile.exists()) {
            files = dirFile.listFiles();
            if (files != null) {
                SplashUtils.sortFilesByModifiedTime(files);
            }
        }

        return files;
    }

    /**
     * Computes the default lazily on first use and caches it in the field: 7 * 24 * 60 * 60 * 1000
     * = 604800000 ms, which is seven days.
     */
    protected long getExpireMillis() {
        if (this.expireMillis <= 0L) {
            this.expireMillis = 7L;
            this.expireMillis = this.expireMillis * 24L * 60L * 60L * 1000L;
            if (this.expireMillis <= 0L) {
                this.expireMillis = 604800000L;
            }
        }

        return this.expireMillis;
    }

    protected boolean isFileAvailable(File file) {
        return file != null && file.exists();
    }

    /**
     * Returns 0 if the file is missing, and 1 if no expected hash is given or the hashes match
     * ignoring case. On a mismatch it deletes the file and returns -1. On a match the modified
     * time is set to now, which restarts the file's expiry window in trimDirectory.
     */
    protected int validateFileMd5(String filePath, String destMd5) {
        File file = new File(filePath);
        if (!file.exists()) {
            QAdLog.info("[Splash]QADFodderManager", "validateFileMd5, return 0, file not exist.");
            return 0;
        } else if (TextUtils.isEmpty(destMd5)) {
            return 1;
        } else {
            String fileMd5 = AdUtil.getFileMd5(file);
            QAdLog.info("[Splash]QADFodderManager", "validateFileMd5, destMD5=" + destMd5 + ";fileMd5=" + fileMd5);
            if (destMd5.equalsIgnoreCase(fileMd5)) {
                QAdLog.info("[Splash]QADFodderManager", "validateFileMd5 succeed");
                file.setLastModified(System.currentTimeMillis());
                return 1;
            } else {
                file.delete();
                QAdLog.info("[Splash]QADFodderManager", "validateFileMd5 failed");
                return -1;
            }
        }
    }

    /**
     * Base type 0; removeExpiredRecords only touches rows whose fodder_type equals this value.
     */
    protected int getFodderType() {
        return 0;
    }
}
