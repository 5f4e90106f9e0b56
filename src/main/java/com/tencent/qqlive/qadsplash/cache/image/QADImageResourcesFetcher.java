/*
 * Downloads one splash image over HTTP into a .tmp file, checks its MD5 through QADImageManager,
 * then renames it to the final cache path. run delegates to the base class and then tells the
 * listener, so the manager drops the URL from its downloading set. Each outcome goes to
 * setDownloadResult with a code, along with the content length, HTTP code and MD5 check result.
 * getFollowUResType and getResourceType label the resource for reporting.
 */
package com.tencent.qqlive.qadsplash.cache.image;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QADImageResourcesFetcher extends QADResourcesFetcher {
    private final static String TAG = "[Splash]" + QADImageResourcesFetcher.class.getSimpleName();

    /**
     * QADImageManager passes the final cache file as path and the .tmp file as tmpPath.
     */
    public QADImageResourcesFetcher(SplashAdOrderInfo order, String url, String path, String tmpPath, OnTaskFinishListener onTaskFinishListener) {
        super(order, url, path, tmpPath, onTaskFinishListener);
    }

    @Override
    public boolean fetchResources() {
        // An existing final file ends the fetch at once, returning false as a fresh save would,
        // with no download reported.
        if (QADUtil.isFileExist(path)) {
            QAdLog.d(TAG, "image downloaded. path=" + path);
            return false;
        }

        onFetchStartReport();
        URL u = null;
        try {
            u = new URL(url);
            QAdLog.d(TAG, "download image. url=" + url);
        } catch (Exception e) {
            QAdLog.e(TAG, "image download url error. " + e.getMessage());
            // A malformed URL is reported and the method returns before any network call.
            setDownloadResult(false, 6);
            return false;
        }

        // Reset before the request; later set to 1 on an MD5 mismatch or 2 on a network exception.
        errorType = 0;
        InputStream in = null;
        HttpURLConnection urlConnection = null;

        boolean result = true;
        try {
            // The same configured value bounds both connecting and each read.
            int timeout = QAdSplashConfigInstance.preloadTimeout();
            QAdLog.d(TAG, "start preload image resource, timeout = " + timeout);
            urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // getContentLength is -1 when the server sends no length, and it is recorded as is.
            setDownloadContentFileSize(urlConnection.getContentLength());
            setDownloadErrorCode(responseCode);
            // Codes from 0 to 399 go on to read the body; redirects are followed first, and -1 (no
            // valid HTTP response) is excluded.
            if ((responseCode >= 0) && (responseCode < 400)) {
                in = urlConnection.getInputStream();
                if (in != null) {
                    // result is the inverse of saveInputStreamToFile, so false marks a saved file.
                    // It stays true after an HTTP or connection failure.
                    result = !saveInputStreamToFile(in);
                } else {
                    setDownloadResult(false, 7);
                }
            } else {
                setDownloadResult(false, 2);
            }
        } catch (Exception e) {
            errorType = 2;
            setDownloadResult(false, 2);
        } finally {
            // Connection and stream are released on every path, including exceptions.
            SplashUtils.disConnectQuietly(urlConnection);
            SplashUtils.closeQuietly(in);
        }

        if (!result) {
            QAdLog.d(TAG, "image download success. item=" + url);
        }
        return result;
    }

    @Override
    public void run() {
        super.run();
        // Told once the last attempt ends, failed or not, so the URL leaves the downloading set
        // and a later preload fetches it again.
        if (mOnTaskFinishListener != null) {
            mOnTaskFinishListener.onTaskFinish(url);
        }
    }

    /**
     * Returns true only when the final file is in place, either already present or downloaded,
     * verified and renamed. On every failure after the copy starts, both files are deleted.
     */
    private boolean saveInputStreamToFile(InputStream in) {
        if (TextUtils.isEmpty(path)) {
            setDownloadResult(false, 8);
            return false;
        }
        File file = new File(path);

        // Another fetch may already have produced the file, so it counts as success without
        // reading the stream.
        if (file.exists()) {
            setDownloadResult(true);
            return true;
        }

        File dir = file.getParentFile();
        if (dir != null) {
            if (!dir.exists()) {
                // The mkdirs result is unchecked; if the folder is missing, opening the stream
                // throws and the catch below reports it.
                dir.mkdirs();
            }
        }

        File fileTmp = new File(tmpPath);
        FileOutputStream out = null;
        boolean result;
        try {
            out = new FileOutputStream(fileTmp);
            byte buf[] = new byte[16384];
            int numRead;
            int total = 0;
            // Copies in 16 KB chunks, and total counts the bytes so that an empty body is caught
            // below.
            while ((numRead = in.read(buf)) != -1) {
                out.write(buf, 0, numRead);
                total = total + numRead;
            }
            out.flush();

            if (total > 0) {
                // The .tmp name is passed explicitly because the default name points at the final
                // file, which doesn't exist yet.
                int ret = QADImageManager.get().validateFileForReason(url, tmpPath);
                setMd5ValidateRet(ret);
                if (ret == 1) {
                    QAdLog.d(TAG, "verify image success, url=" + url);
                    // Only a verified file is renamed, and this branch returns directly without
                    // reaching the deletes below.
                    result = renameTmpToReal();
                    if (result) {
                        setDownloadResult(true);
                    } else {
                        setDownloadResult(false, 11);
                    }
                    return result;
                } else {
                    errorType = 1;
                    setDownloadResult(false, 1);
                }
            } else {
                setDownloadResult(false, 9);
            }

            // Clears partial or mismatched data so the next attempt starts fresh and no bad file
            // is found later.
            deleteFile(file);
            deleteFile(fileTmp);
            return false;
        } catch (Throwable ex) {
            deleteFile(file);
            deleteFile(fileTmp);
            setDownloadResult(false, 10);
            return false;
        } finally {
            SplashUtils.closeQuietly(out);
            SplashUtils.closeQuietly(in);
        }
    }

    @Override
    public String getFollowUResType() {
        String resType;
        if (OrderUtils.isValidFollowUOrder(order)
                && url != null) {
            if (url.equals(OrderUtils.getFollowUIcon(order))){
                resType = "1";
            } else if (url.equals(OrderUtils.getFollowUPic(order))) {
                resType = "2";
            } else {
                resType = super.getFollowUResType();
            }
        } else {
            resType = super.getFollowUResType();
        }

        return resType;
    }

    @Override
    public String getResourceType() {
        return "1";
    }
}
