/*
 * Downloads one splash video over HttpURLConnection into the temp path, resuming with a Range
 * header when enabled. It then checks the md5 and renames the temp file to the final name.
 * fetchResources builds the URL and calls doFetchResources, which opens the connection and saves
 * the body. Only when the saved byte count equals the record's fileSize does it run
 * saveVideoResources. Each outcome sets item.fileStatus and a result code through the base class,
 * and doFetchFinish stores the status. run() defers to the base class, then tells the finish
 * listener the vid.
 */
package com.tencent.qqlive.qadsplash.cache.video;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QADVideoResourcesFetcher extends QADResourcesFetcher {
    private static final String TAG = "[Splash]QADVideoResourcesFetcher";

    public QADVideoResourcesFetcher(SplashAdOrderInfo orderInfo, QADFodderItem item, String path, String tmpPath, OnTaskFinishListener listener) {
        super(orderInfo, item, path, tmpPath, listener);
    }

    /**
     * Any status other than 0 has been set during the fetch (2, 3, 4, 5 or 6) and is saved as it
     * is.
     */
    private void doFetchFinish(boolean hasError, long downloadCost, int httpCode) {
        // Status 0 becomes 1 before it is saved; any status set during the fetch is kept.
        if (item.fileStatus == 0) {
            item.fileStatus = 1;
        }
        item.updateFileStatus();

        if (!hasError) {
            QAdLog.i(TAG, "video download success. item=" + item.toString());
        }

    }

    /**
     * Returns true when the download failed, which is the opposite of what saveVideoResources
     * returns.
     */
    private boolean doFetchResources(URL url) {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        InputStream is = null;
        boolean hasError = true;
        long downloadCost = 0;
        int httpCode = -1;
        try {
            connection = openConnection(url);
            httpCode = connection.getResponseCode();
            downloadCost = System.currentTimeMillis() - start;
            int contentLen = connection.getContentLength();
            setDownloadContentFileSize(contentLen);
            setDownloadErrorCode(httpCode);
            // Codes from 0 to 399 are accepted, including 206 for a range request. A -1 from
            // getResponseCode, meaning no valid status line, and codes of 400 or above set status
            // 3.
            if (httpCode >= 0 && httpCode < 400) {
                is = connection.getInputStream();
                saveFile(is);
                item.updateTime(downloadCost);
                // progress must match the declared fileSize exactly. For example, fileSize
                // 5,000,000 and progress 4,999,000 after a cut-off stream report code 12, and
                // hasError stays true. If nothing else set the status, doFetchFinish then turns 0
                // into 1.
                if (item.progress == item.fileSize) {
                    hasError = !saveVideoResources();
                } else { // 下载量对不上
                    setDownloadResult(false, 12);
                }
            } else {
                item.fileStatus = 3;
                setDownloadResult(false, 2);
            }

        } catch (Throwable e) {
            // Any Throwable, including one thrown while saving the body or verifying it, gives
            // status 2 and errorType 2.
            item.fileStatus = 2;
            downloadCost = System.currentTimeMillis() - start;
            errorType = 2;
            setDownloadResult(false, 2);
            hasError = true;
        } finally {
            // Runs on every path; both helpers are given possibly-null objects, since either may
            // be null when an earlier step threw.
            SplashUtils.disConnectQuietly(connection);
            SplashUtils.closeQuietly(is);
        }
        doFetchFinish(hasError, downloadCost, httpCode);
        return hasError;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        // The same value is used for both the connect and the read timeout.
        int timeoutMs = QAdSplashConfigInstance.preloadTimeout();
        QAdLog.i(TAG, "start preload video resource, timeout = " + timeoutMs
                + "; enableContinueTransfer = " + enableContinueTransfer
                + "; start=" + start);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(timeoutMs); //超时时间
        connection.setReadTimeout(timeoutMs);
        if (enableContinueTransfer) {/// 断点续传
            // Asks for the bytes from offset start to the end, so the body continues what is
            // already in the temp file.
            connection.addRequestProperty("Range", "bytes=" + start + "-");
            connection.setRequestProperty("Connection", "Keep-Alive");
        }
        connection.connect();
        return connection;
    }

    //视频校验
    private boolean saveVideoResources() {
        // The temp file is renamed to the final name only when md5 validation returns 1; a failed
        // rename gives status 5, and success gives status 6.
        final boolean bRet;
        int md5ValidateRet = QADVideoManager.get().validateFileForReason(item.vid, tmpPath);
        setMd5ValidateRet(md5ValidateRet);
        if (md5ValidateRet == 1) {
            QAdLog.i(TAG, "verify video url success, item=" + item.toString());
            bRet = renameTmpToReal();
            if (!bRet) {
                item.fileStatus = 5;
                setDownloadResult(false, 11);
            } else {
                item.fileStatus = 6;
                setDownloadResult(true);
            }
        } else {
            QAdLog.i(TAG, "verify video url md5 error, item=" + item.toString());
            item.fileStatus = 4;
            errorType = 1;
            bRet = false;
            setDownloadResult(false, 1);
        }
        if (!bRet) {
            // On any failure progress is reset to 0 and stored, so the record no longer matches
            // fileSize and the fetchResources skip check will not treat it as complete.
            item.progress = 0; // 复原progress
            item.updateProgress();
        }
        return bRet;
    }

    @Override
    public boolean fetchResources() {
        // Skips when progress already equals a positive fileSize, or when start is negative. Like
        // the malformed-URL branch below, it returns false, the same value a successful download
        // returns.
        if ((item.fileSize > 0 && item.fileSize == item.progress) || start < 0) { // 已下载完或start未知时，不再下载
            return false;
        }
        onFetchStartReport();
        URL url = null;
        try {
            url = new URL(this.url);
            QAdLog.i(TAG, "download video. url=" + this.url);
        } catch (Exception e) {
            item.fileStatus = 8;
            item.updateFileStatus();
            setDownloadResult(false, 6);
            return false;
        }
        // Cleared before each attempt so an errorType from an earlier attempt does not carry over.
        this.errorType = 0;
        return doFetchResources(url);
    }

    @Override
    public void run() {
        super.run();
        // Told once the last attempt ends, failed or not, so the vid leaves the downloading set
        // and a later preload fetches it again.
        if (mOnTaskFinishListener != null) {
            // Called once the base run ends, whether it failed or not, so the vid leaves the
            // downloading set and a later preload can fetch it again.
            mOnTaskFinishListener.onTaskFinish(item.vid);
        }
    }

    @Override
    public int getServerResourceFileSize() {
        // Size declared in the order's UI video info, or 0 when the order, splashUIInfo or
        // videoInfo is null.
        SplashAdOrderInfo orderInfo = order;
        if (orderInfo != null && orderInfo.splashUIInfo != null && orderInfo.splashUIInfo.videoInfo != null) {
            return orderInfo.splashUIInfo.videoInfo.fileSize;
        }
        return 0;
    }

    @Override
    public String getResourceType() {
        return "2";
    }
}
