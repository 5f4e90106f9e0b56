/*
 * Downloads each rich media zip at most once at a time. loadRichMedia skips urls whose folder
 * already has an index file, marks the url's MD5 key as loading, and runs download on an IO
 * thread. download fetches the zip to a temp file, renames it, unpacks it into the key's folder
 * and then deletes both zip files. The loading set is the only shared state and is guarded by its
 * own lock.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * 富媒体资源下载: fetches a rich media zip into QAdRichMediaCache and unpacks it into the folder
 * where QAdRichMediaCache.generateIndexFilePath looks for index.html.
 */
public class QAdRichMediaDownloadManager {
    private static final String TAG = "QAdRichMediaDownloadManager";
    private static final QAdRichMediaDownloadManager INSTANCE = new QAdRichMediaDownloadManager();

    private final Set<String> mLoadingKeys = new HashSet<>();

    public static QAdRichMediaDownloadManager get() {
        return INSTANCE;
    }

    public void loadRichMedia(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String key = AdCoreUtils.toMd5(url);
        String folder = QAdRichMediaCache.getPath(key, QAdRichMediaCache.PathType.FOLDER);
        // An empty folder path ends the call, as does an index file already present in the folder.
        if (TextUtils.isEmpty(folder) || !TextUtils.isEmpty(QAdRichMediaCache.getIndexFilePath(folder))) {
            return;
        }
        synchronized (mLoadingKeys) {
            // A second call for a url still loading returns here; the key is removed in finally,
            // so a failed download can be tried again by a later call.
            if (!mLoadingKeys.add(key)) {
                return;
            }
        }
        QAdThreadManager.execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, key);
                } finally {
                    synchronized (mLoadingKeys) {
                        mLoadingKeys.remove(key);
                    }
                }
            }
        });
    }

    private void download(String url, String key) {
        QAdRichMediaCache.removeOldOrder();
        String tempPath = QAdRichMediaCache.getPath(key, QAdRichMediaCache.PathType.ZIP_TEMP);
        String zipPath = QAdRichMediaCache.getPath(key, QAdRichMediaCache.PathType.ZIP);
        String folder = QAdRichMediaCache.getPath(key, QAdRichMediaCache.PathType.FOLDER);
        if (tempPath == null || zipPath == null || folder == null) {
            return;
        }
        File tempFile = new File(tempPath);
        File zipFile = new File(zipPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                QAdLog.e(TAG, "loadRichMedia failed, code = " + connection.getResponseCode() + ", url = " + url);
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // Writing to a temp path and then renaming means the zip path only ever holds a fully
            // received file.
            if (!tempFile.renameTo(zipFile)) {
                QAdLog.e(TAG, "loadRichMedia rename failed: " + tempPath);
                return;
            }
            AdCoreUtils.unZipFile(zipPath, new File(folder));
            QAdLog.i(TAG, "loadRichMedia success, url = " + url);
        } catch (Throwable e) {
            QAdLog.e(TAG, "loadRichMedia error: " + e.getMessage());
            // On any failure the key's folder is deleted, so a partly unpacked folder is not left
            // behind for the next index lookup.
            AdCoreUtils.deleteFile(new File(folder));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every path, including the early returns, so only the unpacked folder stays
            // on disk.
            AdCoreUtils.deleteFile(tempFile);
            AdCoreUtils.deleteFile(zipFile);
        }
    }
}
