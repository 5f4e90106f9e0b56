/*
 * Turns a key=value&key=value string into a map, URL-decoding each side as UTF-8. Empty input
 * gives an empty map.
 */
package com.tencent.videolite.android.business.framework.impression;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Map;

public class ReportParamParser {

    public static Map<String, String> parseReportParams(String reportParams) {
        Map<String, String> data = new ArrayMap<>();
        if (TextUtils.isEmpty(reportParams)) {
            return data;
        }
        String[] params = reportParams.split("&");
        for (String param : params) {
            int pos = param.indexOf("=");
            // Skips pairs with no '=', an empty key or an empty value. Only the first '=' splits,
            // so "a=1&b=&c%20d=k=v" gives a→1 and "c d"→"k=v".
            if (pos <= 0 || pos >= param.length() - 1) {
                continue;
            }
            try {
                data.put(URLDecoder.decode(param.substring(0, pos), "UTF-8"), URLDecoder.decode(param.substring(pos + 1), "UTF-8"));
            } catch (Exception e) {
                data.put(param.substring(0, pos), param.substring(pos + 1));
            }
        }
        return data;
    }
}
