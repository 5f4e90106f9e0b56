/*
 * Reports that no splash ad was shown, building its own URL instead of filling a template from the
 * order. createReportInfo supplies a null AdReport, empty ids and a fixed report key, and keeps
 * only the launch time, empty type, SPA-replacement flag and launch type. getReportUrl puts mostly
 * fixed query parameters onto a configurable base URL, so buildReportBody has nothing to fill and
 * returns an empty string. reportParams adds the empty type to the base params, and sendReport
 * passes the object to the reporter's empty-ad path.
 */
package com.tencent.qqlive.qadsplash.report.reportinfo;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.QAdSplashReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 *
 * 开屏空广告上报
 */
public class QAdSplashEmptyReportInfo extends QAdSplashReportInfo {

    private static final String TAG = "QAdSplashEmptyReportInfo";

    /**
     * Passed as adReportKey, so all empty reports share one key in the base class.
     */
    private static final String EMPTY_AD_REPORT_KEY = "splash_ad_empty";
    private static final String EMPTY_BASE_URL = "https://report.example/p?";

    /**
     * Values for the calltype query parameter: hot when the launch type is 2, cold for any other
     * value.
     */
    private static final String CALL_TYPE_COLD = "0";
    private static final String CALL_TYPE_HOT = "1";

    /**
     * Values meant for emptyType. This class does not check them and only forwards the number as
     * emptyReportType.
     */
    public static final int INVALID_EMPTY_TYPE = -1;
    public static final int ONLINE_EMPTY = 0;
    public static final int REPLACED_EMPTY = 1;
    public static final int LOCAL_EMPTY = 2;

    /**
     * 标记为上报时，Splash是否由Spa广告替代展现
     */
    private boolean replacedBySpa;
    //空广告上报类型
    private int emptyType;
    //标识热启、冷启(2：热启；其他：冷启)
    private int mLaunchType;

    private QAdSplashEmptyReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                                     int pvLimit, int pvFcs, String channelId, String seq, String absSeq,
                                     String launchTime, String killTime, String isBrush, int emptyType, boolean replacedBySpa, int launchType) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, launchTime, killTime, isBrush);
        this.replacedBySpa = replacedBySpa;
        this.emptyType = emptyType;
        this.mLaunchType = launchType;
    }

    /**
     * No order is involved, so every order-derived field is blank or zero and the AdReport is
     * null.
     */
    public static QAdSplashEmptyReportInfo createReportInfo(String launchTime, int emptyType, boolean replacedBySpa, int launchType) {
        return new QAdSplashEmptyReportInfo(null, "", "", EMPTY_AD_REPORT_KEY, "",
                0, 0, "", "", "", launchTime, "", "", emptyType, replacedBySpa, launchType);
    }

    private String getCallTypeStr() {
        return (mLaunchType == 2) ? CALL_TYPE_HOT : CALL_TYPE_COLD;
    }

    /**
     * The configured URL is used when it is non-empty, and the built-in constant otherwise. A "?"
     * is appended only if the chosen URL has none, so the query string from getReportUrl can
     * follow it directly.
     */
    private String getReportBaseUrl() {
        String baseUrl;
        if (!TextUtils.isEmpty(QAdServerInfoConfig.sEmptyReportUrl.get())) {
            baseUrl = QAdServerInfoConfig.sEmptyReportUrl.get();
        } else {
            baseUrl = EMPTY_BASE_URL;
        }
        if (!baseUrl.contains("?")) {
            baseUrl = baseUrl + "?";
        }
        return baseUrl;
    }

    @Override
    public String getReportUrl() {
        HashMap<String, String> params = new HashMap<>();
        // loc is chosen by comparing the build's chid against "8", and chid is also sent on its
        // own. Today's date goes under the channel key, calltype follows mLaunchType, and
        // spa_replaced is "1" or "0" from replacedBySpa; the other values are fixed strings.
        params.put(EmptyKey.LOC, TextUtils.equals(QADUtilsConfig.getBuildConfigInfo().getChid(), "8") ? "KBS_APP_Splash" : "QQlive_APPWeb_Phone_Splash");
        params.put(EmptyKey.OID, "55");
        params.put(EmptyKey.LOID, "0");
        params.put(EmptyKey.SEQ, "2");
        params.put(EmptyKey.INDEX, "1");
        params.put(EmptyKey.CHANNEL, SplashUtils.getTodayDate());
        params.put(EmptyKey.PV_TYPE, "0");
        params.put(EmptyKey.CHID, QADUtilsConfig.getBuildConfigInfo().getChid());
        params.put(EmptyKey.PF, "aphone");
        params.put(EmptyKey.DTYPE, "3");
        params.put(EmptyKey.SPLASH_FST, "0");
        params.put(EmptyKey.CALLTYPE, getCallTypeStr());
        params.put(EmptyKey.CALLFROM, "0");
        params.put(EmptyKey.EXP, "0");
        params.put(EmptyKey.SPA_REPLACED, replacedBySpa ? "1" : "0");
        params.put(EmptyKey.APPVERSION, QAdDeviceUtils.getSdkVersion());
        params.put(EmptyKey.SERVER_DATA, getSafeString(mServerData));
        // The data value is computed with a null request id. The query string built from the map
        // is then appended to the base URL, and the full URL is logged at debug level.
        params.put(EmptyKey.DATA, QADAdxEncryDataUtils.encryDataWithRequestId(null));
        String baseUrl = QueryStringBuilder.build(params);
        String emptyInfoUrl = getReportBaseUrl() + baseUrl;
        QAdLog.d(TAG, "empty url=" + emptyInfoUrl);
        return emptyInfoUrl;
    }

    @Override
    public HashMap<String, String> reportParams() {
        // The base params may be null, so they are copied into a new map only when present;
        // emptyReportType is added in every case.
        HashMap<String, String> baseParams = super.reportParams();
        HashMap<String, String> reportParams = new HashMap<>();
        if (baseParams != null) {
            reportParams.putAll(baseParams);
        }
        reportParams.put("emptyReportType", String.valueOf(emptyType));
        return reportParams;
    }

    @Override
    public void sendReport(final ReportListener reportListener) {
        QAdReporter.reportEmptyAdInfo(this, needRetry, reportListener);
    }

    /**
     * Empty because getReportUrl builds the complete URL without a body template.
     */
    @Override
    public String buildReportBody() {
        return "";
    }

    /**
     * Query parameter names used by getReportUrl.
     */
    public interface EmptyKey {
        String LOC = "loc";
        String OID = "oid";
        String LOID = "loid";
        String SEQ = "seq";
        String INDEX = "index";
        String CHANNEL = "channel";
        String PV_TYPE = "pv_type";
        String CHID = "chid";
        String PF = "pf";
        String DTYPE = "dtype";
        String SPLASH_FST = "splash_fst";
        String CALLTYPE = "calltype";
        String CALLFROM = "callfrom";
        String EXP = "exp";
        String SPA_REPLACED = "spa_replaced";
        String APPVERSION = "appversion";
        String SERVER_DATA = "server_data";
        String DATA = "data";
    }
}
