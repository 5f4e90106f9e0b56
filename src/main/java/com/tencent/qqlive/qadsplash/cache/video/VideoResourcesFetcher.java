/*
 * Downloads one splash ad video into a temporary file over HttpURLConnection, resuming from the
 * inherited offset with a Range header when that is enabled. tryFetch first checks for a finished
 * item, the network type and the URL. It then streams the body through saveToFile, and once
 * progress reaches fileSize it verifies the file with VideoCacheManager and renames it. Each path
 * writes a numeric fileStatus onto the shared FodderItem and persists it. Success fires the
 * callback and a download report, while failures are reported only on the attempt where
 * attemptCount equals getMaxRetryCount().
 */
package com.tencent.qqlive.qadsplash.cache.video;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.cache.base.FodderItem;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.FreeNetUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 视频预下载，enableContinueTransfer 打开时从 offset 处续传
 */

public class VideoResourcesFetcher extends FodderFetcher {

    private static final String TAG = "[Splash]QADVideoResourcesFetcher";

    /**
     * Read once, when the fetcher is constructed; while true, every attempt sends a Range header
     * starting at offset.
     */
    private final boolean enableContinueTransfer = QAdSplashConfigInstance.enableContinueTransfer();
    /**
     * Shared between tryFetch and computeFileMd5: 0 after an HTTP error, 1 after an md5 mismatch,
     * 2 after an exception; it selects the result code reported on the final attempt.
     */
    private int errorType;

    VideoResourcesFetcher(
            SplashAdOrderInfo adOrderInfo,
            FodderItem fodderItem,
            String url,
            String tempFilePath,
            FetcherCallback callback) {
        super(adOrderInfo, fodderItem, url, tempFilePath, callback);
    }

    @Override
    public void run() {
        super.run();
        // Runs after super.run() returns, so the vid leaves the downloading set whatever tryFetch
        // returned.
        VideoCacheManager.getInstance().removeDownloading(fodderItem.vid);
    }

    @Override
    protected boolean tryFetch() {
        // 如果文件大小不为0，且文件大小和下载量相等。则任务完成
        if ((fodderItem.fileSize > 0 && fodderItem.fileSize == fodderItem.progress)
                    || offset < 0) {
            // Returns false, the non-failure value, for a finished item and also for a negative
            // offset, so neither makes a request.
            return false;
        }
        // 如果这回没有网络，或者当前在流量环境下且关闭了在流量环境下下载视频，则不下载
        if (!FreeNetUtils.isFreeNet() && !SplashAdOrderUtils.isCellularLoadVideoEnabled(adOrderInfo)) {
            QAdLog.info(TAG, "not free net, not enableCellularNetworkLoadVideo, return.");
            // Status 7 marks a skipped download, and returning true makes this attempt count as
            // failed rather than done.
            fodderItem.fileStatus = 7;
            fodderItem.updateFileStatus();
            return true;
        }

        //url 无效
        URL target;
        try {
            target = new URL(url);
            QAdLog.info(TAG, "download video. url=" + url);
        } catch (Exception e) {
            // A malformed URL sets status 8 but returns false, so no failure report is sent for
            // it.
            fodderItem.fileStatus = 8;
            fodderItem.updateFileStatus();
            return false;
        }

        // 上报请求次数
        reportRequest();

        // Reset on each attempt so an error type from an earlier attempt cannot reach this
        // attempt's report.
        errorType = 0;
        boolean isFail = true;
        long duration = 0;
        long beginFetch = System.currentTimeMillis();
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            //超时设置
            int splashLoadTimeout = SplashConfig.getSplashLoadTimeout();
            QAdLog.info(TAG, "start preload video resource, timeout = "
                        + splashLoadTimeout + "; enableContinueTransfer = "
                        + enableContinueTransfer + "; start=" + offset);

            connection = (HttpURLConnection) target.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            // 设置连接超时时间
            connection.setConnectTimeout(splashLoadTimeout);
            connection.setReadTimeout(splashLoadTimeout);
            //续传场景
            if (enableContinueTransfer) {
                // Example: an offset of 1048576 sends "bytes=1048576-", which asks for everything
                // from that byte to the end.
                connection.addRequestProperty("Range", "bytes=" + offset + "-");
                connection.setRequestProperty("Connection", "Keep-Alive");
            }
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Measured only up to the response code, so the time spent reading the body is not
            // included.
            duration = System.currentTimeMillis() - beginFetch;

            // getResponseCode gives -1 for a reply that is not valid HTTP; that and any 4xx or 5xx
            // code set status 3 and leave errorType at 0, so the final report uses code 2.
            if (responseCode < 0 || responseCode >= 400) {
                fodderItem.fileStatus = 3;
                isFail = true;
            } else {
                //获取response的内容
                inputStream = connection.getInputStream();
                saveToFile(inputStream);
                fodderItem.addTime(duration);
                // A body that ends short, e.g. 600 of 1000 bytes, counts as a failure with no md5
                // check, and progress is not reset here.
                if (fodderItem.progress == fodderItem.fileSize) {
                    isFail = computeFileMd5();
                } else {
                    isFail = true;
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including a connect or read timeout, sets status 2 and errorType 2,
            // and isFail keeps its initial true.
            fodderItem.fileStatus = 2;
            duration = System.currentTimeMillis() - beginFetch;
            errorType = 2;
        } finally {
            SplashUtils.disconnectQuietly(connection);
            SplashUtils.closeQuietly(inputStream);
        }

        // A short download leaves fileStatus unchanged; if it is still 0, it becomes 1 before
        // being persisted.
        if (fodderItem.fileStatus == 0) {
            fodderItem.fileStatus = 1;
        }

        // 更新fodderItem到数据中
        fodderItem.updateFileStatus();

        if (!isFail) {
            QAdLog.info(TAG, "video download success. item=" + fodderItem.toString());
            reportVideoDownload(duration);
            if (callback != null) {
                callback.onSuccess(url);
            }
        } else {
            if (attemptCount == getMaxRetryCount()) {
                // Example on the last attempt: an md5 mismatch gives code 1 and skips
                // reportVideoError, because computeFileMd5 already sent error type 1; an HTTP 404
                // or an exception gives code 2 plus reportVideoError(2).
                int code = errorType == 1 ? 1 : 2;
                reportResult(code);
                if (errorType != 1) {
                    reportVideoError(2);
                }
            }
        }

        // true means this attempt failed; false covers success, a finished item, a negative offset
        // and a malformed URL.
        return isFail;
    }

    /**
     * 下载完毕，计算视频的md5
     * @return 校验或重命名失败时返回 true
     */
    private boolean computeFileMd5() {
        boolean isFail;
        // 验证MD5
        int verifyResult = VideoCacheManager.getInstance().validateCacheFile(fodderItem.vid, tempPath);
        // Only a result of 1 counts as a match; any other value takes the mismatch branch and sets
        // status 4.
        if (verifyResult == 1) {
            QAdLog.info(TAG, "verify video url success, item=" + fodderItem.toString());
            // Status 6 needs both a passing check and a successful rename; a failed rename sets 5.
            isFail = !renameTempToFinal();
            if (isFail) {
                fodderItem.fileStatus = 5;
            } else {
                fodderItem.fileStatus = 6;
            }
        } else {
            QAdLog.info(TAG, "verify video url md5 error, item=" + fodderItem.toString());
            fodderItem.fileStatus = 4;
            isFail = true;
            errorType = 1;
            reportVideoError(1);
        }
        // Any failure here zeroes progress and persists it, so the next attempt fetches the whole
        // file again instead of resuming from the rejected bytes.
        if (isFail) {
            fodderItem.progress = 0;
            fodderItem.updateProgress();
        }
        return isFail;
    }

    private void reportVideoDownload(long duration) {
        // Sends one MTA success record with the retry counters, then error code 1054 with channel,
        // order ids, network status and IP.
        String dataKey = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);

        String uoid = SplashAdOrderUtils.getUoid(adOrderInfo);
        String soid = SplashAdOrderUtils.getSoid(adOrderInfo);
        String cid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String loid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        String netStatus = AdUtil.getNetStatus();
        String traceId = SplashAdOrderUtils.getSafeUoid(adOrderInfo);
        String networkType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String resourceType = getSourceName();
        String timeSpent = String.valueOf(duration);
        String maxRetry = String.valueOf(maxRetryCount);
        String retryTimes = String.valueOf(attemptCount);
        // When fodderItem is null, vid becomes an empty string, and that string is also passed to
        // getFocusVideoMatchCode.
        String vid = String.valueOf(fodderItem != null ? fodderItem.vid : "");
        String matchValue = SplashAdOrderUtils.getFocusVideoMatchCode(adOrderInfo, vid);

        String ip = getIpAddress(url);

        String reportKey = SplashAdOrderUtils.getAdReportKey(adOrderInfo);
        String reportParams = SplashAdOrderUtils.getAdReportParams(adOrderInfo);

        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", String.valueOf(duration));
        params.put("displayid", "1");
        params.put("networktype", netStatus);
        params.put("channel", dataKey);
        params.put("soid", soid);
        params.put("uoid", uoid);
        params.put("oid", loid);
        params.put("cid", cid);
        params.put("ip", ip);

        SplashMtaReporter.reportSingleResourceDownloadSuccess(traceId, resourceType, timeSpent, networkType,
                ip, maxRetry, retryTimes, vid, matchValue, reportKey, reportParams, silent);
        reportErrorCode(1054, params);
    }

    @Override
    protected String getSourceName() {
        return "2";
    }

    private void reportVideoError(int errorType) {
        // The errorType used here is the parameter, not the field: 1 from the md5 check or 2 from
        // the final failed attempt, sent under code 1057 with first-play and CPM flags as 0 or 1.
        String dataKey = SplashAdOrderUtils.getDateKeyOfOrder(adOrderInfo);
        String sdata = SplashAdOrderUtils.getSoid(adOrderInfo);
        String cid = SplashAdOrderUtils.getNewCid(adOrderInfo);
        String loid = SplashAdOrderUtils.getNewOid(adOrderInfo);
        int isFirst = SplashAdOrderUtils.isFirstPlayOrder(adOrderInfo) ? 1 : 0;
        int isCpm = SplashAdOrderUtils.isPriceModeOne(adOrderInfo) ? 1 : 0;

        String ip = getIpAddress(url);

        HashMap<String, Object> params = new HashMap<>();
        params.put("errortype", errorType);
        params.put("channel", dataKey);
        params.put("isfirst", isFirst);
        params.put("iscpm", isCpm);
        params.put("soid", sdata);
        params.put("oid", loid);
        params.put("cid", cid);
        params.put("ip", ip);

        reportErrorCode(1057, params);
    }
}
