/*
 * Sends a standard log ping by putting ids, click position, full-screen flag, channel, platform,
 * SDK version and data encrypted with a request id into a query string. The query is appended to a
 * base URL and fired through AdReporter.reportUrl with no callback.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;

import java.util.HashMap;

public class StdLogReporter {

    public static void sendStdLog(int bid, String oid, String data, int clickX, int clickY, boolean fullScreen) {

        HashMap<String, String> params = new HashMap<>();

        ShareConfig config = AdConfigManager.getInstance().getShareConfig();
        // The shared config's imageUrl, when non-empty, replaces this default address.
        String baseUrl = "http://log.example/stdlog";
        if (config != null && !TextUtils.isEmpty(config.imageUrl)) {
            baseUrl = config.imageUrl;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        params.put("bid", String.valueOf(bid));
        params.put("chid", AdConfig.getInstance().getAppType());
        params.put("pf", "aphone");
        params.put("clickX", String.valueOf(clickX));
        params.put("clickY", String.valueOf(clickY));
        params.put("fullscreen", fullScreen ? "1" : "0");
        // String.valueOf turns a null oid into the text null rather than leaving the entry out.
        params.put("oid", String.valueOf(oid));
        params.put("appversion", DeviceInfo.getSdkVersion());
        params.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(data));

        String queryStr = QueryStringBuilder.build(params);
        StringBuilder sb = new StringBuilder(baseUrl);

        if (!TextUtils.isEmpty(queryStr)) {
            // A base that already carries a query gets the new pairs after an ampersand, so
            // base?x=1 becomes base?x=1&bid=...
            if (baseUrl.contains("?")) {
                sb.append("&").append(queryStr);
            } else {
                sb.append("?").append(queryStr);
            }
        }
        // The cast fixes which reportUrl overload the null callback resolves to.
        AdReporter.reportUrl(sb.toString(), (ReportCallback) null);

    }
}
