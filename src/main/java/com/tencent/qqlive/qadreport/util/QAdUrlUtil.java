package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splitting and building report urls: the domain before "?", the body (query) after it, and its
 * key-value pairs.
 */
public class QAdUrlUtil {

    /**
     * The part before the first "?", or the whole url when it has none; null for null.
     */
    public static String getUrlDomain(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * Same as {@link #getUrlDomain}.
     */
    public static String getUrlHeader(String url) {
        return getUrlDomain(url);
    }

    /**
     * The part after the first "?"; null when there is none.
     */
    public static String getUrlBody(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? null : url.substring(index + 1);
    }

    /**
     * The url's query as an ordered map of decoded values; empty when it has none.
     */
    public static Map<String, String> getUrlParams(String url) {
        return getKVFromStr(getUrlBody(url));
    }

    /**
     * "k1=v1&k2=v2" as an ordered map of decoded values; empty for an empty text. A pair without
     * "=" gets an empty value.
     */
    public static Map<String, String> getKVFromStr(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : decode(pair.substring(index + 1));
            if (key.length() > 0) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The url, "?" and the map's pairs (encoded); the url alone for an empty map.
     */
    public static String parseMapToURL(String url, Map<String, String> params) {
        String query = QueryStringBuilder.build(params);
        if (query.length() == 0) {
            return url;
        }
        String head = url == null ? "" : url;
        return head + (head.contains("?") ? "&" : "?") + query;
    }

    /**
     * The first key whose value is the given value (such as the "__ISINSTALL__" macro); null when
     * none.
     */
    public static String getKey(Map<String, String> map, String value) {
        if (map == null || value == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Appends key=1 when the package is installed, key=0 when not; the url as it is without a key.
     */
    public static String appendIsInstalledParam(String key, String url, String packageName) {
        if (TextUtils.isEmpty(key) || url == null) {
            return url;
        }
        boolean installed = !TextUtils.isEmpty(packageName) && AndroidUtils.isAppInstalled(packageName);
        return url + (url.contains("?") ? "&" : "?") + key + "=" + (installed ? "1" : "0");
    }

    /**
     * Hands the click id that came with the action (from the click report's header) to the click
     * report, which writes it into its url. With overwrite false, a click id the report already
     * holds stays.
     */
    public static void handleClickId(QADCoreActionInfo actionInfo, QAdReportBaseInfo reportInfo, boolean overwrite) {
        if (actionInfo == null || TextUtils.isEmpty(actionInfo.clickId)
                || !(reportInfo instanceof QAdStandardClickReportInfo)) {
            return;
        }
        QAdStandardClickReportInfo clickReportInfo = (QAdStandardClickReportInfo) reportInfo;
        if (overwrite || TextUtils.isEmpty(clickReportInfo.getClickId())) {
            clickReportInfo.setClickIdWithCount(actionInfo.clickId);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
