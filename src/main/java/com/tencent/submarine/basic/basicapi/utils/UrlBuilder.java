/*
 * Builds a URL by appending query parameters to a string held in the builder. Every appendParams
 * overload, whether it takes a map, an object, or a number, turns the value into a string and ends
 * in appendParams(String, String). That method URL-encodes the value and joins it with '?' or '&'.
 * Each call changes the held URL in place and returns the same builder for chaining; getUrl reads
 * the result, and isValidUrl checks a string on its own.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {
    private static final String TAG = "UrlBuilder";

    /**
     * Changed in place by each successful append; a null or empty URL makes every append a no-op.
     */
    private String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    /**
     * 检查URL是否合法;
     */
    public static boolean isValidUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        // Passes if either Android's WEB_URL pattern or URLUtil accepts the string.
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }

    public UrlBuilder appendParams(Map<String, String> params) {
        if (StringUtils.isEmpty(url) || params == null || params.size() <= 0) {
            return this;
        }

        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // Null entries are skipped; entries with an empty key or value are dropped later by
            // the String overload.
            if (entry == null) {
                continue;
            }
            String name = entry.getKey();
            String value = entry.getValue();
            // The value's static type is String, so this calls the String overload and not the
            // JSON one.
            appendParams(name, value);
        }

        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param key                                 URL参数名
     * @param value Object                        类型，序列化为JSON后拼接；
     */
    public UrlBuilder appendParams(String key, Object value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return this;
        }

        String valueString = null;
        try {
            // The value is sent as JSON text, so a String passed as Object gets its quotes, e.g.
            // "\"abc\"". If serialization fails, valueString stays null and the String overload
            // leaves the URL unchanged.
            valueString = GsonSafe.toJson(value);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace(TAG, "appendParams", "JSONProxy#toJson failed", e);
        }

        return appendParams(key, valueString);
    }

    /**
     * @param key                                  URL参数名
     * @param value int                            类型；
     */
    public UrlBuilder appendParams(String key, int value) {
        // String.valueOf keeps Java's number text, for example 3.0f becomes "3.0".
        return appendParams(key, String.valueOf(value));
    }

    /**
     * @param key                                   URL参数名
     * @param value long                            类型；
     */
    public UrlBuilder appendParams(String key, long value) {
        return appendParams(key, String.valueOf(value));
    }

    /**
     * @param key                                   URL参数名
     * @param value float                           类型；
     */
    public UrlBuilder appendParams(String key, float value) {
        return appendParams(key, String.valueOf(value));
    }

    /**
     * @param key                                    URL参数名
     * @param value double                           类型；
     */
    public UrlBuilder appendParams(String key, double value) {
        return appendParams(key, String.valueOf(value));
    }

    /**
     * @param key                                   URL参数名
     * @param value String                          类型；
     */
    public UrlBuilder appendParams(String key, String value) {
        // An empty value is skipped entirely, so appendParams("a", "") adds nothing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        try {
            // 转码，避免一些非法字符影响
            value = URLEncoder.encode(value, "UTF-8");

            // 根据是否已有参数选择分隔符
            if (url.contains("?")) {
                url += "&" + key + "=" + value;
            } else {
                url += "?" + key + "=" + value;
            }

        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding fails, the URL is left as it was.
            SimpleTracer.throwOrTrace(TAG, "appendParams", "URLEncoder#encode failed", e);
        }

        return this;
    }
}
