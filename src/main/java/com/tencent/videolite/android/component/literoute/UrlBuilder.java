/*
 * Appends URL-encoded query parameters to a string URL in place and returns itself, so calls can
 * be chained. Objects are first turned into text by RouteManager's reporter.
 */
package com.tencent.videolite.android.component.literoute;

import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    private String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    /**
     * Skips the call when url or key is empty or obj is null. If serialize throws, objStr stays
     * null and the String overload below drops the pair, so a failed object adds nothing to the
     * URL.
     */
    public UrlBuilder appendParam(String key, Object obj) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && obj != null) {
            String objStr = null;
            try {
                objStr = RouteManager.getReporter().serialize(obj);
            } catch (Exception e) {
                TraceLog.illegalTraceWithCause("event_action_exception", "appendParams", "JSONProxy#toJson failed", e);
            }
            return appendParam(key, objStr);
        }
        return this;
    }

    public UrlBuilder appendParam(String key, int value) {
        return appendParam(key, String.valueOf(value));
    }

    public UrlBuilder appendParam(String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
                if (url.contains("?")) {
                    url = url + "&" + key + "=" + value;
                } else {
                    url = url + "?" + key + "=" + value;
                }
            } catch (UnsupportedEncodingException e) {
                TraceLog.illegalTraceWithCause("event_action_exception", "appendParams", "URLEncoder#encode failed", e);
            }
        }
        return this;
    }

    public String getUrl() {
        return url;
    }
}
