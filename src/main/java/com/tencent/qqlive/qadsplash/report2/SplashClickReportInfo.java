/*
 * Builds the report for a click on a splash ad. create pulls the click AdReport, ids, frequency
 * counts and the extraParam entries out of a SplashAdOrderInfo and passes them, with the caller's
 * touch data, to the private constructor, which also stamps today's date. getReportUrl fills the
 * placeholders of the click URL, getReportParams assembles the key-value parameters, and
 * sendReport hands the object to ReportSender's click path. setLaunchWay can change the launchWay
 * value, which defaults to "1", at any time before the parameters are built.
 */
package com.tencent.qqlive.qadsplash.report2;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadreport.adclick.QAdLandingPageClickTimeInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportSender;
import com.tencent.qqlive.qadreport.util.ReportUrlHelper;
import com.tencent.qqlive.qadsplash.report.common.SplashCommonReportParams;
import com.tencent.qqlive.qadsplash.splash.SplashManager;

import java.util.HashMap;
import java.util.Map;

public class SplashClickReportInfo extends com.tencent.qqlive.qadreport.core.BaseReportInfo {
    /**
     * Touch data keyed WIDTH, HEIGHT, DOWN_X, DOWN_Y, UP_X and UP_Y. It may be null, and then no
     * touch placeholder or click coordinate is filled.
     */
    private Map<String, String> clickParams;
    private int splashStyle;
    private int actType;
    private int returnType;
    private String date;
    private String launchWay = "1";

    private SplashClickReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams, int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData, String encryptData, String appVersion, Map<String, String> clickParams, int actType, int returnType, int splashStyle) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion);
        this.actType = actType;
        this.clickParams = clickParams;
        this.returnType = returnType;
        // The date is captured once at construction, so a report built before midnight and sent
        // after it still carries the earlier day.
        this.date = com.tencent.qqlive.qadsplash.utils.SplashUtils.getTodayDate();
        this.splashStyle = splashStyle;
    }

    public static SplashClickReportInfo create(SplashAdOrderInfo orderInfo, String serverData, Map<String, String> clickParams, String encryptData, String appVersion, boolean isReturn, int actType) {
        // orderInfo, its adBaseInfo, reportInfo and extraParam are dereferenced without checks, so
        // each must be non-null. Missing extraParam keys just leave the matching fields null.
        AdReport adReport = orderInfo.adBaseInfo.reportInfo.clickReport;
        String adId = orderInfo.adBaseInfo.adId;
        String adReportKey = orderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = orderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = orderInfo.pvLimit;
        int pvFcs = orderInfo.pvFcs;
        int splashStyle = orderInfo.splashStyle;
        // The return type is 1 when isReturn is true and 2 otherwise, and it fills
        // __RETURN_TYPE__.
        int returnType = isReturn ? 1 : 2;
        Map<String, String> extraParam = orderInfo.adBaseInfo.extraParam;
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");
        return new SplashClickReportInfo(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion, clickParams, actType, returnType, splashStyle);
    }

    public void setLaunchWay(String launchWay) {
        this.launchWay = launchWay;
    }

    @Override
    public String getReportUrl() {
        String rawUrl = adReport == null ? null : adReport.url;
        String url = ReportUrlHelper.prepareUrl(rawUrl);
        // When preparation yields no URL there is nothing to send, so null is returned rather than
        // a partial string.
        if (url == null) {
            return null;
        }
        // String.replace swaps every literal occurrence. safeString turns null channel, sequence,
        // server, encryption and version values into empty text. The action and return types and
        // the frequency counts are written as decimal numbers.
        String replaced = url.replace("__ACT_TYPE__", String.valueOf(this.actType)).replace("__CHANNEL_ID__", safeString(channelId)).replace("__SEQ__", safeString(seq)).replace("__ABS_SEQ__", safeString(absSeq)).replace("__RETURN_TYPE__", String.valueOf(this.returnType)).replace("__DATE__", this.date).replace("__PV_FCS__", String.valueOf(this.pvFcs)).replace("__PV_LIMIT__", String.valueOf(this.pvLimit)).replace("__SERVER_DATA__", safeString(serverData)).replace("__ENCRYPT_DATA__", safeString(encryptData)).replace("__APP_VERSION__", safeString(appVersion)).replace("__CLICK_LPP__", QAdLandingPageClickTimeInfo.createLandingPageClickTimeString());
        // Touch placeholders are filled only when clickParams exists, and otherwise they stay
        // literally in the URL. Example: clickParams {DOWN_X=120, DOWN_Y=300} turns __DOWN_X__
        // into 120 and __UP_X__ into an empty string.
        return this.clickParams != null ? replaced
                .replace("__WIDTH__", getClickParam("WIDTH"))
                .replace("__HEIGHT__", getClickParam("HEIGHT"))
                .replace("__DOWN_X__", getClickParam("DOWN_X"))
                .replace("__DOWN_Y__", getClickParam("DOWN_Y"))
                .replace("__UP_X__", getClickParam("UP_X"))
                .replace("__UP_Y__", getClickParam("UP_Y")) : replaced;
    }

    @Override
    public HashMap<String, String> getReportParams() {
        // Keys go in a fixed order and HashMap.putAll overwrites duplicates. Extra params can
        // therefore replace adId, adPos, requestId and the other fixed keys, common params can
        // replace those in turn, and launchWay, written last, wins over both.
        HashMap<String, String> hashMap = new HashMap<>();
        if (adId != null) {
            hashMap.put("adId", adId);
        }
        if (adPos != null) {
            hashMap.put("adPos", adPos);
        }
        hashMap.put("requestId", String.valueOf(SplashManager.getRequestId()));
        // Click reports carry the fixed action id 1014 unconditionally.
        hashMap.put("actionID", String.valueOf(1014));
        if (this.clickParams != null) {
            // Only the touch-down point is sent, as clickX and clickY, and missing entries become
            // empty strings.
            hashMap.put("clickX", getClickParam("DOWN_X"));
            hashMap.put("clickY", getClickParam("DOWN_Y"));
        }
        hashMap.put("adSplashStyle", String.valueOf(this.splashStyle));
        HashMap<String, String> extraParams = getExtraParams();
        if (extraParams.size() > 0) {
            hashMap.putAll(extraParams);
        }
        HashMap<String, String> commonParams = SplashCommonReportParams.getParams();
        // Locks the shared common-parameter map while copying it, so the copy is coordinated with
        // any other code that locks the same map.
        synchronized (commonParams) {
            if (commonParams.size() > 0) {
                hashMap.putAll(commonParams);
            }
        }
        // A null or empty launchWay, set through setLaunchWay, leaves the key out entirely.
        if (!TextUtils.isEmpty(this.launchWay)) {
            hashMap.put("launchWay", this.launchWay);
        }
        return hashMap;
    }

    /**
     * Returns the value for key, or an empty string when the map is null or holds no non-null
     * entry for it. This way neither the URL nor the params ever receive null.
     */
    private String getClickParam(String key) {
        Map<String, String> map = this.clickParams;
        if (map == null) {
            return "";
        }
        return map.get(key) == null ? "" : this.clickParams.get(key);
    }

    @Override
    public void sendReport(ReportListener listener) {
        ReportSender.sendClickReport(this, reportContext, listener);
    }
}
