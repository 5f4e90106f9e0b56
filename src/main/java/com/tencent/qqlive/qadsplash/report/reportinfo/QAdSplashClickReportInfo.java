/*
 * Builds and sends the click report for a splash ad order. createReportInfo reads the click
 * AdReport, ids, pv counters, splash style and the extraParam channel, seq and position values
 * from a SplashAdOrderInfo, and passes them with the caller's click-coordinate map to the private
 * constructor. buildReportBody fills the placeholders of the click URL, and reportParams builds
 * the key/value map sent with it. sendReport chooses how the report is delivered. Call
 * setLaunchWay and setReturnType before the report is built, because both values are read only
 * when the body and params are put together.
 */
package com.tencent.qqlive.qadsplash.report.reportinfo;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadreport.adclick.IReturnTypeConverter;
import com.tencent.qqlive.qadreport.adclick.QAdLandingPageClickTimeInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.qadreport.core.ReportUrlSignUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateInfo;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 开屏点击信息上报
 */
public class QAdSplashClickReportInfo extends QAdSplashReportInfo implements IReturnTypeConverter
{
    /**
     * Holds the caller's clickXY map by reference, so later changes made by the caller appear in
     * the report. It may be null, and then the coordinate placeholders and the clickX/clickY
     * params are skipped.
     */
    private Map<String, String> mExtraInfoMap;

    private int mActType;
    private int mReturnType;
    /**
     * Captured once at construction, so a report built just before the day changes and sent after
     * it keeps the earlier date.
     */
    private String mDate;
    private int mSplashStyle;
    /**
     * Defaults to 1. Only the value 2 changes the body, where it turns callType into 1; the value
     * is also sent as launchWay in the params.
     */
    private int mLaunchType = 1;

    private QAdSplashClickReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                                     int pvLimit, int pvFcs, String channelId, String seq, String absSeq,
                                     String launchTime, String killTime, String isBrush, Map<String, String> clickXY, int actType, int returnType,
                                     int splashStyle, String uoid) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, launchTime, killTime, isBrush);
        this.mActType = actType;
        this.mExtraInfoMap = clickXY;
        this.mReturnType = returnType;
        this.mDate = SplashUtils.getTodayDate();
        this.mSplashStyle = splashStyle;
        this.mUoid = uoid;
    }

    /**
     * The chained field accesses assume the order has adBaseInfo, reportInfo and extraParam set.
     * The four extraParam lookups may return null, and those nulls are passed on as they are.
     */
    public static QAdSplashClickReportInfo createReportInfo(SplashAdOrderInfo adOrderInfo, String launchTime, Map<String, String> clickXY, String killTime,
                                                            String isBrush, boolean isReturnFull, int actType) {
        AdReport adReport = adOrderInfo.adBaseInfo.reportInfo.clickReport;
        String adId = adOrderInfo.adBaseInfo.adId;
        String adReportKey = adOrderInfo.adBaseInfo.reportInfo.adReportKey;
        String adReportParams = adOrderInfo.adBaseInfo.reportInfo.adReportParams;
        int pvLimit = adOrderInfo.pvLimit;
        int pvFcs = adOrderInfo.pvFcs;
        int splashStyle = adOrderInfo.splashStyle;
        /**
         * 点击前后台曝光上报
         */
        int returnType = isReturnFull ? 1 : 2;
        String uoid = OrderUtils.getUoid(adOrderInfo);
        Map<String, String> extraParam = adOrderInfo.adBaseInfo.extraParam;
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");
        // returnType is 1 when isReturnFull is true and 2 otherwise; setReturnType can overwrite
        // it later.
        return new QAdSplashClickReportInfo(adReport, adId, adPos, adReportKey, adReportParams,
                pvLimit, pvFcs, channelId, seq, absSeq, launchTime, killTime, isBrush,
                clickXY, actType, returnType, splashStyle, uoid);
    }

    /**
     * Returns "" when the map is absent and also when the key is missing or maps to null, so the
     * String.replace calls below never get a null replacement, which would throw.
     */
    private String getValueFromMap(String key) {
        if (mExtraInfoMap == null) {
            return "";
        }
        String value = "";
        if (mExtraInfoMap.get(key) != null) {
            value = mExtraInfoMap.get(key);
        }
        return value;
    }

    @Override
    public String buildReportBody() {
        // With no AdReport, or a URL that yields no body, the method returns null and nothing is
        // substituted.
        String url = adReport != null ? adReport.url : null;
        String urlBody = QAdUrlUtil.getUrlBody(url);
        if (urlBody == null) {
            return null;
        }
        /*
         * 这里如果launchType == 2，callType应该等于1
         */
        int callType = 2 == mLaunchType ? 1 : 0;

        // callType is 1 only for launch type 2, for example after setLaunchWay(2), and 0 for the
        // default 1. getSafeString keeps nullable fields away from replace, while mDate is used
        // directly. The landing-page click time and the net status are read when the body is
        // built, not at construction.
        urlBody = urlBody.replace("__ACT_TYPE__", String.valueOf(mActType)).
                replace("__CHANNEL_ID__", getSafeString(mChannelId)).
                replace("__SEQ__", getSafeString(mSeq)).
                replace("__ABS_SEQ__", getSafeString(mAbsSeq)).
                replace("__RETURN_TYPE__", String.valueOf(mReturnType)).
                replace("__DATE__", mDate).
                replace("__PV_FCS__", String.valueOf(mpvFcs)).
                replace("__PV_LIMIT__", String.valueOf(mpvLimit)).
                replace("__SERVER_DATA__", getSafeString(mServerData)).
                replace("__ENCRYPT_DATA__", getSafeString(mEncryptData)).
                replace("__APP_VERSION__", getSafeString(mAppVersion)).
                replace("__CLICK_LPP__", QAdLandingPageClickTimeInfo.createLandingPageClickTimeString()).
                replace("__NET_STATUS__", String.valueOf(QAdDeviceUtils.getNetTypeForSPAReport())).
                replace("__CALL_TYPE__", String.valueOf(callType)).
                replace("__WX_APPID__", QADUtil.getSafeString(OpenMiniProgramProxy.getWXAppId()));
        // Without a click map, the width, height, coordinate and play-time placeholders stay in
        // the URL unchanged.
        if (mExtraInfoMap != null) {
            urlBody = urlBody.replace("__WIDTH__", getValueFromMap(ClickInfoTag.WIDTH)).
                    replace("__HEIGHT__", getValueFromMap(ClickInfoTag.HEIGHT)).
                    replace("__DOWN_X__", getValueFromMap(ClickInfoTag.DOWN_X)).
                    replace("__DOWN_Y__", getValueFromMap(ClickInfoTag.DOWN_Y)).
                    replace("__UP_X__", getValueFromMap(ClickInfoTag.UP_X)).
                    replace("__UP_Y__", getValueFromMap(ClickInfoTag.UP_Y)).
                    replace("__VIDEO_PLAY_TIME__", getValueFromMap(ClickInfoTag.PLAYTIME));
        }
        return urlBody;
    }

    @Override
    public HashMap<String, String> reportParams() {
        // adId, adPos and uoid are added only when non-null, so a missing value leaves its key out
        // instead of sending "null".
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
        params.put("requestId", String.valueOf(QADSplashHelper.getSelectId()));
        params.put("actionID", String.valueOf(ActionType.ACT_TYPE_IMAGE));

        if (mExtraInfoMap != null) {
            // The press-down coordinates are used as the click position; the lift coordinates
            // appear only in the URL body.
            params.put("clickX", (getValueFromMap(ClickInfoTag.DOWN_X)));
            params.put("clickY", (getValueFromMap(ClickInfoTag.DOWN_Y)));
        }

        params.put("adSplashStyle", String.valueOf(mSplashStyle));
        // putAll runs after the keys above, so a same-named key from the report key/params map
        // overwrites them. launchWay is put afterwards, so it always keeps mLaunchType.
        HashMap<String, String> map = adReportKeyAndParams();
        if (map.size() > 0) {
            params.putAll(map);
        }

        params.put("launchWay", String.valueOf(mLaunchType));
        return params;
    }

    @Override
    public void sendReport(final ReportListener reportListener) {
        final QAdSplashTemplateInfo.IHostAppSplashCGIReport hostAppSplashCGIReport = QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().getHostAppSplashCGIReport();
        boolean shouldReportByPv = true;
        // The host CGI path runs only when the host app is the sports app, the config switch is on
        // and the template supplies a host reporter. The signed event URL and the ad id go to the
        // host, which reports completion back through the listener with the request type for 1 and
        // result 0.
        if (OVBQQSportsUtil.isHostAppQQSports() && QAdSplashConfig.sSplashQQSportsUseHostAppCGIExposeClick.get() && hostAppSplashCGIReport != null) {
            ReportEvent event = ReportEvent.fromReportInfo(this, 1);
            ReportUrlSignUtils.signForReportEvent(event);
            if (event != null) {
                hostAppSplashCGIReport.reportCGIClick(event.getReportUrl(), (requestCode, url, errCode) -> {
                    if (reportListener != null) {
                        int type = ReportManager.getReporterRequestType(1);
                        reportListener.onReportFinish(type, url, 0);
                    }
                }, new HashMap<String, Object>(){{
                    put("adid", adId);
                }});
            }
            // The flag is cleared on the host path, but reportClickEvent below runs on both paths
            // and receives it.
            shouldReportByPv = false;
        }
        QAdReporter.reportClickEvent(this, needRetry, reportListener, shouldReportByPv);
    }

    public void setLaunchWay(int launchWay) {
        this.mLaunchType = launchWay;
    }

    /**
     * Called through IReturnTypeConverter to replace the value derived from isReturnFull at
     * creation.
     */
    @Override
    public void setReturnType(int returnType) {
        this.mReturnType = returnType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickInfoTag {
        String WIDTH = "WIDTH";
        String HEIGHT = "HEIGHT";
        String DOWN_X = "DOWN_X";
        String DOWN_Y = "DOWN_Y";
        String UP_X = "UP_X";
        String UP_Y = "UP_Y";
        String PLAYTIME = "VIDEO_PLAY_TIME";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        int ACT_TYPE_TITLE = 1011;
        int ACT_TYPE_ADVERTISER = 1003;
        int ACT_TYPE_ACT_BTN = 1021;
        int ACT_TYPE_IMAGE = 1014;
        int ACT_TYPE_BOTTOM = 1022;
        int ACT_TYPE_OTHER = 1024;
    }
}
