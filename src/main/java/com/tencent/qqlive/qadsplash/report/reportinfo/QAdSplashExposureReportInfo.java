/*
 * Builds and sends one exposure report for a splash ad order. createReportInfo takes the order's
 * exposureReport or originExposureReport based on the exposure type, gathers ids, pv counters and
 * channel and sequence values from the order, and passes them to the private constructor. The
 * constructor maps the type to an internal SPA code and fixes today's date. buildReportBody fills
 * URL placeholders, reportParams builds a key-value map, and sendReport hands this object to
 * QAdReporter. Call setLaunchWay before the other two, because both read the launch type when they
 * run.
 */
package com.tencent.qqlive.qadsplash.report.reportinfo;

import com.tencent.qqlive.ona.protocol.jce.AdBaseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCoreReportInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 曝光上报
 */
public class QAdSplashExposureReportInfo extends QAdSplashReportInfo {
    private static final String TAG = "QAdSplashExposureReportInfo";

    /**
     * Holds 1001 for EXP_0 and 1000 for EXP_1, and stays 0 for any other exposure type because the
     * constructor only logs that case.
     */
    private int mSpaExposureType; // spa自己的曝光类型
    /**
     * Defaults to 1, and only the value 2 changes the reported call type.
     */
    private int mLaunchType = 1;
    private int mExposureType;
    /**
     * Captured once at construction, so a report sent later still carries the day it was built.
     */
    private String mDate;
    private String mOrderType;
    private int mUIType;

    /**
     * 获取曝光上报对象
     */
    public static QAdSplashExposureReportInfo createReportInfo(
            SplashAdOrderInfo info,
            String serverData, String encryptData, String appVersion,
            String orderType, int uiType,
            final int exposureType) {
        AdReport exposureReport;
        AdBaseInfo adBaseInfo = info.adBaseInfo;
        AdCoreReportInfo reportInfo = adBaseInfo.reportInfo;

        // Any value other than EXP_0, including unknown ones, selects originExposureReport.
        if (exposureType == ExposureType.EXP_0) {
            exposureReport = reportInfo.exposureReport;
        } else {
            exposureReport = reportInfo.originExposureReport;
        }
        String adId = adBaseInfo.adId;
        String adReportKey = reportInfo.adReportKey;
        String adReportParams = reportInfo.adReportParams;
        String uoid = OrderUtils.getUoid(info);
        int mpvLimit = info.pvLimit;
        int mpvFcs = info.pvFcs;

        // A key absent from extraParam gives null, and buildReportBody passes those three values
        // through getSafeString before substituting them.
        Map<String, String> extraParam = info.adBaseInfo.extraParam;
        String channelId = extraParam.get("channelId");
        String absSeq = extraParam.get("absSeq");
        String seq = extraParam.get("seq");
        String adPos = extraParam.get("adPos");

        return new QAdSplashExposureReportInfo(exposureReport, adId, adPos, adReportKey,
                adReportParams, mpvLimit, mpvFcs, channelId, seq, absSeq,
                serverData, encryptData, appVersion,
                orderType, uiType, exposureType, uoid);
    }

    private QAdSplashExposureReportInfo(
            AdReport report,
            String adId, String adPos,
            String adReportKey, String adReportParams,
            int mpvLimit, int mpvFcs,
            String channelId, String seq,
            String absSeq,
            String serverData, String encryptData, String appVersion,
            String orderType, int uiType,
            int exposureType, String uoid) {
        super(report, adId, adPos,
                adReportKey, adReportParams,
                mpvLimit, mpvFcs,
                channelId, seq, absSeq,
                serverData, encryptData, appVersion);
        mExposureType = exposureType;

        // For an unknown type, mExposureType keeps the raw value while mSpaExposureType stays 0,
        // so the ADX and SPA placeholders disagree.
        if (mExposureType == ExposureType.EXP_0) {
            mSpaExposureType = SpaExposureType.PV;
        } else if (mExposureType == ExposureType.EXP_1){
            mSpaExposureType = SpaExposureType.ORIGIN;
        } else {
            QAdLog.e(TAG, "QAdSplashExposureReportInfo --> failed, wrong mExposureType : " + mExposureType);
        }

        mDate = SplashUtils.getTodayDate();
        mOrderType = orderType;
        mUIType = uiType;
        // mUoid is not declared in this class, so it is the superclass field that reportParams
        // reads.
        mUoid = uoid;
    }

    @Override
    public String buildReportBody() {
        String body = null;
        // With no report or no URL, null goes to getUrlBody, and a null result returns null with
        // no substitution.
        if (adReport != null && adReport.url != null) {
            body = adReport.url;
        }
        body = QAdUrlUtil.getUrlBody(body);
        if (body == null) {
            return null;
        }

        // 启动方式为2时上报1，否则上报0
        int callType = 0;
        // Example: after setLaunchWay(2), __CALL_TYPE__ becomes 1; the default 1 or any other
        // value yields 0.
        if (mLaunchType == 2) {
            callType = 1;
        }

        // String.replace swaps every occurrence of each placeholder. __EXPOSURE_TYPE__ gets the
        // SPA code, e.g. 1001. __ADX_EXPOSURE_TYPE__ and __EXPOSURE_TYPE_PV__ both get the raw 0
        // or 1. __AD_MAT_DISP_TYPE__ is uiType plus one, so uiType 0 is sent as 1.
        body = body.replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", getSafeString(mSeq))
                .replace("__ABS_SEQ__", getSafeString(mAbsSeq))
                .replace("__DATE__", mDate)
                .replace("__PV_FCS__", String.valueOf(mpvFcs))
                .replace("__PV_LIMIT__", String.valueOf(mpvLimit))
                .replace("__SERVER_DATA__", getSafeString(mServerData))
                .replace("__ENCRYPT_DATA__", getSafeString(mEncryptData))
                .replace("__APP_VERSION__", getSafeString(mAppVersion))
                .replace("__EXPOSURE_TYPE__", String.valueOf(mSpaExposureType))
                .replace("__ADX_EXPOSURE_TYPE__", String.valueOf(mExposureType))
                .replace("__CALL_TYPE__", String.valueOf(callType))
                .replace("__EXPOSURE_TYPE_PV__", String.valueOf(mExposureType))
                .replace("__AD_MAT_DISP_TYPE__", String.valueOf(mUIType + 1))
                .replace("__NET_STATUS__", String.valueOf(QAdDeviceUtils.getNetTypeForSPAReport()));
        return body;
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();

        // A null id, position or uoid is left out of the map rather than stored.
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        if (mUoid != null) {
            params.put("uoid", mUoid);
        }

        // The select id is read from QADSplashHelper at call time, not at construction.
        params.put("requestId", String.valueOf(QADSplashHelper.getSelectId()));
        params.put("exposureType", String.valueOf(mSpaExposureType));
        // String.valueOf turns a null order type into the text "null", so this key is always
        // present.
        params.put("orderType", String.valueOf(mOrderType));

        // putAll overwrites any entry above that has the same key, but launchWay is put afterwards
        // and so keeps its own value.
        HashMap<String, String> adKeyParam = adReportKeyAndParams();
        if (adKeyParam.size() > 0) {
            params.putAll(adKeyParam);
        }

        params.put("launchWay", String.valueOf(mLaunchType));

        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        // needRetry comes from the superclass and is passed through unchanged.
        QAdReporter.reportExposure(this, needRetry, listener);
    }

    public void setLaunchWay(int launchWay) {
        this.mLaunchType = launchWay;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so only the int constants are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExposureType {
        /**
         * mExposureType曝光类型
         * 0: 使用exposureReport
         * 1: 使用originExposureReport
         */
        int EXP_0 = 0;
        int EXP_1 = 1;
    }

    /**
     * PV pairs with EXP_0 and ORIGIN with EXP_1 in the constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpaExposureType {
        // 广告本地上报给SPA自己一个内部使用的曝光类型
        int PV = 1001;
        int ORIGIN = 1000;
    }

}
