/*
 * Builds the exposure report for a splash ad order. create selects the AdReport by exposure type,
 * then reads the ids, frequency counts and extraParam entries. The constructor maps the type to an
 * exposure code and stamps today's date. getReportUrl publishes both the code and the raw type,
 * getReportParams sends the code, and sendReport passes the object to ReportSender's exposure
 * path. setLaunchWay changes the launchWay value, which defaults to "1", before the parameters are
 * built.
 */
package com.tencent.qqlive.qadsplash.report2;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadreport.core.BaseReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportSender;
import com.tencent.qqlive.qadreport.util.ReportUrlHelper;
import com.tencent.qqlive.qadsplash.report.common.SplashCommonReportParams;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.HashMap;
import java.util.Map;

public class SplashExposureReportInfo extends BaseReportInfo {
    private String orderType;
    private int exposureType;
    private int exposureTypeCode;
    private String date;
    private String launchWay = "1";

    private SplashExposureReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams, int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData, String encryptData, String appVersion, String orderType, int exposureType) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion);
        this.exposureType = exposureType;
        int type = this.exposureType;
        // Type 0 maps to code 1001 and type 1 maps to code 1000. Any other type logs an error and
        // leaves exposureTypeCode at its default of 0, which then appears in both the URL and the
        // params.
        if (type == 0) {
            this.exposureTypeCode = 1001;
        } else if (type == 1) {
            this.exposureTypeCode = 1000;
        } else {
            AdLog.e("QAdSplashExposureReportInfo", "QAdSplashExposureReportInfo --> failed, wrong mExposureType : " + this.exposureType);
        }
        this.date = com.tencent.qqlive.qadsplash.utils.SplashUtils.getTodayDate();
        this.orderType = orderType;
    }

    public static SplashExposureReportInfo create(SplashAdOrderInfo orderInfo, String serverData, String encryptData, String appVersion, String orderType, int exposureType) {
        AdReport adReport = orderInfo.adBaseInfo.reportInfo.originExposureReport;
        // Type 0 reads exposureReport, while every other value, including 1, keeps
        // originExposureReport.
        if (exposureType == 0) {
            adReport = orderInfo.adBaseInfo.reportInfo.exposureReport;
        }
        String adId = orderInfo.adBaseInfo.adId;
        String adReportKey = orderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = orderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = orderInfo.pvLimit;
        int pvFcs = orderInfo.pvFcs;
        Map<String, String> map = orderInfo.adBaseInfo.extraParam;
        // orderInfo, adBaseInfo, reportInfo and extraParam must be non-null because they are read
        // without checks. Absent map keys only leave the matching fields null.
        return new SplashExposureReportInfo(adReport, adId, map.get("adPos"), adReportKey, adReportParams, pvLimit, pvFcs, map.get("channelId"), map.get("seq"), map.get("absSeq"), serverData, encryptData, appVersion, orderType, exposureType);
    }

    @Override
    public String getReportUrl() {
        String rawUrl = adReport == null ? null : adReport.url;
        String url = ReportUrlHelper.prepareUrl(rawUrl);
        // When prepareUrl gives no URL, null is returned and no placeholder is filled.
        if (url == null) {
            return null;
        }
        // Example for type 1: __EXPOSURE_TYPE__ becomes 1000, while __ADX_EXPOSURE_TYPE__ and
        // __EXPOSURE_TYPE_PV__ both become 1. None of the placeholder names occurs inside another,
        // so the order of replacement does not change the result.
        return url.replace("__CHANNEL_ID__", safeString(channelId)).replace("__SEQ__", safeString(seq)).replace("__ABS_SEQ__", safeString(absSeq)).replace("__DATE__", this.date).replace("__PV_FCS__", String.valueOf(this.pvFcs)).replace("__PV_LIMIT__", String.valueOf(this.pvLimit)).replace("__SERVER_DATA__", safeString(serverData)).replace("__ENCRYPT_DATA__", safeString(encryptData)).replace("__APP_VERSION__", safeString(appVersion)).replace("__EXPOSURE_TYPE__", String.valueOf(this.exposureTypeCode)).replace("__ADX_EXPOSURE_TYPE__", String.valueOf(this.exposureType)).replace("__EXPOSURE_TYPE_PV__", String.valueOf(this.exposureType));
    }

    public void setLaunchWay(String launchWay) {
        this.launchWay = launchWay;
    }

    @Override
    public HashMap<String, String> getReportParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adId != null) {
            hashMap.put("adId", adId);
        }
        if (adPos != null) {
            hashMap.put("adPos", adPos);
        }
        hashMap.put("requestId", String.valueOf(SplashManager.getRequestId()));
        // The parameters carry the mapped code, not the raw type. A null orderType becomes the
        // text "null" through String.valueOf.
        hashMap.put("exposureType", String.valueOf(this.exposureTypeCode));
        hashMap.put("orderType", String.valueOf(this.orderType));
        // Extra params, then common params, then launchWay are written after the fixed keys. Each
        // later source overwrites earlier values that share a key.
        HashMap<String, String> extraParams = getExtraParams();
        if (extraParams.size() > 0) {
            hashMap.putAll(extraParams);
        }
        HashMap<String, String> commonParams = SplashCommonReportParams.getParams();
        synchronized (commonParams) {
            if (commonParams.size() > 0) {
                hashMap.putAll(commonParams);
            }
        }
        // A null or empty launchWay leaves the key out of the parameters.
        if (!TextUtils.isEmpty(this.launchWay)) {
            hashMap.put("launchWay", this.launchWay);
        }
        return hashMap;
    }

    @Override
    public void sendReport(ReportListener listener) {
        ReportSender.sendExposureReport(this, reportContext, listener);
    }
}
