/*
 * Builds the effect report for a splash ad order, carrying a click id and an action id supplied by
 * the caller. create takes the effect AdReport, ids and frequency counts from SplashAdOrderInfo,
 * and the channel, sequence and position entries from its extraParam map. getReportUrl and
 * getReportParams turn that state into the URL and the parameters, and sendReport passes the
 * object to ReportSender's effect path.
 */
package com.tencent.qqlive.qadsplash.report2;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadreport.core.BaseReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportSender;
import com.tencent.qqlive.qadreport.util.ReportUrlHelper;
import com.tencent.qqlive.qadsplash.report.common.SplashCommonReportParams;

import java.util.HashMap;
import java.util.Map;

public class SplashEffectReportInfo extends BaseReportInfo {
    private String clickId;
    private String actionId;

    private SplashEffectReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams, int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData, String encryptData, String appVersion, String clickId, String actionId) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion);
        this.clickId = clickId;
        this.actionId = actionId;
    }

    public static SplashEffectReportInfo create(SplashAdOrderInfo orderInfo, String serverData, String encryptData, String appVersion, String clickId, String actionId) {
        // orderInfo, adBaseInfo, reportInfo and extraParam are read without checks, so each must
        // be non-null. Absent extraParam keys leave adPos, channelId, seq or absSeq null.
        AdReport adReport = orderInfo.adBaseInfo.reportInfo.effectReport;
        String adId = orderInfo.adBaseInfo.adId;
        String adReportKey = orderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = orderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = orderInfo.pvLimit;
        int pvFcs = orderInfo.pvFcs;
        Map<String, String> map = orderInfo.adBaseInfo.extraParam;
        return new SplashEffectReportInfo(adReport, adId, map.get("adPos"), adReportKey, adReportParams, pvLimit, pvFcs, map.get("channelId"), map.get("seq"), map.get("absSeq"), serverData, encryptData, appVersion, clickId, actionId);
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
        // actionID is stored even when actionId is null, since HashMap accepts null values. A
        // later extra or common param with the same key replaces it.
        hashMap.put("actionID", this.actionId);
        HashMap<String, String> extraParams = getExtraParams();
        if (extraParams.size() > 0) {
            hashMap.putAll(extraParams);
        }
        // Common params are copied under the map's lock and after the extra params, so common
        // values win on key clashes.
        HashMap<String, String> commonParams = SplashCommonReportParams.getParams();
        synchronized (commonParams) {
            if (commonParams.size() > 0) {
                hashMap.putAll(commonParams);
            }
        }
        return hashMap;
    }

    @Override
    public String getReportUrl() {
        String rawUrl = adReport == null ? null : adReport.url;
        String url = ReportUrlHelper.prepareUrl(rawUrl);
        // When prepareUrl gives no URL, null is returned and no substitution is attempted.
        if (url == null) {
            return null;
        }
        // __CLICK_ID__ and __ACTION_ID__ are filled only by this report. safeString turns a null
        // click or action id into empty text, and the frequency counts are written as decimal
        // numbers.
        return url.replace("__CHANNEL_ID__", safeString(channelId)).replace("__SEQ__", safeString(seq)).replace("__ABS_SEQ__", safeString(absSeq)).replace("__DATE__", safeString(channelId)).replace("__PV_FCS__", String.valueOf(this.pvFcs)).replace("__PV_LIMIT__", String.valueOf(this.pvLimit)).replace("__SERVER_DATA__", safeString(serverData)).replace("__ENCRYPT_DATA__", safeString(encryptData)).replace("__APP_VERSION__", safeString(appVersion)).replace("__CLICK_ID__", safeString(this.clickId)).replace("__ACTION_ID__", safeString(this.actionId));
    }

    @Override
    public void sendReport(ReportListener listener) {
        ReportSender.sendEffectReport(this, reportContext, listener);
    }
}
