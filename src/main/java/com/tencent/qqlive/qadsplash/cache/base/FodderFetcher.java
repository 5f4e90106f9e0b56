/*
 * Runs one resumable download of a fodder resource as a Runnable. run calls the subclass's
 * tryFetch repeatedly, treating a true result as a request to try again, until the retry bound is
 * used up. Helpers let a subclass append the response stream to tempPath from the saved offset
 * while recording progress in the FodderItem row, and then move the temp file to finalPath. Other
 * helpers report the start and outcome of the download with order, network type, host IP and hash
 * details. Error codes go either to MonitorReport or through reportDp3 as a user event, depending
 * on the order.
 */
package com.tencent.qqlive.qadsplash.cache.base;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.report.ReportNames;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class FodderFetcher implements Runnable {

    protected String url;
    protected String finalPath;
    protected String tempPath;
    protected FodderItem fodderItem;
    protected FetcherCallback callback;
    /**
     * Byte position in tempPath where writing resumes, taken from the record's saved progress.
     */
    protected int offset;
    /**
     * Number of retries made so far; 0 during the first call to tryFetch.
     */
    protected int attemptCount;
    protected int failCount;
    /**
     * Taken from SplashConfig.getSplashMode in the item constructor; the url constructor leaves it
     * at 0, which allows a single attempt unless setMaxRetryCount is called.
     */
    protected int maxRetryCount;
    protected boolean cacheEnabled;
    /**
     * Passed as the last flag of every download report; setRealTime sets it.
     */
    protected boolean silent;
    protected SplashAdOrderInfo adOrderInfo;

    public FodderFetcher(SplashAdOrderInfo adOrderInfo, FodderItem fodderItem, String finalPath, String tempPath, FetcherCallback callback) {
        this.silent = false;
        this.failCount = 0;
        this.attemptCount = 0;
        this.adOrderInfo = adOrderInfo;
        this.fodderItem = fodderItem;
        this.url = fodderItem.url;
        // Starting at the record's stored progress lets a partly written temp file continue
        // instead of restarting.
        this.offset = fodderItem.progress;
        this.finalPath = finalPath;
        this.tempPath = tempPath;
        this.callback = callback;
        this.maxRetryCount = SplashConfig.getSplashMode();
        this.cacheEnabled = SplashConfig.isPreloadEnabled();
    }

    /**
     * Leaves fodderItem null, offset 0 and cacheEnabled false; reportResult handles the null item
     * by reporting size 0 and an empty vid.
     */
    public FodderFetcher(SplashAdOrderInfo adOrderInfo, String url, String finalPath, String tempPath, FetcherCallback callback) {
        this.silent = false;
        this.failCount = 0;
        this.attemptCount = 0;
        this.adOrderInfo = adOrderInfo;
        this.url = url;
        this.finalPath = finalPath;
        this.tempPath = tempPath;
        this.callback = callback;
    }

    /**
     * Trace with maxRetryCount 2: tryFetch runs with attemptCount 0, then 1, then 2; after the
     * third true result the counter becomes 3, fails the bound and the loop ends. That makes at
     * most maxRetryCount + 1 attempts, and a false result ends the loop at once. The check at the
     * top stops a reused fetcher whose counter already passed the limit.
     */
    public void run() {
        // tryFetch() returning true means another attempt is needed
        do {
            if (attemptCount > maxRetryCount) {
                return;
            }
        } while (tryFetch() && ++attemptCount <= maxRetryCount);

    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    protected int getMaxRetryCount() {
        QAdLog.debug("[Splash]QADResourcesFetcher", "getMaxRetryCount = " + maxRetryCount);
        return maxRetryCount;
    }

    protected abstract String getSourceName();

    /**
     * Performs one attempt; returns true only when run should call it again.
     */
    protected abstract boolean tryFetch();

    public void setRealTime(boolean silent) {
        this.silent = silent;
    }

    /**
     * Opens tempPath in "rwd" mode, which writes content synchronously to the device, and seeks to
     * offset so new bytes follow those already stored. Progress is written to the database after
     * each read of up to 16 KB, so an interrupted download can resume from the recorded value.
     * Errors are logged rather than thrown, and the file is closed on every path.
     */
    protected void saveToFile(InputStream is) {
        RandomAccessFile raf = null;

        try {
            byte[] buffer = new byte[16384];
            RandomAccessFile raf2 = new RandomAccessFile(tempPath, "rwd");
            raf = raf2;
            raf2.seek(offset);

            int nRead;
            while ((nRead = is.read(buffer, 0, buffer.length)) != -1) {
                raf2.write(buffer, 0, nRead);
                FodderItem fodderItem = this.fodderItem;
                fodderItem.progress += nRead;
                this.fodderItem.updateProgress();
            }

            // When no size was recorded, the byte count reached at end of stream becomes the size;
            // this is what lets FodderItem.isComplete return true for such items.
            if (fodderItem.fileSize == 0) {
                fodderItem.fileSize = fodderItem.progress;
                fodderItem.updateRecord();
            }
        } catch (Throwable throwable) {
            QAdLog.error("[Splash]QADResourcesFetcher", "saveFile error." + throwable.getMessage());
        } finally {
            SplashUtils.closeQuietly(raf);
        }

    }

    protected void deleteFile(File file) {
        if (file != null && file.exists()) {
            QAdLog.debug("[Splash]QADResourcesFetcher", "delete file, path=" + file.getAbsolutePath());
            file.delete();
        }

    }

    /**
     * Returns true only if the rename succeeded; renameFile deletes the temp file in either case,
     * so a failed rename discards the downloaded bytes.
     */
    protected boolean renameTempToFinal() {
        File tempFile = new File(tempPath);
        File finalFile = new File(finalPath);
        return renameFile(tempFile, finalFile);
    }

    /**
     * Sends the code to MonitorReport when SplashAdOrderUtils.needsDp3Report is true for the
     * order, and to reportDp3 otherwise.
     */
    protected void reportErrorCode(int errorCode, HashMap<String, Object> params) {
        if (SplashAdOrderUtils.needsDp3Report(adOrderInfo)) {
            MonitorReport.getInstance().addCommonFields(errorCode, params);
        } else {
            reportDp3(errorCode, params);
        }

    }

    protected void reportRequest() {
        String uoid = SplashAdOrderUtils.getSafeUoid(adOrderInfo);
        String netType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String sourceName = this.getSourceName();
        String retryCount = String.valueOf(this.maxRetryCount);
        String attempts = String.valueOf(this.attemptCount);
        String adReportKey = SplashAdOrderUtils.getAdReportKey(adOrderInfo);
        String adReportParams = SplashAdOrderUtils.getAdReportParams(adOrderInfo);
        SplashMtaReporter.reportSingleResourceDownloadStart(uoid, sourceName, netType, this.getIpAddress(this.url), retryCount, attempts, adReportKey, adReportParams, this.silent);
    }

    /**
     * Resolves the url's host through DNS on the calling thread, so the call can block on the
     * network; any failure, including a malformed url, yields the empty string.
     */
    protected String getIpAddress(String url) {
        String ip = "";

        try {
            if (!TextUtils.isEmpty(url)) {
                URL urlObj = new URL(url);
                InetAddress ia = InetAddress.getByName(urlObj.getHost());
                ip = ia.getHostAddress();
                QAdLog.debug("[Splash]QADResourcesFetcher", "url = " + url + "; ip =" + ip);
            }
        } catch (Exception e) {
            QAdLog.error("[Splash]QADResourcesFetcher", "get ip error, error msg =" + e.getLocalizedMessage());
        }

        return ip;
    }

    /**
     * Hash fields are filled only when result is 1. computeFileMd5 hashes the temp file, so once
     * that file has been renamed away the file hash is empty. getRecordMd5 reads the md5 stored in
     * the database for the vid.
     */
    protected void reportResult(int result) {
        String uoid = SplashAdOrderUtils.getSafeUoid(adOrderInfo);
        String netType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String errorCode = String.valueOf(result);
        String sourceName = getSourceName();
        String fileSize = String.valueOf(fodderItem == null ? 0 : fodderItem.fileSize);
        String vid = String.valueOf(fodderItem == null ? "" : fodderItem.vid);
        String focusVideoMatchCode = SplashAdOrderUtils.getFocusVideoMatchCode(adOrderInfo, vid);
        String retryCount = String.valueOf(maxRetryCount);
        String attemptCount = String.valueOf(this.attemptCount);
        String requestUrl = url;
        String ipAddress = getIpAddress(requestUrl);
        String adReportKey = SplashAdOrderUtils.getAdReportKey(adOrderInfo);
        String adReportParams = SplashAdOrderUtils.getAdReportParams(adOrderInfo);
        String fileMd5 = result == 1 ? computeFileMd5() : "";
        String recordMd5 = result == 1 ? getRecordMd5() : "";
        SplashMtaReporter.reportSingleResourceDownloadFailed(uoid, sourceName, netType, errorCode, ipAddress,
                fileSize, retryCount, attemptCount, vid, focusVideoMatchCode,
                adReportKey, adReportParams, fileMd5, recordMd5, requestUrl, silent);
    }

    private String computeFileMd5() {
        String fileMd5 = "";
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            fileMd5 = AdUtil.getFileMd5(tempFile);
        }
        return fileMd5;
    }

    private String getRecordMd5() {
        FodderItem item = fodderItem;
        FodderItem item2 = item == null ? null : FodderItem.findByVid(item.vid);
        return item2 == null ? "" : item2.md5;
    }

    /**
     * The finally block deletes source whether or not the rename worked; after a successful rename
     * the source path no longer exists, so only a failed rename loses data. Exceptions are logged
     * and give false.
     */
    private boolean renameFile(File source, File target) {
        boolean success = false;
        if (source != null && source.exists() && target != null) {
            try {
                success = source.renameTo(target);
                QAdLog.debug("[Splash]QADResourcesFetcher", "renameFile file, success = " + success + ";old path=" + source.getAbsolutePath() + "new path=" + target.getAbsolutePath());
            } catch (Throwable t) {
                QAdLog.error("[Splash]QADResourcesFetcher", t.getMessage());
            } finally {
                source.delete();
            }
        }

        return success;
    }

    /**
     * Writes the fixed keys into the caller's map, so that map is changed in place. The event is
     * sent only when ReportNames has a non-empty name for the code, but the map is logged as JSON
     * either way.
     */
    protected void reportDp3(int errorCode, HashMap<String, Object> params) {
        if (params != null) {
            String requestId = SplashManager.getRequestId();
            params.put("callfrom", 0);
            params.put("calltype", 0);
            params.put("errorcode", errorCode);
            params.put("callid", requestId);
            Object code = params.get("errorcode");
            if (code instanceof Integer) {
                String reportName = ReportNames.getReportName((Integer) code);
                if (!TextUtils.isEmpty(reportName)) {
                    UserEventReporter.reportUserEvent(reportName, toStringMap(params));
                }
            }

            QAdLog.debug("[Splash]QADResourcesFetcher", "add dp3 item=" + AdUtil.toJson(params));
        }

    }

    /**
     * Converts every value with String.valueOf, so null values become "null"; any exception yields
     * an empty map rather than a partial one.
     */
    private HashMap<String, String> toStringMap(Map<String, Object> source) {
        HashMap<String, String> result = new HashMap<>();

        try {
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                if (entry != null) {
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>(0);
        }

        return result;
    }

    public interface FetcherCallback {
        void onSuccess(String value);

        void onFailure(String value);
    }
}
