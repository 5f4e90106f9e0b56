/*
 * String helpers for URLs: splitting off the path or query at '?', parsing a query into a HashMap,
 * and building or extending query strings from maps. Parsing decodes values with
 * StringUtils.urlDecode and buildQueryString encodes them with URLEncoder, while appendParams and
 * addClickParam write text unencoded. No state is shared between calls.
 */
package com.tencent.videolite.android.ad.util;

import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.component.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 将Url的param分成键值对
 */
public class UrlUtils {
    /**
     * 返回地址中的参数部分
     *
     * @param url 地址
     */
    public static String getQueryString(String url) {
        if (url == null) {
            return null;
        }

        try {
            // Returns the text after the first '?', up to any second one, so a?b?c gives b. No
            // '?', or nothing after it, gives null.
            String[] dstr = url.split("\\?");
            if (dstr != null && dstr.length >= 2) {
                return dstr[1];
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static String getUrlPath(String url){
        if (url == null) {
            return null;
        }
        try {
            // Returns the text before the first '?', or the whole url when there is none; ?x=1
            // gives the empty string.
            String[] dstr = url.split("\\?");
            if (dstr != null && dstr.length >= 1) {
                return dstr[0];
            }
        } catch (Exception e) {
        }
        return null;
    }


    public static String getUrlWithQuestionMark(String oldUrl){
        if(TextUtils.isEmpty(oldUrl)){
            return null;
        }

        int index = oldUrl.indexOf("?");
        if(index == -1){
            return null;
        }

        return oldUrl.substring(0, index + 1);
    }

    /**
     * 解析键值对
     *
     * @param oldUrl
     * @return 解析失败会返回null
     */
    public static HashMap<String, String> parseQueryToMap(String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return null;
        }

        int index = oldUrl.indexOf("?");
        if (index == -1) {
            return null;
        }

        return parseQueryString(oldUrl.substring(index + 1));
    }

    /**
     * Only pairs with exactly one '=' and non-empty parts are kept, so a=1&b=&c=2=3 gives {a=1}.
     * Values are URL-decoded and keys are not, and a repeated key keeps its last value.
     */
    public static HashMap<String, String> parseQueryString(String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        String[] keyValues = queryString.split("&");
        for (String kv : keyValues) {
            String[] kvs = kv.split("=");
            if (kvs.length == 2) {
                String key = kvs[0];
                String value = StringUtils.urlDecode(kvs[1]);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }

        }

        return params;
    }

    /**
     * @param url:拼接地址 params:拼接的参数
     * @return 返回拼接地址
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String tempSb = sb.toString();
        int lastAmpIndex = tempSb.lastIndexOf("&");
        if (lastAmpIndex < 0) {
            return tempSb;
        }
        return tempSb.substring(0, lastAmpIndex);
    }
    /**
     * 在地址后拼接点击区域参数
     * @param clickAreaKey 点击区域参数名
     * @param key 要拼接的http/https地址
     * @param clicValue 0/1
     */
    public static String addClickParam(String clickAreaKey, String key, String clicValue){
        // Returns the empty string for any empty argument or for a key that is not an http or
        // https URL. A URL that already carries the parameter is returned unchanged.
        if(TextUtils.isEmpty(clickAreaKey) || TextUtils.isEmpty(clicValue) || TextUtils.isEmpty(key)) {
            return "";
        }
        if(!(key.startsWith("http://") || key.startsWith("https://"))){
            return "";
        }
        if(key.contains("?" + clickAreaKey + "=") || key.contains("&" + clickAreaKey + "=")) {
            return key;
        }
        //判断"?"是否拼过
        if (!key.contains("?")) {
            key = key + "?";
        }
        if (!key.endsWith("&") && !key.endsWith("?")) {
            key = key + "&";
        }
        key = key + clickAreaKey + "=" + (AdDebugHelper.parseIntOrDefault(clicValue, 0) > 0 ? "1" : "0");
        LogUtil.debug("示例商城智能跳转", key);
        return key;
    }

    /**
     * 由value拿到key
     * @param map 键值对
     * @param value 值
     * @return key
     */
    public static String findKeyByValue(Map<String, String> map, String value) {
        // Returns the first key, in map iteration order, whose non-null value equals value. A null
        // value never matches, and a null or empty map gives null.
        String key = null;
        if(map == null || map.size() == 0) {
            return key;
        }

        for(String s: map.keySet()) {
            if(map.get(s) != null && map.get(s).equals(value)) {
                return s;
            }
        }
        return key;
    }

    public static String buildQueryString(Map<String, String> params) {
        if (Utils.isEmpty(params)) {
            return "";
        }
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (key == null || value == null) {
                // 过滤掉key为null或value为null的参数
                continue;
            }

            // Only values are encoded, and a '+' produced for a space becomes %20, so a b becomes
            // a%20b while a literal plus stays %2B. Keys go in unencoded, and pairs with a null
            // key or value are skipped.
            try {
                value = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The '&' is written only before a pair that is not the first, so there is no leading
            // or trailing separator.
            if (queryString.length() > 0) {
                queryString.append("&").append(key).append("=").append(value);
            } else {
                queryString.append(key).append("=").append(value);
            }
        }
        return queryString.toString();
    }
}
