/*
 * Builds and sends a one-shot ping for an ADX evaluation event. The target URL is the shared
 * config link or a built-in default. A parameter map carries the action, the order id, the
 * encrypted payload and app and device fields, and QueryStringBuilder serializes it. The result
 * goes out through SimpleReportInfo with no callback. The three-argument overload delegates with
 * no extra parameters.
 */
package com.tencent.qqlive.qadreport.adx;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.SimpleReportInfo;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * ADX智能评估上报
 */
public class AdxWisdomReporter {

    public static void reportAdxWisdom(String actid, String oid, String value, Map<String, String> params) {
        String adxUrl = "http://ping.example/ping?t=s";//默认上报
        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        // Only a non-null, non-empty link replaces the default. The query is later joined with
        // "&", so any configured link must already carry a "?" query, as the default does.
        if(shareConfig != null && shareConfig.link != null && shareConfig.link.length() != 0) {
            adxUrl = shareConfig.link;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("actid", (actid == null) ? "" : actid);
        map.put("oid", (oid == null) ? "" : oid);
        // mid repeats the oid value, so a null oid empties both keys.
        map.put("mid", (oid == null) ? "" : oid);
        String value_encoded = EncryptUtil.encryptUserData(value);
        map.put("data", (value_encoded == null) ? "" : value_encoded);
        map.put("chid", AdConfig.getInstance().getAppType());
        map.put("pf", "aphone");
        map.put("appversion", DeviceInfo.getSdkVersion());
        if (params != null) {
            // Caller params are merged last, so a key such as "pf" passed here overrides the
            // built-in value.
            map.putAll(params);
        }
        String adxParams = QueryStringBuilder.build(map);
        StringBuffer adxStringBuffer = new StringBuffer(adxUrl).append("&").append(adxParams);

        String adxReportInfo = adxStringBuffer.toString();
        QAdLog.debug("QAdAdxWisdomReporter", "AdxWisdom report info = " + adxReportInfo);
        SimpleReportInfo.create(adxReportInfo).sendReport((ReportCallback) null);
    }

    public static void reportAdxWisdom(String actid, String oid, String value) {
        reportAdxWisdom(actid, oid, value, null);
    }
}
