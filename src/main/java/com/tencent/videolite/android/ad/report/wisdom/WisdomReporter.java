/*
 * Builds a tracking URL from a base URL plus a query string of action id, order id, encoded extra
 * data, channel id, platform and app version. It then sends that URL as a StringReport with no
 * listener. Null ids and a null encoding become empty strings, and the three-argument form passes
 * no extras.
 */
package com.tencent.videolite.android.ad.report.wisdom;

import android.text.TextUtils;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.error.StringReport;
import com.tencent.videolite.android.ad.util.AdLinkUtils;
import com.tencent.videolite.android.ad.util.DeviceInfo2;
import com.tencent.videolite.android.ad.util.UrlUtils;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WisdomReporter {
    public static void reportWisdom(String actId, String orderId, String mtaInfo, Map<String, String> wisdomExtra) {
        // This default base is replaced by the value from getGuid whenever that value is
        // non-empty.
        String reportBaseUrl = "http://report.example/ping?t=s";
        String urlFromPlugin = AdSettings.getAdLoader().getGuid();
        if (!TextUtils.isEmpty(urlFromPlugin)) {
            reportBaseUrl = urlFromPlugin;
        }
        HashMap<String, String> wisdomInfo = new HashMap<>();
        if (actId == null) {
            actId = "";
        }
        wisdomInfo.put("actid", actId);
        if (orderId == null) {
            orderId = "";
        }
        wisdomInfo.put("oid", orderId);
        // The order id fills both oid and mid.
        wisdomInfo.put("mid", orderId);
        String mtaData = AdLinkUtils.encode(mtaInfo);
        if (mtaData == null) {
            mtaData = "";
        }
        wisdomInfo.put("data", mtaData);
        wisdomInfo.put("chid", AdSettings.getDataCallback().getId());
        wisdomInfo.put("pf", "aphone");
        wisdomInfo.put("appversion", DeviceInfo2.getVersionDigits());
        // Extras are added last, so a key such as "pf" in wisdomExtra overrides the built-in
        // value.
        if (wisdomExtra != null) {
            wisdomInfo.putAll(wisdomExtra);
        }

        String wisdomParamsStr = UrlUtils.buildQueryString(wisdomInfo);
        StringBuffer reportL5pingUrl = new StringBuffer(reportBaseUrl);
        // "&" is appended directly, so the base must already carry a query part, as the default
        // does with "?t=s".
        reportL5pingUrl.append("&").append(wisdomParamsStr);
        String adxWisdomReportURL = reportL5pingUrl.toString();// 这个才是完整的最终 url

        LogUtil.debug("QAdAdxWisdomReporter", "AdxWisdom report info = " + adxWisdomReportURL);
        StringReport.of(adxWisdomReportURL).report((ResultListener) null);
    }

    /**
     * Convenience overload that sends no extra parameters.
     */
    public static void reportWisdom(String actId, String orderId, String mtaInfo) {
        reportWisdom(actId, orderId, mtaInfo, null);
    }
}
