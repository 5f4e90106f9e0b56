/*
 * Keeps a process-wide map of string parameters. putAll copies entries in and overwrites existing
 * keys, and getParam reads one back, giving null for an empty key or a key never stored.
 */
package com.tencent.videolite.android.component.stats;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存曝光信息
 */

public class ParamCache {
    private static HashMap<String,String> paramMap = new HashMap();

    public static void putAll(Map<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.isEmpty()) {
            return;
        }
        for (Map.Entry entry : paramsMap.entrySet()) {
            paramMap.put((String) entry.getKey(), (String) entry.getValue());
        }

    }

    public static String getParam(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return paramMap.get(key);
    }
}
