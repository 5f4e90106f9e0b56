/*
 * Static helpers that split, parse and extend URL strings: they extract the query or path, parse a
 * query into a map, append parameters or a jump flag, and search a map by value. Only
 * parseQueryString decodes. On null or unusable input each helper returns null, except
 * appendJumpParam, which returns an empty string.
 */
package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.UrlCodec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * URL操作工具类
 */
public class UrlUtils {
    /**
     * 截取Url的查询部分，无查询返回null
     */
    public static String getQuery(final String url) {

        if (url == null) {
            return null;
        }

        try {
            // Only the text between the first and second "?" is returned, e.g. "a?b?c" gives "b".
            // split drops trailing empty pieces, so "a?" yields one element and null.
            String[] array1 = url.split("\\?");
            if (array1 != null && array1.length >= 2) {
                return array1[1];
            }
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }

    /**
     * 截取Url的路径部分，无路径返回null
     */
    public static String getPath(final String url) {
        if (url == null) {
            return null;
        }
        try {
            // With no "?" the whole URL is returned, and "?x" gives an empty path.
            String[] array1 = url.split("\\?");
            if (array1 != null && array1.length >= 1) {
                return array1[0];
            }
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }

    /**
     * 获取url中"?"及之前的字符串
     */
    public static String getUrlBeforeQuery(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?");
        if (index == -1) {
            return null;
        }
        return url.substring(0, index + 1);
    }

    /**
     * 解析url中的参数，将其存储为键值对
     */
    public static HashMap<String, String> parseUrlParams(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?");
        if (index == -1) {
            return null;
        }
        String params = url.substring(index + 1);
        return parseQueryString(params);
    }

    public static HashMap<String, String> parseQueryString(final String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String[] keyValuePairs = query.split("&");
        for (String keyValuePair : keyValuePairs) {
            // A pair is dropped if its value contains "=", has no value as in "k=", or has no "=";
            // e.g. "a=1&b=x=y&c=" yields only {a=1}.
            String keyValue[] = keyValuePair.split("=");
            if (keyValue.length != 2) {
                // 缺失等号
                continue;
            }
            String key = keyValue[0];
            String value = UrlCodec.decodeSafe(keyValue[1]);
            // A value that decodes to empty is skipped, and a repeated key keeps its last value.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * 向url后面追加参数
     */
    public static String appendParams(String url, Map<String, String> maps) {
        // Pairs go straight after url with no "?" or "&" added, so url must already end with a
        // separator. Values are not encoded, and their order follows the map's iteration.
        if (!TextUtils.isEmpty(url) && maps != null) {
            StringBuilder param = new StringBuilder();
            param.append(url);
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                param.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            String params = param.toString();
            return params.endsWith("&") ? params.substring(0, params.length() - 1) : params;
        }
        return null;
    }

    /**
     * 向url后面追加参数
     * @param tag 追加的参数名
     * @param link 加载链接
     * @param pkgName 包名
     */
    public static String appendJumpParam(String tag, String link, String pkgName) {
        if (!TextUtils.isEmpty(link)
                && !TextUtils.isEmpty(pkgName)
                && !TextUtils.isEmpty(tag)) {
            //  切换始终保证有http
            if (link.startsWith("http://")
                    || link.startsWith("https://")) {
                // The tag is checked as a substring anywhere in the link, so a match inside a path
                // or another key also skips appending.
                if(link.contains(tag)){
                    //  包含就不附加
                    return link;
                }
                if(!link.contains("?")){
                    //  不含？，加个？
                    link += "?";
                }
                //  结尾不带？或者& 加个&
                if(!link.endsWith("&")&&!link.endsWith("?")){
                    link += "&";
                }
            }else {
                //  切换始终保证有http
                return "";
            }

            StringBuilder param = new StringBuilder();
            param.append(link)
                    .append(tag)
                    .append("=");
            if(AppUtils.getPackageVersionCode(pkgName) > 0){
                //  true
                param.append(1);
            }else {
                //  false
                param.append(0);
            }
            String params = param.toString();
            QAdLog.debug("商城智能跳转", params);
            return params;
        }
        return "";
    }


    /**
     * 从Map中查找value对应的key
     */
    public static String findKeyByValue(Map<String, String> map, String value){
        if(map == null || map.size() == 0){
            return null;
        }
        Iterator it = map.keySet().iterator();
        while (it.hasNext()){
            String key = (String)it.next();
            // Returns the first matching key in iteration order. Entries with a null value never
            // match, and a null value finds nothing.
            if(map.get(key) != null && map.get(key).equals(value)){
                return key;
            }
        }
        return null;
    }
}
