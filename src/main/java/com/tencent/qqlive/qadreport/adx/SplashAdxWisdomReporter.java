/*
 * Sends the splash-screen variant of the ADX evaluation ping. The URL is the shared config link or
 * a built-in default, and the query carries action, order, channel and splash identifiers plus the
 * encrypted payload and app and device fields. Unlike AdxWisdomReporter it takes no extra caller
 * parameters and adds fixed splash fields. It sends through AdReporter.reportUrl with no callback.
 */
package com.tencent.qqlive.qadreport.adx;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class SplashAdxWisdomReporter {
    public static void reportSplashAdxWisdom(String actid, String oid, String cid, String soid,String value){

        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        // A null or empty link falls back to the default. Parameters are appended after "&", so
        // the chosen URL must already contain its "?" query.
        String adxUrl = ((shareConfig != null) && (shareConfig.link != null) && (shareConfig.link.length() != 0) ? shareConfig.link : "http://ping.example/ping?t=s");
        String value_encoded = EncryptUtil.encryptUserData(value);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("actid", AdUtil.nullToEmpty(actid));
        map.put("oid", AdUtil.nullToEmpty(oid));
        map.put("mid", AdUtil.nullToEmpty(oid));
        map.put("cid", AdUtil.nullToEmpty(cid));
        // channel carries the value of AdUtil.getTodayDate(), not an id, while loid, loc and dtype
        // below are the same constants on every call.
        map.put("channel", AdUtil.getTodayDate());
        map.put("loid", "0");
        map.put("loc", "QQlive_APPWeb_Phone_Splash");
        map.put("soid", AdUtil.nullToEmpty(soid));
        map.put("data", AdUtil.nullToEmpty(value_encoded));
        map.put("chid", AdConfig.getInstance().getAppType());
        map.put("pf", "aphone");
        map.put("appversion", DeviceInfo.getSdkVersion());
        map.put("dtype", "3");
        String adxParams = QueryStringBuilder.build(map);
        StringBuffer adxStringBuffer = new StringBuffer(adxUrl).append("&").append(adxParams);
        String adxReportInfo = adxStringBuffer.toString();
        QAdLog.debug("QAdSplashAdxWisdomReporter", "AdxWisdom report info = " + adxReportInfo);

        // Sent as a raw URL string through AdReporter.
        AdReporter.reportUrl(adxReportInfo, (ReportCallback) null);

    }
}
