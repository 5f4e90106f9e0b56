/*
 * Two-level store of QADDownloadInfo keyed by package name: an in-memory HashMap backed by
 * QADDownloadInfoDBHelper. Reads fall back to the database and keep what they find in memory. Each
 * add, update or delete goes to both the map and the database. All methods are synchronized on the
 * cache instance.
 */
package com.tencent.qqlive.bridge.common.download;

import androidx.annotation.WorkerThread;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

class QADDownloadInfoCache {
    private volatile Map<String, QADDownloadInfo> mDownloadInfoMap;

    public QADDownloadInfoCache() {
        mDownloadInfoMap = new HashMap<>();
    }

    @WorkerThread
    public synchronized void addToCache(String pkgName, QADDownloadInfo info) {
        // An already known positive size survives replacement. For example, an old record with
        // mApkSize 5000000 keeps that size when setDownloadInfo adds a fresh record for the same
        // package.
        QADDownloadInfo oldInfo = getFromCache(pkgName);
        if (oldInfo != null && oldInfo.mApkSize > 0 && info != null) {
            // 保留已记录的apk包大小
            info.mApkSize = oldInfo.mApkSize;
        }

        mDownloadInfoMap.put(pkgName, info);
        QADDownloadInfoDBHelper.getInstance().saveOrUpdateDownloadInfo(info);
    }

    public synchronized void deleteFromCache(String pkgName) {
        mDownloadInfoMap.remove(pkgName);
        QADDownloadInfoDBHelper.getInstance().deleteDownloadInfo(pkgName);
    }

    @WorkerThread
    public synchronized QADDownloadInfo getFromCache(String pkgName) {
        QADDownloadInfo info = mDownloadInfoMap.get(pkgName);
        if (info == null) {
            // A miss in memory queries the database. A miss there returns null, and the absence is
            // not remembered, so the next call queries again.
            info = QADDownloadInfoDBHelper.getInstance().queryDownloadInfo(pkgName);
            if (info != null) {
                mDownloadInfoMap.put(pkgName, info);
            }
        }

        if (info != null) {
            QAdLog.i("QADDownloadInfoCache", "size=" + info.mApkSize);
        }
        return info;
    }

    public synchronized void updateCache(String pkgName, QADDownloadInfo info) {
        mDownloadInfoMap.put(pkgName, info);
        // Unlike addToCache, this uses the database update call rather than save-or-update.
        QADDownloadInfoDBHelper.getInstance().updateDownloadInfo(info);
    }

}
