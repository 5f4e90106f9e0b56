/*
 * Base for download tasks run as a Runnable. run waits on the QADCacheMiniProgramManager class
 * lock, then doRun calls the subclass's fetchResources while it asks for a retry and the limit
 * allows, and finishes with onDestroy even on an exception. Subclasses write response bodies
 * through saveFile, which writes into the temp file from offset start and records progress on the
 * shared fodder item. They promote the finished file with renameTmpToReal.
 */
package com.tencent.qqlive.qadcache.fetcher;

import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadcache.cachemanager.QADCacheMiniProgramManager;
import com.tencent.qqlive.qadcache.util.CacheUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public abstract class QADCacheResourcesFetcher implements Runnable {
    public static final int MD5_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int NO_DOWNLOAD_INFO = 3;
    public static final int NO_ERROR = 0;
    private static final String TAG = "[QAdCache]QADCacheResourcesFetcher";
    /**
     * Holds one of the error constants above; subclasses set it during each attempt.
     */
    public int errorType = 0;
    public QADCacheFodderItem item;
    public int maxRetryCount;
    public String path;
    public int retryCount = 0;
    /**
     * Byte offset where writing into the temp file resumes, taken from the item's saved progress
     * when the task is built.
     */
    public int start;
    public OnTaskFinishListener taskFinishListener;
    public String tmpPath;
    public String url;

    public interface OnTaskFinishListener {
        void onTaskDestroy();

        void onTaskFinish(String url);
    }

    public QADCacheResourcesFetcher(QADCacheFodderItem fodderItem, String path, String tmpPath, OnTaskFinishListener onTaskFinishListener) {
        this.item = fodderItem;
        this.url = fodderItem.url;
        this.start = fodderItem.progress;
        this.path = path;
        this.tmpPath = tmpPath;
        QAdSplashConfig splashConfig = QAdCommonConfigManager.shareInstance().getSplashConfig();
        // Falls back to 3 retries when no splash config is available.
        this.maxRetryCount = splashConfig != null ? splashConfig.splashPreloadRetryTimes : 3;
        this.taskFinishListener = onTaskFinishListener;
    }

    private String getDownloadFileMD5() {
        File file = new File(this.tmpPath);
        if (file.exists()) {
            return QADUtil.toMd5(file);
        }
        return "";
    }

    /**
     * Returns whether the rename succeeded. The source is deleted in finally either way, so a
     * failed rename discards the temp file, while after a successful rename nothing is left at the
     * old path.
     */
    private boolean renameFile(File file, File newFile) {
        boolean renamed = false;
        if (file != null && file.exists() && newFile != null) {
            try {
                renamed = file.renameTo(newFile);
                StringBuilder sb = new StringBuilder();
                sb.append("renameFile file, success = ");
                sb.append(renamed);
                sb.append(";");
                sb.append("old path=");
                sb.append(file.getAbsolutePath());
                sb.append("new path=");
                sb.append(newFile.getAbsolutePath());
                QAdLog.d(TAG, sb.toString());
            } catch (Throwable th) {
                QAdLog.e(TAG, th.getMessage());
            } finally {
                file.delete();
            }
        }
        return renamed;
    }

    public void deleteFile(File file) {
        if (file != null && file.exists()) {
            QAdLog.d(TAG, "delete file, path=" + file.getAbsolutePath());
            file.delete();
        }
    }

    public void doRun() {
        try {
            // retryCount is checked before each call, so with maxRetryCount 3 fetchResources runs
            // at most four times, with retryCount 0 through 3.
            while (this.retryCount <= this.maxRetryCount && fetchResources()) {
                this.retryCount++;
            }
        } finally {
            onDestroy();
        }
    }

    public abstract boolean fetchResources();

    public String getFollowUResType() {
        return "0";
    }

    public int getMaxRetryCount() {
        QAdLog.d(TAG, "getMaxRetryCount = " + this.maxRetryCount);
        return this.maxRetryCount;
    }

    public abstract void onDestroy();

    public boolean renameTmpToReal() {
        return renameFile(new File(this.tmpPath), new File(this.path));
    }

    @Override // java.lang.Runnable
    public void run() {
        QAdLog.i(TAG, "QADCacheResourcesFetcher run");
        // The block is empty: it only makes this task wait until no other thread holds the
        // QADCacheMiniProgramManager class monitor, and doRun then runs outside the lock.
        synchronized (QADCacheMiniProgramManager.class) {
            QAdLog.d(TAG, "run fetch");
        }
        doRun();
    }

    public void saveFile(InputStream inputStream) {
        RandomAccessFile randomAccessFile = null;
        try {
            byte[] buffer = new byte[16384];
            // Mode rwd writes each chunk's content synchronously to the storage device; the seek
            // places resumed data right after the start bytes already on disk.
            randomAccessFile = new RandomAccessFile(this.tmpPath, "rwd");
            randomAccessFile.seek(this.start);
            while (true) {
                int read = inputStream.read(buffer, 0, 16384);
                if (read != -1) {
                    randomAccessFile.write(buffer, 0, read);
                    QADCacheFodderItem fodderItem = this.item;
                    // Progress is advanced and stored after every chunk of up to 16384 bytes, so
                    // an interrupted read still leaves an up-to-date byte count.
                    fodderItem.progress += read;
                    fodderItem.updateProgress();
                } else {
                    QADCacheFodderItem fodderItem2 = this.item;
                    // When fileSize is still 0, the received byte count becomes the size, so the
                    // subclass's progress == fileSize check passes.
                    if (fodderItem2.fileSize == 0) {
                        fodderItem2.fileSize = fodderItem2.progress;
                        fodderItem2.update();
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // Errors are only logged; the caller gets no exception and judges completion from
            // progress.
            QAdLog.e(TAG, "saveFile error." + th.getMessage());
        } finally {
            CacheUtils.closeQuietly(randomAccessFile);
        }
    }
}
