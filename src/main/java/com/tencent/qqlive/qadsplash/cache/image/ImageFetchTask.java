/*
 * Downloads one splash image into the cache and reports how it went. tryFetch skips the work when
 * the final file already exists and otherwise opens a GET connection bounded by the splash load
 * timeout. It hands the body to saveStream, which writes a temp file, validates it through
 * SplashImageManager.checkCache and only then renames it into place. The two methods share
 * failCount: saveStream sets it to 1 on a failed check, tryFetch sets it to 2 on an exception, and
 * the final failure reports choose their codes from it. Success reports and the callback fire on
 * every successful attempt, while failure reports and the callback fire only once attemptCount
 * equals getMaxRetryCount().
 */
package com.tencent.qqlive.qadsplash.cache.image;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 开屏图片资源下载逻辑实现
 */
public class ImageFetchTask extends FodderFetcher {

    public ImageFetchTask(SplashAdOrderInfo adOrderInfo, String url, String finalPath, String tempPath, FetcherCallback callback) {
        super(adOrderInfo, url, finalPath, tempPath, callback);
    }

    /**
     * Returns true when this attempt failed. It returns false on success, and also when nothing is
     * tried because the final file exists or the URL does not parse; in those two early cases no
     * report or callback is made.
     */
    @Override
    protected boolean tryFetch() {
        if (AdUtil.fileExists(finalPath)) {
            QAdLog.debug("[Splash]QADImageResourcesFetcher", "image downloaded. path=" + finalPath + ",url=" + url);
            return false;
        }

        URL imageUrl;
        try {
            imageUrl = new URL(url);
            QAdLog.debug("[Splash]QADImageResourcesFetcher", "download image. url=" + url);
        } catch (Exception e) {
            QAdLog.error("[Splash]QADImageResourcesFetcher", "image download url error. " + e.getMessage());
            return false;
        }
        reportRequest();
        boolean error = false;
        // Reset on each attempt so a value left by an earlier attempt cannot choose the failure
        // codes. It stays 0 for HTTP errors and for empty bodies.
        failCount = 0;
        long beginTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        InputStream istream = null;
        long costTime;
        try {
            int timeout = SplashConfig.getSplashLoadTimeout();
            QAdLog.debug("[Splash]QADImageResourcesFetcher", "start preload image resource, timeout = " + timeout);
            // The cast throws for non-HTTP schemes, and that exception is caught below like any
            // other failure.
            conn = (java.net.HttpURLConnection) imageUrl.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            // The timeout bounds both connecting and each read.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.connect();
            int code = conn.getResponseCode();
            costTime = System.currentTimeMillis() - beginTime;
            // A negative code means there was no valid HTTP status line, and any status of 400 or
            // above counts as failure. In both cases the body is never read.
            if (code < 0 || code >= 400) {
                error = true;
            }
            if (!error) {
                istream = conn.getInputStream();
                if (null != istream) {
                    if (!saveStream(istream)) {
                        error = true;
                    }
                } else {
                    error = true;
                }
            }
        } catch (Exception e2) {
            error = true;
            costTime = System.currentTimeMillis() - beginTime;
            // 2 marks an exception in connecting, reading or saving. It steers the final reports
            // to result 2 plus error type 2.
            failCount = 2;
        } finally {
            // Runs on every path, so the connection and stream are released even when saveStream
            // or connect throws.
            SplashUtils.disconnectQuietly(conn);
            SplashUtils.closeQuietly(istream);
        }
        if (!error) {
            QAdLog.debug("[Splash]QADImageResourcesFetcher", "image download success. item=" + url);
            reportSuccess(costTime);
            if (callback != null) {
                callback.onSuccess(url);
            }
        } else {
            // Failure is reported only on the last allowed attempt. Example: with failCount 1
            // (digest check failed, already reported by saveStream as error type 1) this sends
            // reportResult(1) and no second error; with failCount 0 or 2 it sends reportResult(2)
            // and reportError(2).
            if (attemptCount == getMaxRetryCount()) {
                reportResult(failCount == 1 ? 1 : 2);
                if (failCount != 1) {
                    reportError(2);
                }
                if (callback != null) {
                    callback.onFailure(url);
                }
            }
        }
        return error;
    }


    /**
     * Returns true only when a file already sits at finalPath, or when the downloaded bytes pass
     * checkCache and renameTempToFinal has run.
     */
    private boolean saveStream(InputStream istream) {
        if (TextUtils.isEmpty(finalPath)) {
            return false;
        }
        File realFile = new File(finalPath);
        // A file that appeared at finalPath since tryFetch's own check counts as success without
        // reading the stream.
        if (realFile.exists()) {
            QAdLog.debug("[Splash]QADImageResourcesFetcher", "verify image realFile exsited");
            return true;
        }
        File parentFile = realFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Bytes go to tempPath first, so this method never writes a partial download at finalPath.
        File tempFile = new File(tempPath);
        FileOutputStream fos = null;
        int length = 0;
        try {
            fos = new FileOutputStream(tempFile);
            byte[] buffer = new byte[16384];
            int size;
            while ((size = istream.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
                length += size;
            }
            fos.flush();
            // An empty body skips validation and reporting, which leaves failCount at 0 and leads
            // to the generic failure codes in tryFetch.
            if (length > 0) {
                SplashImageManager imageManager = SplashImageManager.getInstance();
                // The temp file is checked against the digest parsed from the URL, and 1 is the
                // only result accepted.
                int code = imageManager.checkCache(url, tempPath);
                if (code == 1) {
                    QAdLog.debug("[Splash]QADImageResourcesFetcher", "verify image success, url=" + url);
                    renameTempToFinal();
                    return true;
                } else {
                    reportError(1);
                    failCount = 1;
                }
            }
            // Every failure removes both files so that the next attempt starts with nothing on
            // disk.
            deleteFile(realFile);
            deleteFile(tempFile);
            return false;
        } catch (Throwable e) {
            deleteFile(realFile);
            deleteFile(tempFile);
            return false;
        } finally {
            SplashUtils.closeQuietly(fos);
            SplashUtils.closeQuietly(istream);
        }
    }

    /**
     * Sends one success event to SplashMtaReporter and another as code 1054 through
     * reportErrorCode. The map carries order identifiers, the network status, the duration and the
     * IP resolved from the URL.
     */
    private void reportSuccess(long duration) {
        String dateKeyOfOrder = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);
        String uoid = SplashAdOrderUtils.getUoid(adOrderInfo);
        String soid = SplashAdOrderUtils.getSoid(adOrderInfo);
        String newcid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String newoid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        String status = AdUtil.getNetStatus();
        String safeUOID = SplashAdOrderUtils.getSafeUoid(adOrderInfo);
        String netTypeId = String.valueOf(DeviceInfo.getNetworkTypeId());
        String sourceName = getSourceName();
        String durationString = String.valueOf(duration);
        String maxRetryCount = String.valueOf(this.maxRetryCount);
        String attemptCountString = String.valueOf(attemptCount);
        String ip = getIpAddress(url);
        String reportKey = SplashAdOrderUtils.getAdReportKey(adOrderInfo);
        String reportParams = SplashAdOrderUtils.getAdReportParams(adOrderInfo);
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", String.valueOf(duration));
        params.put("displayid", "0");
        params.put("networktype", status);
        params.put("channel", dateKeyOfOrder);
        params.put("soid", soid);
        params.put("uoid", uoid);
        params.put("oid", newoid);
        params.put("cid", newcid);
        params.put("ip", ip);
        SplashMtaReporter.reportSingleResourceDownloadSuccess(
                safeUOID,
                sourceName,
                durationString,
                netTypeId,
                ip,
                maxRetryCount,
                attemptCountString,
                "",
                "",
                reportKey,
                reportParams,
                silent
        );
        reportErrorCode(1054, params);
    }

    /**
     * errorType is 1 when file validation failed (called from saveStream) and 2 for a final
     * failure of any other kind (called from tryFetch). It is sent as code 1055.
     */
    private void reportError(int errorType) {
        String dateKeyOfOrder = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);
        String soid = SplashAdOrderUtils.getSoid(adOrderInfo);
        String newcid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String newoid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        int is1st = SplashAdOrderUtils.isFirstPlayOrder(adOrderInfo) ? 1 : 0;
        int price = SplashAdOrderUtils.isPriceModeOne(adOrderInfo) ? 1 : 0;
        String ip = getIpAddress(url);
        HashMap<String, Object> params = new HashMap<>();

        params.put("errortype", errorType);
        params.put("channel", dateKeyOfOrder);
        params.put("isfirst", is1st);
        params.put("iscpm", price);
        params.put("soid", soid);
        params.put("oid", newoid);
        params.put("cid", newcid);
        params.put("ip", ip);
        reportErrorCode(1055, params);
    }

    /**
     * Passed as the source name in the success report.
     */
    @Override
    protected String getSourceName() {
        return "1";
    }
}
