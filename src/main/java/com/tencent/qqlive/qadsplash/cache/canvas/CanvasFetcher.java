/*
 * Fetches one canvas document with a plain HTTP GET and stores it at the final path, going through
 * a temp file. tryFetch returns its isFail flag. It returns false early, without a request, when
 * the final file already exists or the URL cannot be parsed. saveStream writes the body to the
 * temp file and asks CanvasCacheManager.verifyCache to check that file. Only a result of 1 renames
 * the temp file to the final path; any other outcome deletes both files.
 */
package com.tencent.qqlive.qadsplash.cache.canvas;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CanvasFetcher extends FodderFetcher {

    CanvasFetcher(SplashAdOrderInfo orderInfo, String uniqueKey, String path, String tempPath, FetcherCallback callback) {
        super(orderInfo, uniqueKey, path, tempPath, callback);
    }

    @Override
    protected String getSourceName() {
        return null;
    }


    @Override
    protected boolean tryFetch() {
        // A final file left by an earlier run means there is nothing to do, so no request is made.
        if (AdUtil.fileExists(finalPath)) {
            return false;
        }

        URL requestUrl;
        try {
            requestUrl = new URL(url);
            QAdLog.d("[Splash]QADCanvasResourcesFetcher", "download canvas xml. url=" + url);
        } catch (Exception e) {
            QAdLog.e("[Splash]QADCanvasResourcesFetcher", "canvas download url error. " + e.getMessage());
            return false;
        }
        boolean isFail = true;
        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        try {
            int timeout = SplashConfig.getSplashLoadTimeout();
            QAdLog.d("[Splash]QADCanvasResourcesFetcher", "start preload canvas resource, timeout = " + timeout);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setConnectTimeout(timeout);
            // The connect timeout comes from the splash config, but the read timeout is fixed at
            // 15000 ms.
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            // Status codes 0 to 399 count as success. saveStream reports no outcome, so isFail
            // depends only on the status here, not on whether the file was kept.
            if (code >= 0 && code < 400) {
                stream = urlConnection.getInputStream();
                if (stream != null) {
                    saveStream(stream, url);
                }
                isFail = false;
            }
        } catch (Exception ignore) {
        } finally {
            // Any exception above skips the isFail reset, and the connection and stream are
            // released either way.
            SplashUtils.disconnectQuietly(urlConnection);
            SplashUtils.closeQuietly(stream);
        }

        // The callback fires only after a passing status. The manager passes null, so this runs
        // only for fetchers built with a callback.
        if (callback != null && !isFail) {
            QAdLog.d("[Splash]QADCanvasResourcesFetcher", "download canvas xml success. url=" + url);
            callback.onSuccess(url);
        }
        return isFail;
    }

    /**
     * vid is the download URL. verifyCache takes the expected hash from it.
     */
    private void saveStream(InputStream stream, String vid) {

        if (TextUtils.isEmpty(finalPath)) {
            return;
        }
        File file = new File(finalPath);
        // An existing final file is never overwritten. The body is left unread, and tryFetch
        // closes the stream.
        if (file.exists()) {
            return;
        }

        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored. If the directory is still missing, opening the output
            // stream throws, and the catch below cleans up.
            parent.mkdirs();
        }
        File tempFile = new File(tempPath);

        FileOutputStream fos = null;
        int total = 0;
        try {
            fos = new FileOutputStream(tempFile);
            // Copies the body in 1024-byte chunks and keeps a running byte count in total.
            byte[] buf = new byte[1024];
            int nread;
            while ((nread = stream.read(buf)) != -1) {
                fos.write(buf, 0, nread);
                total += nread;
            }
            fos.flush();

            // An empty body (total 0) skips verification and falls through to deleting both files.
            if (total > 0) {
                CanvasCacheManager cacheManager = CanvasCacheManager.getInstance();
                // tempPath is non-empty here, so verifyCache hashes the temp file, not the final
                // path.
                if (cacheManager.verifyCache(vid, tempPath) == 1) {
                    QAdLog.d("[Splash]QADCanvasResourcesFetcher", "verify canvas url success: url= " + vid);
                    renameTempToFinal();
                    return;
                }
            }
            // The check failed or the body was empty, so no partial or unverified file is kept.
            deleteFile(file);
            deleteFile(tempFile);

        } catch (Throwable e) {
            // Catching Throwable, not just IOException, makes sure a half-written temp file is
            // removed on any failure during the copy.
            deleteFile(file);
            deleteFile(tempFile);
        } finally {
            SplashUtils.closeQuietly(fos);
            SplashUtils.closeQuietly(stream);
        }
    }

}
