/*
 * Parses a query-style string such as "a=1&b=x%20y" into a map of URL-decoded keys and values, and
 * returns null for empty input.
 */
package com.tencent.submarine.promotionevents.util;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {
    private static final String TAG = "ParamsUtil";

    public static Map<String, String> getParamsMap(String params) {
        if (StringUtils.isEmpty(params)) {
            return null;
        }

        Map<String, String> paramsMap = null;
        // If every piece is empty, as in "&&", split yields no parts and null is returned.
        String[] keyValues = params.split("&");
        if (keyValues != null && keyValues.length > 0) {
            paramsMap = new HashMap<>();
            for (String keyValue : keyValues) {
                if (StringUtils.isEmpty(keyValue)) {
                    continue;
                }

                // Pairs with no value ("a=" or "a") are skipped, "a=b=c" keeps only "a" and "b",
                // and a later duplicate key overwrites an earlier one.
                String[] splits = keyValue.split("=");
                if (splits != null && splits.length > 1) {
                    try {
                        paramsMap.put(URLDecoder.decode(splits[0], "UTF-8"),
                                URLDecoder.decode(splits[1], "UTF-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException exp) {
                        // A pair with a malformed percent escape is dropped and parsing goes on.
                        exp.printStackTrace();
                    }
                }
            }
        } else {
            QQLiveLog.e(TAG, "params is empty");
        }

        return paramsMap;
    }
}
