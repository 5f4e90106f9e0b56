/*
 * Downloads one H5 zip package for its FodderItem with a resumable HTTP GET, then reports the
 * outcome. tryFetch requests bytes from offset onward and appends them through saveToFile. Once
 * progress equals fileSize, it verifies the temp file through H5CacheManager.verifyCache and
 * renames it to the final path. A true return means failure. failCount records the cause: 1 for a
 * hash mismatch, 2 for an exception. On the last attempt, failCount decides which results are
 * reported. Successes go to SplashMtaReporter and a 1054 dp3 event, and failures send 1058 events.
 */
package com.tencent.qqlive.qadsplash.cache.h5;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadsplash.cache.base.FodderItem;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class H5Fetcher extends FodderFetcher {

    H5Fetcher(SplashAdOrderInfo orderInfo, FodderItem item, String cacheFileName, String tempFileName, FetcherCallback callback) {
        super(orderInfo, item, cacheFileName, tempFileName, callback);
    }

    @Override
    protected String getSourceName() {
        // This value is sent as the download source name in the success report.
        return "3";
    }


    @Override
    protected boolean tryFetch() {
        // A record whose progress equals a positive fileSize is already complete, so no request is
        // made, and false means not failed.
        if (fodderItem.fileSize > 0 && fodderItem.fileSize == fodderItem.progress) {
            return false;
        }
        if (offset < 0) {
            return false;
        }
        URL requestUrl;
        try {
            requestUrl = new URL(url);
            QAdLog.d("[Splash]QADH5ResourcesFetcher", "download h5. url=" + url);
        } catch (Exception e) {
            return false;
        }
        reportRequest();
        boolean isFail = true;
        // failCount is reset on every attempt, so only the cause from this attempt reaches the
        // final report.
        failCount = 0;
        long start = System.currentTimeMillis();
        long cost;
        HttpURLConnection urlConnection = null;
        InputStream stream = null;
        try {
            int timeout = SplashConfig.getSplashLoadTimeout();
            QAdLog.d("[Splash]QADH5ResourcesFetcher", "start preload rich media resource, timeout = " + timeout);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(timeout);
            // Both the connect and read timeouts use the configured splash load timeout.
            urlConnection.setReadTimeout(timeout);
            // resume from the bytes already downloaded
            urlConnection.addRequestProperty("Range", "bytes=" + offset + "-");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.connect();

            int code = urlConnection.getResponseCode();
            cost = System.currentTimeMillis() - start;
            // Status codes 0 to 399 count as a usable response, which covers the partial-content
            // reply to a Range request.
            if (code >= 0 && code < 400) {
                stream = urlConnection.getInputStream();
                saveToFile(stream);
                fodderItem.addTime(cost);
                // Verification only runs once every byte is present. An attempt that stops short
                // leaves isFail true, even without an exception.
                if (fodderItem.progress == fodderItem.fileSize) {
                    isFail = !computeFileMd5();
                }
            }
        } catch (Throwable e) {
            cost = System.currentTimeMillis() - start;
            // An exception marks the attempt as failure type 2.
            failCount = 2;
        } finally {
            SplashUtils.disconnectQuietly(urlConnection);
            SplashUtils.closeQuietly(stream);
        }

        if (!isFail) {
            QAdLog.d("[Splash]QADH5ResourcesFetcher", "h5 download success. item=" + fodderItem.toString());
            reportDownloadSuccess(cost);
            if (callback != null) {
                callback.onSuccess(url);
            }
        } else {
            // Reports only on the final attempt. With failCount 1, reportResult(1) is sent, and
            // reportFailure was already handled in computeFileMd5. With failCount 0 (bad status or
            // incomplete file) or 2, reportResult(2) and reportFailure(2) are both sent.
            if (attemptCount == getMaxRetryCount()) {
                reportResult(failCount == 1 ? 1 : 2);
                if (failCount != 1) {
                    reportFailure(2);
                }
            }
        }
        return isFail;
    }

    private boolean computeFileMd5() {

        // This must match the vid the manager stored the record under, or verifyCache finds no
        // record and returns 0.
        String id = AdUtil.toMd5(fodderItem.url);
        H5CacheManager manager = H5CacheManager.getInstance();
        boolean isOk;
        // The temp file is checked, since it still holds the bytes until renameTempToFinal
        // succeeds.
        int ret = manager.verifyCache(id, tempPath);
        if (ret == 1) {
            QAdLog.d("[Splash]QADH5ResourcesFetcher", "verify h5 url success: item= " + fodderItem.toString());
            isOk = renameTempToFinal();
        } else {
            failCount = 1;
            // A mismatch is always recorded in failCount, but the type-1 failure event is sent
            // only for orders that needsDp3Report accepts.
            if (SplashAdOrderUtils.needsDp3Report(adOrderInfo)) {
                reportFailure(1);
            }
            isOk = false;
        }
        if (!isOk) {
            // Deleting the record after a failed check or rename means the next loadResource finds
            // no record and saves a fresh one, so the download starts over.
            FodderItem.deleteByVid(id);
        }
        return isOk;
    }

    private void reportDownloadSuccess(long cost) {
        String channelId = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);
        String uoid = SplashAdOrderUtils.getUoid(adOrderInfo);
        String soid = SplashAdOrderUtils.getSoid(adOrderInfo);
        String cid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String oid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        String netType = AdUtil.getNetStatus();
        String uoidSafe = SplashAdOrderUtils.getSafeUoid(adOrderInfo);
        String deviceType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String downName = getSourceName();
        String downTime = String.valueOf(cost);
        String totalNum = String.valueOf(maxRetryCount);
        String currentNum = String.valueOf(attemptCount);
        String ip = getIpAddress(url);
        String reportKey = SplashAdOrderUtils.getAdReportKey(adOrderInfo);
        String reportParams = SplashAdOrderUtils.getAdReportParams(adOrderInfo);
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", String.valueOf(cost));
        // displayid is always "2" in this success event.
        params.put("displayid", "2");
        params.put("networktype", netType);
        params.put("channel", channelId);
        params.put("soid", soid);
        params.put("uoid", uoid);
        params.put("oid", oid);
        params.put("cid", cid);
        params.put("ip", ip);
        // The retry numbers sent here are maxRetryCount and the current attemptCount.
        SplashMtaReporter.reportSingleResourceDownloadSuccess(uoidSafe, downName, downTime, deviceType, ip, totalNum, currentNum, "", "", reportKey, reportParams, silent);
        reportDp3(1054, params);
    }


    /**
     * result is 1 for a hash mismatch after a full download and 2 for any other failure on the
     * last attempt.
     */
    private void reportFailure(int result) {
        String channelId = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);
        String soid = SplashAdOrderUtils.getSoid(adOrderInfo);
        String cid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String oid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        // The first-play and price-mode flags are sent as the integers 1 and 0, not as booleans.
        int isFirstOrder = SplashAdOrderUtils.isFirstPlayOrder(adOrderInfo) ? 1 : 0;
        int isMode1 = SplashAdOrderUtils.isPriceModeOne(adOrderInfo) ? 1 : 0;
        String ip = getIpAddress(url);
        HashMap<String, Object> params = new HashMap<>();
        params.put("errortype", result);
        params.put("channel", channelId);
        params.put("isfirst", isFirstOrder);
        params.put("iscpm", isMode1);
        params.put("soid", soid);
        params.put("oid", oid);
        params.put("cid", cid);
        params.put("ip", ip);
        reportDp3(1058, params);
    }

}
