package com.tencent.qqlive.qadutils.tools;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QAdRegexUtil {

    /**
     * The JSON text with the string value of every "key" member replaced by value (escaped for JSON);
     * text without the key is returned as it is.
     */
    public static String replaceJson(String json, String key, String value) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return json;
        }
        String escaped = value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
        Pattern pattern = Pattern.compile("(\"" + Pattern.quote(key) + "\"\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\"");
        return pattern.matcher(json).replaceAll("$1\"" + Matcher.quoteReplacement(escaped) + "\"");
    }
}
