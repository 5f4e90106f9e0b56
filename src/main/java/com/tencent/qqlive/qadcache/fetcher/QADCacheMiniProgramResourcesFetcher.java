/*
 * Downloads a mini program package into a temp file with an HTTP range request, checks it through
 * QADCacheMiniProgramManager, and moves it to its final path. The caller sets the manager, MD5,
 * user name, package type, report params and report flag before the task runs. Without a manager,
 * no file ever counts as present or saved. doRun stamps the start time, then the base retry loop
 * calls fetchResources. Each attempt reports its state, returns early for a bad item or an already
 * valid file, otherwise downloads and passes the outcome to doAfterDownload. onDestroy clears this
 * task's fetchTasks entry and tells the listener.
 */
package com.tencent.qqlive.qadcache.fetcher;

import android.text.TextUtils;

import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadcache.cachemanager.QADCacheMiniProgramManager;
import com.tencent.qqlive.qadcache.util.CacheUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMiniVrReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class QADCacheMiniProgramResourcesFetcher extends QADCacheResourcesFetcher {
    private static final String TAG = "[QAdCache]QADCacheMiniProgramResourcesFetcher";
    /**
     * Checks finished files; when it is null, checkFileExist and saveMiniProgram both return
     * false.
     */
    private QADCacheMiniProgramManager cacheMiniProgramManager;
    private boolean enableVrReport;
    private long startDownloadTime = 0;
    /**
     * Key of this task in QADCacheMiniProgramManager.fetchTasks, removed in onDestroy when
     * non-empty.
     */
    private String miniProgramFileMd5 = null;
    private String userName = null;
    private int packageType = -1;
    private Map<String, String> reportParams = null;

    public QADCacheMiniProgramResourcesFetcher(QADCacheFodderItem fodderItem, String path, String tmpPath,
            QADCacheResourcesFetcher.OnTaskFinishListener onTaskFinishListener) {
        super(fodderItem, path, tmpPath, onTaskFinishListener);
    }

    /**
     * A file counts as present only if it exists at path and the manager also accepts the URL's
     * file.
     */
    private boolean checkFileExist(File file) {
        if (file.exists()) {
            QADCacheMiniProgramManager miniProgramManager = this.cacheMiniProgramManager;
            return miniProgramManager != null && miniProgramManager.validateFile(this.url);
        }
        return false;
    }

    private void doAfterDownload(boolean failed, int responseCode, int contentLength) {
        if (!failed) {
            QAdLog.d(TAG, "cacheMiniProgram, download success. item=" + this.item.toString());
            QADCacheResourcesFetcher.OnTaskFinishListener onTaskFinishListener = this.taskFinishListener;
            if (onTaskFinishListener != null) {
                onTaskFinishListener.onTaskFinish(this.url);
            }
            // State 2 with reason 0 reports a completed download; contentLength is the body length
            // of the ranged response, so after a resume it covers only the remaining bytes.
            reportMiniDownload(2, true, 0, contentLength);
            return;
        }
        // Error type 1 means the finished file was rejected, so start is reset to 0 and a retry
        // requests and writes from byte 0 instead of appending to the rejected data.
        if (this.errorType == 1) {
            this.start = 0;
        }
        reportMiniDownload(2, false, getErrorReason(responseCode), contentLength);
        QAdLog.d(TAG, "cacheMiniProgram, download failure. item=" + this.item.toString() + " ,error:" + this.errorType);
    }

    private long getConsuming() {
        return System.currentTimeMillis() - this.startDownloadTime;
    }

    /**
     * Maps errorType to a report reason: a rejected file gives 1, anything else gives 3, narrowed
     * to 2 when the server answered 404; an exception with responseCode -1 gives 3.
     */
    private int getErrorReason(int responseCode) {
        int reason;
        int currentErrorType = this.errorType;
        if (currentErrorType == 1) {
            reason = 1;
        } else {
            reason = 3;
        }
        if (reason == 3 && responseCode == 404) {
            return 2;
        }
        return reason;
    }

    /**
     * Report state: 3 for any retry, 4 for a first attempt resuming at a non-zero offset, 1 for a
     * fresh first attempt; retryCount 0 with start 500 gives 4.
     */
    private int getState() {
        return this.retryCount > 0 ? 3 : this.start > 0 ? 4 : 1;
    }

    private void reportMiniDownload(int state, boolean success, int reason, int fileSize) {
        if (this.enableVrReport) {
            QAdMiniVrReporter.reportMiniDownload(getConsuming(), state, this.miniProgramFileMd5, this.userName, this.packageType, success, fileSize, reason, this.reportParams);
        }
    }

    /**
     * Called at the start of every attempt: it reports the attempt's state, adds a failure report
     * for a negative start, and reports success with reason 4 and the file length when an accepted
     * file is already in place.
     */
    private void reportVR() {
        reportMiniDownload(getState(), false, 0, -1);
        if (this.start < 0) {
            reportMiniDownload(2, false, 0, -1);
        }
        File file = new File(this.path);
        if (checkFileExist(file)) {
            reportMiniDownload(2, true, 4, (int) file.length());
        }
    }

    private boolean saveMiniProgram() {
        boolean saved = false;
        if (this.cacheMiniProgramManager == null) {
            return false;
        }
        // Only a result of 1 from the manager lets the temp file replace the final file; any other
        // result marks the attempt as a rejected file.
        if (1 == this.cacheMiniProgramManager.validateFileForReason(this.url, this.tmpPath)) {
            saved = renameTmpToReal();
        } else {
            this.errorType = 1;
        }
        // Covers both a rejected file and a failed rename; in either case
        // QADCacheFodderItem.delete is called with the URL's MD5.
        if (!saved) {
            QADCacheFodderItem.delete(AdCoreUtils.toMd5(this.url));
        }
        return saved;
    }

    @Override // com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher
    public void doRun() {
        QAdLog.d(TAG, "cacheMiniProgram, doRun");
        // Stamped once before the retry loop, so getConsuming measures from the first attempt,
        // retries included.
        this.startDownloadTime = System.currentTimeMillis();
        super.doRun();
    }

    // Returns true when the download did not complete and should be retried.
    @Override // com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher
    public boolean fetchResources() {
        boolean failed = true;
        QAdLog.d(TAG, "cacheMiniProgram, item: " + this.item);
        reportVR();
        InputStream inputStream = null;
        // A negative start marks a bad item; returning false ends the retry loop without any
        // request.
        if (this.start < 0) {
            QAdLog.d(TAG, "item error.");
            return false;
        }
        // An existing, accepted file needs no request and returning false stops further retries.
        if (checkFileExist(new File(this.path))) {
            QAdLog.d(TAG, "file exits.");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared so an error from an earlier attempt does not carry into this attempt's reason.
        this.errorType = 0;
        int timeout = 30000;
        HttpURLConnection httpURLConnection = null;
        int responseCode = -1;
        int contentLength = -1;
        try {
            QAdSplashConfig splashConfig = QAdCommonConfigManager.shareInstance().getSplashConfig();
            if (splashConfig != null) {
                // The config value is in seconds, so 10 becomes 10000 ms. It is applied to
                // connecting and to reading.
                timeout = splashConfig.splashPreloadTimeout * 1000;
            }
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setReadTimeout(timeout);
            // Asks only for bytes from start onward so a partial temp file is continued; with
            // start 0 the whole file is requested.
            httpURLConnection.addRequestProperty("Range", "bytes=" + this.start + "-");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.connect();
            responseCode = httpURLConnection.getResponseCode();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            // A code of 400 or above skips reading and leaves failed true, so the loop retries;
            // errorType stays 0, giving reason 3, or 2 for a 404.
            if (responseCode >= 0 && responseCode < 400) {
                contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                saveFile(inputStream);
                this.item.updateTime(elapsed);
                QADCacheFodderItem fodderItem = this.item;
                // Only a fully received file is checked and saved; if fewer bytes arrived, failed
                // stays true and the attempt is retried.
                if (fodderItem.progress == fodderItem.fileSize) {
                    failed = !saveMiniProgram();
                }
            }
        } catch (Throwable th) {
            QAdLog.e(TAG, th, "cacheMiniProgram error");
            // Any exception, a timeout included, is recorded as a network error and leaves failed
            // true.
            this.errorType = 2;
        } finally {
            // Both handles are released whether the attempt succeeded, failed or threw.
            CacheUtils.disConnectQuietly(httpURLConnection);
            CacheUtils.closeQuietly(inputStream);
        }
        doAfterDownload(failed, responseCode, contentLength);
        return failed;
    }

    @Override // com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher
    public void onDestroy() {
        // Called once from the base doRun's finally block after the retry loop ends.
        if (!TextUtils.isEmpty(this.miniProgramFileMd5)) {
            QADCacheMiniProgramManager.fetchTasks.remove(this.miniProgramFileMd5);
        }
        QADCacheResourcesFetcher.OnTaskFinishListener onTaskFinishListener = this.taskFinishListener;
        if (onTaskFinishListener != null) {
            onTaskFinishListener.onTaskDestroy();
        }
    }

    public void setCacheMiniProgramManager(QADCacheMiniProgramManager cacheMiniProgramManager) {
        this.cacheMiniProgramManager = cacheMiniProgramManager;
    }

    public void setMiniProgramFileMd5(String miniProgramFileMd5) {
        this.miniProgramFileMd5 = miniProgramFileMd5;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setReportParams(Map<String, String> reportParams) {
        this.reportParams = reportParams;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVrReportEnabled(boolean enableVrReport) {
        this.enableVrReport = enableVrReport;
    }
}
