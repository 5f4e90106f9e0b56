/*
 * Sends an instant DP3 metric for an ad click. It builds a URL from a base address and a set of
 * query parameters, then passes it to QAdReporter.reportURL without a listener. The base address
 * is the configured DP3 server URL when that is non-empty, and a fixed default otherwise. The
 * parameters carry the ad position, channel, platform, click coordinates, full-screen flag, order
 * id, SDK version and the encrypted data payload.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;

import java.util.HashMap;

/**
 * 创建instantDP3指标上报
 */
public class QAdInstantDp3Reporter {

    /**
     * 即时指标上报
     *
     * @param bid          广告位id
     * @param oid          广告id
     * @param data         待加密的上报数据
     * @param clickX       x坐标
     * @param clickY       y坐标
     * @param isFullScreen 是否全屏
     */
    public static void reportInstantDp3(int bid, String oid, String data, int clickX, int clickY, boolean isFullScreen) {
        String baseUrl;
        if (!TextUtils.isEmpty(QAdServerInfoConfig.sDp3ServerUrl.get())) {
            baseUrl = QAdServerInfoConfig.sDp3ServerUrl.get();
        } else {
            baseUrl = "https://dp3.qq.com/stdlog";
        }

        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("bid", String.valueOf(bid));
        params.put("chid", QAdAppConfigManager.getInstance().getChid());
        params.put("pf", "aphone");
        params.put("clickX", String.valueOf(clickX));
        params.put("clickY", String.valueOf(clickY));
        params.put("fullscreen", isFullScreen ? "1" : "0");
        // A null oid is sent as the text "null" because of String.valueOf.
        params.put("oid", String.valueOf(oid));
        params.put("appversion", QAdDeviceUtils.getSdkVersion());
        // Only the data payload is encrypted; the other values go in as plain text.
        params.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(data));

        String paramUrl = QueryStringBuilder.build(params);
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (!TextUtils.isEmpty(paramUrl)) {
            // Chooses the joiner so that a base address which already has a query, such as
            // ".../stdlog?x=1", gets "&bid=..." rather than a second '?'.
            if (baseUrl.contains("?")) {
                urlBuilder.append("&").append(paramUrl);
            } else {
                urlBuilder.append("?").append(paramUrl);
            }
        }

        QAdReporter.reportURL(urlBuilder.toString(), null);
    }
}
