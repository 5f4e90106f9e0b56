/*
 * Downloads one canvas JSON file over HTTP GET and stores it at the cache path chosen by
 * QADCanvasManager. fetchResources opens the connection, records the response code and content
 * length, and hands the body to saveInputStreamToFile. That method writes the body to the temp
 * path, verifies it through QADCanvasManager.validateFileForReason, and renames it to the final
 * path when the check passes. Each outcome is reported through setDownloadResult. When a finish
 * listener is set, it receives the URL once a response below 400 has been handled.
 */
package com.tencent.qqlive.qadsplash.cache.canvas;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QADCanvasResourcesFetcher extends QADResourcesFetcher {
    private static final String TAG = "[Splash]QADCanvasResourcesFetcher";

    public QADCanvasResourcesFetcher(SplashAdOrderInfo info, String url, String path, String tmpPath, OnTaskFinishListener listener) {
        super(info, url, path, tmpPath, listener);
    }

    private void saveInputStreamToFile(InputStream is, String url) {
        // Each failure branch records its own code with setDownloadResult; an empty target path
        // fails at once.
        if (TextUtils.isEmpty(path)) {
            setDownloadResult(false, 8);
            return;
        }
        File savePath = new File(path);
        if (savePath.exists()) {
            // file is already exist, no need align md5
            setDownloadResult(true);
            return;
        }
        File parentFile = savePath.getParentFile();
        // If mkdirs fails, opening the temp file throws and the catch block records the failure.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        File tmpFile = new File(tmpPath);
        FileOutputStream os = null;
        byte[] buffer = new byte[1024];
        int count = 0;
        long downloadTotal = 0;
        try {
            os = new FileOutputStream(tmpFile);
            // Copies in 1024-byte chunks and counts the bytes, because a zero-length body is
            // treated as a failed download.
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
                downloadTotal = downloadTotal + count;
            }
            os.flush();

            if (downloadTotal > 0) {
                // Validates the temp file rather than the final one, so an unverified body is
                // never placed at the final path; the reason is stored with setMd5ValidateRet in
                // either case.
                int result = QADCanvasManager.get().validateFileForReason(url, tmpPath);
                setMd5ValidateRet(result);
                if (result == 1) {
                    QAdLog.d(TAG, "verify canvas url success: url= " + url);
                    if (renameTmpToReal()) {
                        setDownloadResult(true);
                    } else {
                        setDownloadResult(false, 11);
                    }
                    // md5 matched: the files are kept whether or not the rename worked
                    return;
                } else {
                    setDownloadResult(false, 1);
                }
            } else {
                setDownloadResult(false, 9);
            }

            // Reached on an MD5 mismatch or an empty body: both files are removed so the next
            // attempt starts clean.
            deleteFile(savePath);
            deleteFile(tmpFile);
        } catch (Throwable throwable) {
            // Any write or validation error also removes the partial files before the failure is
            // recorded.
            deleteFile(savePath);
            deleteFile(tmpFile);
            setDownloadResult(false, 10);
        } finally {
            SplashUtils.closeQuietly(os);
            SplashUtils.closeQuietly(is);
        }
    }

    @Override
    public boolean fetchResources() {

        // An existing final file ends the task at once, with no start report and no listener call.
        if (QADUtil.isFileExist(path)) {
            return false;
        }

        boolean ret = true;
        HttpURLConnection connect = null;
        InputStream inputStream = null;
        URL url;
        onFetchStartReport();
        try {
            url = new URL(this.url);
            QAdLog.d(TAG, "download canvas xml. url=" + this.url);
        } catch (Exception e) {
            QAdLog.e(TAG, "canvas download url error. " + e.getMessage());
            setDownloadResult(false, 6);
            return false;
        }
        try {
            // The connect timeout comes from the splash config; the read timeout is fixed at 15000
            // ms.
            int timeout = QAdSplashConfigInstance.preloadTimeout();
            QAdLog.d(TAG, "start preload canvas resource, timeout = " + timeout);
            connect = (HttpURLConnection) url.openConnection();
            connect.setInstanceFollowRedirects(true);
            connect.setConnectTimeout(timeout);
            connect.setReadTimeout(15000);
            connect.setRequestMethod("GET");
            connect.connect();
            final int errorCode = connect.getResponseCode();
            int fileSize = connect.getContentLength();
            setDownloadContentFileSize(fileSize);
            setDownloadErrorCode(errorCode);
            // Codes from 0 to 399 are handled as a response with a body; any other code is
            // recorded as a failure.
            if (errorCode >= 0 && errorCode < 400) {
                inputStream = connect.getInputStream();
                if (null != inputStream) {
                    saveInputStreamToFile(inputStream, this.url);
                } else {
                    setDownloadResult(false, 7);
                }
                // ret turns false once a body has been handled, whether or not saving succeeded;
                // the save outcome is held only in the download result.
                ret = false;
            } else {
                setDownloadResult(false, 2);
            }
        } catch (Exception e1) {
            setDownloadResult(false, 2);
        } finally {
            SplashUtils.disConnectQuietly(connect);
            SplashUtils.closeQuietly(inputStream);
        }

        // The listener fires only when ret is false, which means a response below 400 was
        // received; QADCanvasManager passes a null listener, so its tasks skip this step.
        if (null != mOnTaskFinishListener && !ret) {
            QAdLog.d(TAG, "download canvas xml success. url=" + this.url);
            mOnTaskFinishListener.onTaskFinish(this.url);
        }
        return ret;
    }

    @Override
    public String getResourceType() {
        return null;
    }
}
