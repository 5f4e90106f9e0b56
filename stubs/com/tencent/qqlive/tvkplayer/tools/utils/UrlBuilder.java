// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.net.Uri;

public class UrlBuilder {
    private final StringBuilder query = new StringBuilder();
    private String baseUrl = "";

    public UrlBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public UrlBuilder addParam(String key, String value) {
        query.append(query.length() == 0 ? "" : "&").append(Uri.encode(key)).append('=')
                .append(Uri.encode(value == null ? "" : value));
        return this;
    }

    public String build() {
        return query.length() == 0 ? baseUrl : baseUrl + (baseUrl.contains("?") ? "&" : "?") + query;
    }
}
