// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import org.json.JSONObject;

/** Reads a value of a JSON object, the default when the object, the key or its type is missing. */
public class TVKJsonUtils {
    public static int optInt(JSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }
}
