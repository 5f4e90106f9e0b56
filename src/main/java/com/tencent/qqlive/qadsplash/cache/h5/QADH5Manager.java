/*
 * Keeps a single, app-wide cache of H5 zip files. Each file is stored under the app's files
 * directory and named by the MD5 of its URL. Each URL also has a database record that tracks
 * progress and the expected hash. filterDownloadH5 drops URLs that are already downloading or
 * already cached. createFetchTask creates or refreshes the record and marks the URL as
 * downloading, and the fetcher's finish callback unmarks it. A file counts as valid only when its
 * record is finished and the file's MD5 matches the record.
 */
package com.tencent.qqlive.qadsplash.cache.h5;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderManager;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.cache.download.QAdResourceWrapper;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashDownloadModel;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashPreloadH5DownloadTask;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class QADH5Manager extends QADFodderManager {
    /**
     * Created eagerly, so initPath runs when the class loads; if AdCoreUtils.CONTEXT is still null
     * then, path stays unassigned and every file-name method returns an empty string.
     */
    private static final QADH5Manager MGR = new QADH5Manager();
    private static final String TAG = "[Splash]QADH5Manager";

    private QADH5Manager() {
        suffix = ".zip";
        // Inherited size cap: 50 × 1024 × 1024 = 52,428,800 bytes.
        maxSize = 50 * 1024 * 1024;
        initPath();
    }

    /**
     * 仅在Wi-Fi下且H5素材目录可用时返回true
     */
    private boolean checkPath() {
        // A false here makes loadResource return without queueing any download.
        if (!QADUtil.isWifi() || TextUtils.isEmpty(path)) {
            QAdLog.d(TAG, "loadResource, not wifi or path is empty, return.");
            return false;
        }

        File cacheFile = new File(path);
        // Fails only when the directory is missing and mkdirs cannot create it.
        return cacheFile.exists() || cacheFile.mkdirs();

    }

    private Runnable createFetchTask(String url, SplashAdOrderInfo order) {
        // vid is the MD5 of the URL, the same key that checkFileExistsAndVaild and isFileExists
        // build; the second MD5 is the expected content hash that later validation compares
        // against; type 2 matches getFodderType.
        QADFodderItem fodderItem = new QADFodderItem(SplashUtils.toMd5(url), getMd5FromUrl(url),
                url, 2);

        QADFodderItem record = QADFodderItem.getRecord(fodderItem.vid);
        String tmpPath = getTmpFileName(fodderItem.vid);
        String path = getFileName(fodderItem.vid);
        if (record != null) {
            // When no update is needed, the stored record, with its saved progress, is what the
            // fetcher receives.
            if (fodderItemNeedUpdate(fodderItem, record, tmpPath, path)) {
                fodderItem.update();
                record = fodderItem;
            }
        } else {
            fodderItem.insert();
            record = fodderItem;
        }

        // 开始下载此任务，添加到下载中的链接key中
        addDownloadingKey(url);
        //下载任务执行结束，从下载中的key中删除该任务url
        return new QADH5ResourcesFetcher(order, record, path, tmpPath, new QADResourcesFetcher.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(String key) {
                removeDownloadingKey(key);
            }
        });
    }

    /**
     * True when the record shows progress but neither the final nor the temp file exists, or when
     * the expected MD5 changed; for example, progress 1024 with both files deleted rewrites the
     * record.
     */
    private static boolean fodderItemNeedUpdate(QADFodderItem fodderItem, QADFodderItem record, String tmpPath, String path) {
        return (record.progress > 0
                && !TextUtils.isEmpty(path)
                && !TextUtils.isEmpty(tmpPath)
                && !new File(path).exists()
                && !new File(tmpPath).exists()) || !SplashUtils.isSameIgnoreCase(record.md5, fodderItem.md5);
    }


    public static QADH5Manager get() {
        return MGR;
    }

    private void initPath() {
        if (AdCoreUtils.CONTEXT != null) {
            File cacheDir = AdCoreUtils.CONTEXT.getFilesDir();
            if (cacheDir != null) {
                // The trailing separator lets getFileName append the key directly, giving
                // .../qad_cache/splash_h5/<md5>.zip.
                path = cacheDir.getAbsolutePath() + File.separator + "qad_cache" + File.separator + "splash_h5" + File.separator;
            }
            QAdLog.d(TAG, "h5 cache dir=" + path);
        }
    }

    @Override
    public boolean checkFileExistsAndVaild(String url) {
        String key = AdCoreUtils.toMd5(url);
        QADFodderItem record = QADFodderItem.getRecord(key);
        // Requires a finished record and an existing file; the MD5 is not checked here.
        boolean exist = (record != null && record.isFinished());
        if (exist) {
            String filePath = getFileName(record.vid);
            exist = !TextUtils.isEmpty(filePath) && new File(filePath).exists();
            QAdLog.d(TAG, "checkFileExists, key: " + url + ", filePath: " + filePath + ", isExist: " + exist);
        } else {
            QAdLog.d(TAG, "H5素材不存在或者未下载完成");
        }
        return exist;
    }

    public void downloadSync(String url, SplashAdOrderInfo order) {
        if (TextUtils.isEmpty(url) || order == null) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        // Runs the fetch, including its retries, on the calling thread, so this blocks.
        createFetchTask(url, order).run();
        long costTime = SystemClock.elapsedRealtime() - startTime;
        QAdLog.i(TAG, "download, download h5 url:" + url + ", costTime:" + costTime);
    }

    public HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> filterDownloadH5(HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> h5Urls) {
        // Returns null for empty input, but an empty map when every URL was filtered out.
        if (AdCoreUtils.isEmpty(h5Urls)) {
            return null;
        }
        HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> sum = new HashMap<>();
        for (String url : h5Urls.keySet()) {
            QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper = h5Urls.get(url);
            if (wrapper == null) {
                continue;
            }
            if (isDownloadingKey(url)) {
                QAdLog.i(TAG, "isDownloadingKey, url:" + url);
                continue;
            }
            if (checkFileExistsAndVaild(url)) {
                QAdLog.i(TAG, "isDownloadedKey, url:" + url);
                // An already-cached URL gets its dates refreshed instead of being queued again.
                updateFileAndDBModifyDate(url);
                continue;
            }
            sum.put(url, wrapper);
        }
        return sum;
    }

    @Override
    public String getFileName(String key) {
        return TextUtils.isEmpty(path) ? "" : path + key + suffix;
    }

    @Override
    public String getTmpFileName(String vid) {
        String path = getFileName(vid);
        // For example, <md5>.zip becomes <md5>.zip.tmp.
        return TextUtils.isEmpty(path) ? "" : path + ".tmp";
    }

    public boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String key = AdCoreUtils.toMd5(url);
        String filePath = getFileName(key);
        // Checks only the final file, with no database record or MD5 check.
        return fileExists(new File(filePath));
    }

    @Override
    public synchronized void loadResource(List<SplashAdOrderInfo> orders) {
        if (!checkPath()) {
            return;
        }
        QAdSplashDownloadModel decorator = new QAdSplashDownloadModel(1, 1);
        QAdSplashPreloadH5DownloadTask downloadTask = new QAdSplashPreloadH5DownloadTask(decorator, orders);
        downloadTask.execute();
    }

    @Override
    public void updateCache() {
        super.updateCache();
        updateDBCache();
    }

    @Override
    public int getFodderType() {
        return 2;
    }

    @Override
    public void updateFileAndDBModifyDate(String url) {
        String key = AdCoreUtils.toMd5(url);
        QAdLog.d(TAG, "updateFileModifyDate, url: " + url + ", md5: " + key);
        super.updateFileAndDBModifyDate(key);
    }

    /**
     * 校验Fodder是否合法
     */
    @Override
    public boolean validateFile(String vid) {
        // Only result code 1 means valid.
        return 1 == validateFileForReason(vid);
    }

    @Override
    public int validateFileForReason(String vid) {
        return validateFileForReason(vid, null);
    }

    /**
     * Returns -3 when there is no record and -2 when the record is unfinished; otherwise it
     * returns the MD5 check result. parentPath overrides the checked path, which lets the fetcher
     * validate the temp file before renaming it.
     */
    public int validateFileForReason(String vid, String parentPath) {
        QADFodderItem record = QADFodderItem.getRecord(vid);
        if (record == null) {
            return -3;
        } else if (!record.isFinished()) {
            return -2;
        } else {
            String filePath = TextUtils.isEmpty(parentPath) ? getFileName(vid) : parentPath;
            return validateFileMd5(filePath, record.md5);
        }
    }
}
