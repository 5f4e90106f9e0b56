package com.tencent.qqlive.qadcommon.util;

import android.net.Uri;
import android.text.TextUtils;

public class QAdStringUtil {

    /**
     * The colour as "#AARRGGBB", the form Color.parseColor reads back.
     */
    public static String getHexColorString(int color) {
        return String.format("#%08X", color);
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The url with key=value added to its query; an empty url or key leaves the url as it is.
     */
    public static String appendUrl(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
