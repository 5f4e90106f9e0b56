/*
 * Builds and sends the effect report for a splash ad order. createReportInfo reads the effect
 * AdReport and the same order fields as the click report, and adds a click id and an action id
 * supplied by the caller. buildReportBody fills the effect URL placeholders, reportParams builds
 * the map sent with it, and sendReport hands the object to the reporter's effect path.
 * setLaunchWay only changes the call type written into the body.
 */
package com.tencent.qqlive.qadsplash.report.reportinfo;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏效果信息上报实体
 */
public class QAdSplashEffectReport extends QAdSplashReportInfo {

    private String mClickId;

    private String mActionId;

    private int mLaunchType = 1;

    /**
     * Unlike the click report, no date is stored here; the body takes today's date when it is
     * built.
     */
    private QAdSplashEffectReport(AdReport adReport, String adId, String adPos, String adReportKey,
                                  String adReportParams, int pvLimit, int pvFcs, String channelId, String seq,
                                  String absSeq, String launchTime, String killTime, String isBrush,
                                  String clickId, String actionId, String uoid) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq,
                launchTime, killTime, isBrush);
        this.mClickId = clickId;
        this.mActionId = actionId;
        this.mUoid = uoid;
    }

    /**
     * Assumes adBaseInfo, reportInfo and extraParam are present; missing extraParam values are
     * passed on as null.
     */
    public static QAdSplashEffectReport createReportInfo(SplashAdOrderInfo adOrderInfo, String launchTime, String killTime,
                                                         String isBrush, String clickId, String actinoId) {
        AdReport adReport = adOrderInfo.adBaseInfo.reportInfo.effectReport;
        String adId = adOrderInfo.adBaseInfo.adId;
        String adReportKey = adOrderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = adOrderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = adOrderInfo.pvLimit;
        int pvFcs = adOrderInfo.pvFcs;
        String uoid = OrderUtils.getUoid(adOrderInfo);
        Map<String, String> extraParam = adOrderInfo.adBaseInfo.extraParam;
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");
        return new QAdSplashEffectReport(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq,
                launchTime, killTime, isBrush, clickId, actinoId, uoid);
    }

    @Override
    public String buildReportBody() {
        // Returns null when there is no AdReport or the URL yields no body.
        String url = adReport != null ? adReport.url : null;
        String urlBody = QAdUrlUtil.getUrlBody(url);
        if (urlBody == null) {
            return null;
        }
        /*
         * 这里如果launchType == 2，callType应该等于1
         */
        int callType = 2 == mLaunchType ? 1 : 0;
        // callType is 1 for launch type 2 and 0 otherwise, so the default launch type 1 gives 0.
        // Each nullable value goes through getSafeString, so replace never gets a null
        // replacement. This body has no act-type, return-type or coordinate placeholders.
        return urlBody.replace("__CHANNEL_ID__", getSafeString(mChannelId)).
                replace("__SEQ__", getSafeString(mSeq)).
                replace("__ABS_SEQ__", getSafeString(mAbsSeq)).
                replace("__DATE__", getSafeString(SplashUtils.getTodayDate())).
                replace("__PV_FCS__", String.valueOf(mpvFcs)).
                replace("__PV_LIMIT__", String.valueOf(mpvLimit)).
                replace("__SERVER_DATA__", getSafeString(mServerData)).
                replace("__ENCRYPT_DATA__", getSafeString(mEncryptData)).
                replace("__APP_VERSION__", getSafeString(mAppVersion)).
                replace("__CLICK_ID__", getSafeString(mClickId)).
                replace("__CALL_TYPE__", String.valueOf(callType)).
                replace("__ACTION_ID__", getSafeString(mActionId));
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();

        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        if (mUoid != null) {
            params.put("uoid", mUoid);
        }
        // actionID is put even when mActionId is null, which HashMap accepts, whereas adId, adPos
        // and uoid are skipped when null.
        params.put("requestId", QADSplashHelper.getSelectId());
        params.put("actionID", mActionId);

        // Merged last, so its keys overwrite any same-named key above. Unlike the click report,
        // launchWay is not sent.
        HashMap<String, String> map = adReportKeyAndParams();
        if (map.size() > 0) {
            params.putAll(map);
        }
        return params;
    }

    @Override
    public void sendReport(final ReportListener reportListener) {
        QAdReporter.reportEffectEvent(this, needRetry, reportListener);
    }

    public void setLaunchWay(int launchWay) {
        this.mLaunchType = launchWay;
    }
}
