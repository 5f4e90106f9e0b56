/*
 * Builds the report sent when no splash ad is shown. create fills the base fields with empty
 * strings, zeros, a null AdReport and the fixed report key splash_ad_empty, keeping only
 * serverData, the empty-report type and the spaReplaced flag. The request address comes from
 * getPingUrl, which appends a query to a configured or default base address, while getReportUrl
 * returns an empty string. getReportParams adds the type to the base class parameters, and
 * sendReport routes the object through ReportSender's empty-report path.
 */
package com.tencent.qqlive.qadsplash.report2;

import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.BaseReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportSender;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;
import com.tencent.qqlive.qadsplash.report.common.SplashCommonReportParams;
import com.tencent.qqlive.qadutils.AdLog;

import java.util.HashMap;

public class SplashEmptyReportInfo extends BaseReportInfo {
    /**
     * Copied unchanged, as decimal text, into the emptyReportType parameter.
     */
    private int emptyReportType;
    /**
     * Becomes spa_replaced=1 when true and spa_replaced=0 when false in the ping query.
     */
    private boolean spaReplaced;

    private SplashEmptyReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams, int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData, String encryptData, String appVersion, int emptyReportType, boolean spaReplaced) {
        super(adReport, adId, adPos, adReportKey, adReportParams, pvLimit, pvFcs, channelId, seq, absSeq, serverData, encryptData, appVersion);
        this.spaReplaced = spaReplaced;
        this.emptyReportType = emptyReportType;
    }

    public static SplashEmptyReportInfo create(String serverData, int emptyReportType, boolean spaReplaced) {
        return new SplashEmptyReportInfo(null, "", "", "splash_ad_empty", "", 0, 0, "", "", "", serverData, "", "", emptyReportType, spaReplaced);
    }

    @Override
    public String getPingUrl() {
        // All query values are fixed except spa_replaced, appversion, server_data, data and the
        // date under channel. QueryStringBuilder.build turns them into the query appended to the
        // base URL.
        HashMap hashMap = new HashMap();
        hashMap.put("loc", "QQlive_APPWeb_Phone_Splash");
        hashMap.put("oid", "55");
        hashMap.put("loid", "0");
        hashMap.put("seq", "2");
        hashMap.put("index", "1");
        hashMap.put("channel", SplashUtils.getTodayDate());
        hashMap.put("pv_type", "0");
        hashMap.put("chid", "0");
        hashMap.put("pf", "aphone");
        hashMap.put("dtype", "3");
        hashMap.put("splash_fst", "0");
        hashMap.put("calltype", "0");
        hashMap.put("callfrom", "0");
        hashMap.put("exp", "0");
        hashMap.put("spa_replaced", this.spaReplaced ? "1" : "0");
        hashMap.put("appversion", com.tencent.qqlive.qadcommon.util.QAdDeviceUtils.getSdkVersion());
        hashMap.put("server_data", safeString(serverData));
        hashMap.put("data", com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils.encryDataWithRequestId(null));
        String query = QueryStringBuilder.build(hashMap);
        // The query is concatenated directly, so the base address must already end with its
        // separator, as the default does with a question mark.
        String url = getEmptyReportBaseUrl() + query;
        AdLog.d("QAdSplashEmptyReportInfo", "empty url=" + url);
        return url;
    }

    // Configured empty-report address (AdCommonConfigModel keeps emptyReportUrl in the bundle's
    // ShareConfig.channel), or the built-in default when none is set
    private String getEmptyReportBaseUrl() {
        ShareConfig config = AdConfigManager.getInstance().getShareConfig();
        // An empty configured string counts as unset, the same as a null config or a null channel
        // field.
        return (config == null || config.channel == null || config.channel.length() == 0) ? "http://p.l.ads.example/p?" : config.channel;
    }

    @Override
    public HashMap<String, String> getReportParams() {
        // Starts from the base class parameters when they are non-null, then adds the type. Common
        // params are copied last under the map's lock and overwrite any key they share with
        // earlier entries.
        HashMap<String, String> baseParams = super.getReportParams();
        HashMap<String, String> hashMap = new HashMap<>();
        if (baseParams != null) {
            hashMap.putAll(baseParams);
        }
        hashMap.put("emptyReportType", String.valueOf(this.emptyReportType));
        HashMap<String, String> commonParams = SplashCommonReportParams.getParams();
        synchronized (commonParams) {
            if (commonParams.size() > 0) {
                hashMap.putAll(commonParams);
            }
        }
        return hashMap;
    }

    @Override
    public void sendReport(ReportListener listener) {
        ReportSender.sendEmptyReport(this, reportContext, listener);
    }

    @Override
    public String getReportUrl() {
        // Returns empty text rather than null, because this report's address is built by
        // getPingUrl instead.
        return "";
    }
}
