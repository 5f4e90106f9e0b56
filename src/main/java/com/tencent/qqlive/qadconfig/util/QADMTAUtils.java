/*
 * Builds the query-style string of extra parameters that an ad's APK download carries.
 * getDownloadCommonExtraParams takes the order id, report params and report key from the report
 * info. convertDownloadExtraParams then joins the non-empty entries as key=value pairs with UTF-8
 * URL-encoded values.
 */
package com.tencent.qqlive.qadconfig.util;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The extra parameters that an ad's APK download carries for the download reports.
 */
public class QADMTAUtils {

    private static final String TAG = "QADMTAUtils";

    public static String getDownloadCommonExtraParams(QAdReportBaseInfo reportBaseInfo) {
        if (reportBaseInfo == null) {
            return "";
        }
        HashMap<String, String> params = new HashMap<>();
        // Null fields are put here as well; convertDownloadExtraParams drops them when it joins
        // the pairs.
        params.put("orderId", reportBaseInfo.adId);
        params.put("adReportParams", reportBaseInfo.adReportParams);
        params.put("adReportKey", reportBaseInfo.adReportKey);
        return convertDownloadExtraParams(params);
    }

    /**
     * The parameters as "key=value&..." with URL-encoded values; empty values are left out.
     */
    public static String convertDownloadExtraParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The pairs follow HashMap iteration order, so their order in the string is not fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            // A separator goes only before a pair that follows one already written, so the string
            // never starts or ends with '&'.
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                // Only the value is encoded, not the key: an adReportKey of "a b" gives
                // "adReportKey=a+b".
                builder.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (Exception e) {
                QAdLog.e(TAG, e, "convertDownloadExtraParams");
            }
        }
        return builder.toString();
    }
}
