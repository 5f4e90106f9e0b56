/*
 * Collects one ad's reporting session as a list of records, each tagged with an error code and a
 * time, and sends them together as one JSON report. The constructor fixes the start time.
 * reportEvent opens a session with a fresh payload, setAdItem attaches the loaded ad, and
 * reportItem adds a record for each event type. Most event types then send and drop the payload,
 * after which further events are ignored until reportEvent runs again. sendReport puts the base
 * parameters for adInfo in front of the records and posts them to a configurable URL.
 */
package com.tencent.qqlive.report.ad;

import com.google.gson.Gson;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.qadcommon.device.StringUtils;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.AdReportItem;

import java.util.HashMap;

/**
 * 标准上报
 */
public class AdReportCollector {

    /**
     * Set once when the collector is built. Every reportEvent call reuses it for its 2150 record,
     * so repeated sessions on one collector share the same start time.
     */
    public long startTime;
    /**
     * Kept after clear(). sendReport and event types 3 and 11 read it, and sendReport sends
     * nothing while it is null.
     */
    public AdExposureInfo adInfo;
    /**
     * Null before the first reportEvent and after each clear(). setAdItem and reportItem do
     * nothing while it is null.
     */
    public AdReportPayload reportInfo;

    public AdReportCollector(){
        startTime = System.currentTimeMillis();
    }


    /**
     * 订单缓存开始时上报
     */
    public synchronized void reportEvent(AdExposureInfo info) {
        // Replaces any earlier payload, so records that were never sent are dropped.
        reportInfo = new AdReportPayload();
        adInfo = info;
        // The 2150 record carries the collector's start time, while the 2151 record carries the
        // current time.
        reportInfo.addRecord(buildCodeParams(2150, startTime));
        reportInfo.addRecord(buildErrorParams(2151));
    }

    /**
     * 加载广告素材成功时上报
     */
    public synchronized void setAdItem(AdPauseReportItem adItem) {
        if(adItem == null || reportInfo == null){
            return;
        }
        // The item is attached before the record is built, so buildFullParams can read its ids.
        reportInfo.adItem = adItem;

        //保存上报日志
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(buildErrorParams(2250));
        params.putAll(reportInfo.buildFullParams());
        reportInfo.addRecord(params);
    }


    /**
     * 其他节点处上报
     */
    public synchronized void reportItem(AdReportItem reportItem) {
        if(reportItem == null || reportInfo == null){
            return;
        }
        // each report type adds its record with its own error code; most of them send and reset
        switch (reportItem.type) {
        // Sends and ends the session only for an empty result. A non-empty result just adds its
        // record and the session continues.
        case 0:
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(buildErrorParams(2152));
            params.put("isEmpty", reportItem.isEmpty ? "1" : "0");
            reportInfo.addRecord(params);
            if(reportItem.isEmpty){
                sendReport(reportInfo);
                clear();
            }
            break;
        case 1:
            reportInfo.addRecord(buildErrorParams(2100));
            sendReport(reportInfo);
            clear();
            break;
        case 3:
            // Requires adInfo and its pageInfo to be present. reportErrorCode adds a record only
            // for play modes 4, 6, 10 and 12, but the payload is sent and cleared in every case.
            reportErrorCode(adInfo.pageInfo.adPlayMode);
            sendReport(reportInfo);
            clear();
            break;
        case 4:
            reportInfo.addRecord(buildErrorParams(2104));
            sendReport(reportInfo);
            clear();
            break;
        case 5:
            reportInfo.addRecord(buildErrorParams(2108));
            sendReport(reportInfo);
            clear();
            break;
        case 8:
            HashMap<String, String> cdnParams = new HashMap<String, String>();
            cdnParams.putAll(buildErrorParams(2201));
            cdnParams.putAll(reportInfo.buildCdnParams());
            reportInfo.addRecord(cdnParams);
            sendReport(reportInfo);
            clear();
            break;
        case 7:
            HashMap<String, String> showParams = new HashMap<String, String>();
            showParams.putAll(buildErrorParams(2200));
            showParams.putAll(reportInfo.buildBasicParams());
            reportInfo.addRecord(showParams);
            sendReport(reportInfo);
            clear();
            break;
        case 12:
            // Set before addCloseParams so that the close record reports userclose as "1".
            reportInfo.userClosed = true;
            addCloseParams(reportInfo);
            sendReport(reportInfo);
            clear();
            break;
        case 14:
            HashMap<String, String> errorParams = new HashMap<String, String>();
            errorParams.putAll(buildErrorParams(2551));
            errorParams.put("errorName", StringUtils.emptyIfNull(String.valueOf(reportItem.errorCode)));
            reportInfo.addRecord(errorParams);
            sendReport(reportInfo);
            clear();
            break;
        case 9:
            // Marks completion without sending. A later type 13 event then adds a close record
            // instead of a pause record.
            reportInfo.isCompleted = true;
            HashMap<String, String> record = new HashMap<String, String>();
            record.putAll(buildErrorParams(2350));
            record.putAll(reportInfo.buildEndParams());
            reportInfo.addRecord(record);
            break;
        case 10:
            HashMap<String, String> playParams = new HashMap<String, String>();
            playParams.putAll(buildErrorParams(2300));
            playParams.putAll(reportInfo.buildPlayParams());
            reportInfo.addRecord(playParams);
            sendReport(reportInfo);
            clear();
            break;
        case 11:
            HashMap<String, String> fullscreenParams = new HashMap<String, String>();
            fullscreenParams.putAll(buildErrorParams(2451));
            // adInfo.playIndex is passed in as the play mode, so fullscreen is reported only when
            // it equals 2. No send happens here.
            fullscreenParams.putAll(reportInfo.buildFullscreenParams(adInfo.playIndex));
            reportInfo.addRecord(fullscreenParams);
            break;
        case 13:
            finishReport(reportInfo);
            break;
        default:
            break;
        }

    }

    /**
     * A completed session ends with a 2550 close record and any other session with a 2202 pause
     * record, then the payload is sent and cleared. The only caller passes reportInfo itself, so
     * sending the field sends the same payload.
     */
    private synchronized void finishReport(AdReportPayload info){
        if(info == null){
            return;
        }

        if (info.isCompleted) {
            addCloseParams(info);
        } else {
            addPauseParams(info);
        }
        sendReport(reportInfo);
        clear();
    }

    private synchronized void addPauseParams(AdReportPayload info){
        if(info == null){
            return;
        }
        HashMap<String, String> pauseParams = new HashMap<String, String>();
        pauseParams.putAll(buildErrorParams(2202));
        pauseParams.putAll(info.buildSimpleParams());
        info.addRecord(pauseParams);
    }

    private synchronized void addCloseParams(AdReportPayload info){
        if(info == null){
            return;
        }
        HashMap<String, String> closeParams = new HashMap<String, String>();
        closeParams.putAll(buildErrorParams(2550));
        closeParams.putAll(info.buildCloseParams());
        info.addRecord(closeParams);
    }


    /**
     * Returns without sending when the payload is null, or when adInfo is null, because
     * buildParams then returns null.
     */
    public synchronized void sendReport(AdReportPayload reportInfo) {
        if (reportInfo == null) {
            QAdLog.info("QAdReportCollecter", "reportMonitorInfo null");
            return;
        }
        HashMap params = new HashMap();

        // Uses a fixed bid and no extras, so the map holds only the base keys.
        HashMap<String, String> monitorParams = AdReportBuilder.buildParams(adInfo, null, "10021010");
        if (monitorParams == null) {
            return;
        }
        if (!monitorParams.isEmpty()) {
            params.putAll(monitorParams);
        }

        if (reportInfo.records != null && reportInfo.records.size() != 0) {
            // The records list is serialized as a JSON array under "body". The key is left out
            // when there are no records.
            params.put("body", reportInfo.records);
        }

        Gson gson = new Gson();
        String info = gson.toJson(params);
        QAdLog.debug("QAdReportCollecter", "dp3 report,info = " + info);

        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        String url = "http://dp3.stats.example/stdlog";
        // A non-empty imageUrl in the share config replaces the default endpoint.
        if (shareConfig != null && shareConfig.imageUrl != null && shareConfig.imageUrl.length() != 0){
            url = shareConfig.imageUrl;
        }

        AdReporter.report(url, info);
    }

    /**
     * Every record starts with these two keys, errorcode and starttime, both stored as strings.
     */
    private synchronized HashMap<String, String> buildCodeParams(int code, long ts){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("errorcode", String.valueOf(code));
        params.put("starttime", String.valueOf(ts));
        return params;
    }

    /**
     * Stamps the record with the current time, unlike the session-opening 2150 record, which uses
     * startTime.
     */
    private synchronized HashMap<String, String> buildErrorParams(int code){
        return buildCodeParams(code, System.currentTimeMillis());
    }

    /**
     * Maps play modes to error codes; for example, mode 6 adds a 2105 record. Any other mode adds
     * nothing.
     */
    private synchronized void reportErrorCode(int errorType){
        if(reportInfo == null){
            return;
        }
        switch (errorType){
            case 4:
                reportInfo.addRecord(buildErrorParams(2103));
                break;
            case 6:
                reportInfo.addRecord(buildErrorParams(2105));
                break;
            case 10:
                reportInfo.addRecord(buildErrorParams(2106));
                break;
            case 12:
                reportInfo.addRecord(buildErrorParams(2107));
                break;
        }
    }

    /**
     * Only the payload is reset. adInfo and startTime survive until the next reportEvent or until
     * the collector is replaced.
     */
    private synchronized void clear(){
        reportInfo = null;
    }
}
