/*
 * Turns a bare address or URL into a request URL with an http or https scheme, and can strip
 * sensitive path segments and query parameters on the way. addScheme tries each case in turn: bare
 * IPv6, bare IPv4, IP with port, then general URI parsing. Only the last case rewrites the scheme
 * and goes through removeSensitiveParam, which chains the path pass and then the query pass. The
 * path pass reports the URL through VBTransportConfig when a segment matches. The key list comes
 * from VBTransportSensitiveInfo and the value list from the configured sensitive info.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveReportEvent;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class VBTransportAddressAssistant {

    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";

    /**
     * Null or empty input yields "" rather than null.
     */
    public static String addScheme(String strURL) {
        if (TextUtils.isEmpty(strURL)) {
            return "";
        }
        if (IPAddressUtil.isIPv6LiteralAddress(strURL)) {
            return SCHEME_HTTP + "[" + strURL + "]";
        }
        if (IPAddressUtil.isIPv4LiteralAddress(strURL)) {
            return SCHEME_HTTP + strURL;
        }

        // Non-empty only for an IP literal followed by a port; anything else falls through to URI
        // parsing.
        String parsedAddress = parseAddressWhenHasPort(strURL);
        if (!TextUtils.isEmpty(parsedAddress)) {
            return parsedAddress;
        }

        URI uri = null;
        try {
            uri = new URI(strURL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            VBTransportLog.e("NXNetwork_Transport_AddressAssist", "error uri:" + strURL, e);
        }

        // On a parse failure the input comes back unchanged, without a scheme and without
        // sensitive-data removal.
        if (uri == null) {
            return strURL;
        }

        String scheme = uri.getScheme();

        boolean prefixHasScheme = !TextUtils.isEmpty(scheme) && strURL.startsWith(scheme + "://");
        if (prefixHasScheme) {
            //如果url已经带有定制的Scheme,清除，我们需要自己定义
            strURL = strURL.substring((scheme + "://").length());
        }
        // The path is taken from the URI parsed before the scheme was stripped, and it still
        // matches text inside the shortened string.
        strURL = removeSensitiveParam(strURL, uri.getPath());
        String prefix = SCHEME_HTTP;

        if (VBTransportConfig.isHttpsEnable()) {
            prefix = SCHEME_HTTPS;
        }

        return prefix + strURL;
    }

    private static List<String> getSensitiveKeyList() {
        return VBTransportSensitiveInfo.getSensitiveKeyList();
    }

    private static List<String> getSensitiveValueList() {
        // Falls back to an empty list when no sensitive info is configured, so the value pass in
        // removeSensitiveQueryParam then does nothing.
        List<String> result = new ArrayList<>();
        VBTransportSensitiveInfo sensitiveInfo = VBTransportConfig.getSensitiveInfo();
        if (sensitiveInfo != null) {
            result = sensitiveInfo.getSensitiveValueList();
        }
        return result;
    }

    /**
     * 当直接传输ip+端口时，需要拼接标准的http scheme，如：127.0.0.1:8082
     */
    private static String parseAddressWhenHasPort(String originURL) {
        if (TextUtils.isEmpty(originURL)) {
            return "";
        }

        //最后一个:为端口时才继续判断
        int index = originURL.lastIndexOf(':');
        if (index > 0 && index < originURL.length() - 1) {
            String host = originURL.substring(0, index);
            String port = originURL.substring(index);

            if (host.startsWith("[") && host.endsWith("]")) {
                String hostWithoutBracket = host.substring(1, host.length() - 1);
                if (IPAddressUtil.isIPv6LiteralAddress(hostWithoutBracket)) {
                    return SCHEME_HTTP + "[" + hostWithoutBracket + "]" + port;
                }
            }

            if (IPAddressUtil.isIPv4LiteralAddress(host)) {
                return SCHEME_HTTP + host + port;
            }
        }


        return "";
    }

    /**
     * 删除脱敏参数并上报服务器
     */
    private static String removeSensitiveParam(String strURL, String uriPath) {
        // When the global flag is off, the URL passes through untouched.
        if (VBTransportInitTask.isRemoveSensitiveInformation) {
            try {
                List<String> sensitiveKeyList = getSensitiveKeyList();
                List<String> sensitiveValueList = getSensitiveValueList();

                //Need remove sensitive path and report strURL for url is original
                strURL = removeSensitivePathParam(strURL, uriPath, sensitiveKeyList);

                //Need remove sensitive query and report strURL for url is path removed.
                strURL = removeSensitiveQueryParam(strURL, sensitiveKeyList, sensitiveValueList);
            } catch (Throwable throwable) {
                // Because strURL is reassigned inside the try, a failure in the query pass still
                // keeps a path edit that already succeeded.
                VBTransportLog.e("NXNetwork_Transport_AddressAssist", "remove sensitive param fail", throwable);
            }
        }
        return strURL;
    }

    /**
     * 从路径中去掉与敏感关键词相同的路径段，命中时上报原始url
     */
    public static String removeSensitivePathParam(String strURL, String uriPath, List<String> sensitiveKeyList) {
        if (TextUtils.isEmpty(strURL) || TextUtils.isEmpty(uriPath) || sensitiveKeyList == null || sensitiveKeyList.isEmpty()) {
            return strURL;
        }

        String originPath = uriPath;
        // Empty pieces from leading or doubled slashes are skipped by the isEmpty check below.
        String[] paths = originPath.split("/");
        boolean isMatch = false;
        for (String sensitive : sensitiveKeyList) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path) && path.equalsIgnoreCase(sensitive)) {
                    isMatch = true;
                    // Matching ignores case, but the removal uses the segment's own text, quoted,
                    // and only a whole segment followed by "/" or the end. Key "token" turns
                    // "/v1/Token/list" into "/v1/list".
                    uriPath = uriPath.replaceAll("/" + Pattern.quote(path) + "(?=/|$)", "");
                }
            }
        }

        // At most one report is sent per call, and it carries the URL as it was before any
        // removal.
        if (isMatch) {
            VBTransportSensitiveReportEvent event = new VBTransportSensitiveReportEvent();
            event.setUrl(strURL);
            VBTransportConfig.reportSensitiveUrl(event);
        }

        //只需要在 strURL 中去掉匹配到 domain和query之间的关键词即可
        strURL = strURL.replace(originPath, uriPath);

        // Every occurrence of the original path text in the URL is replaced by the cleaned path.
        return strURL;

    }

    public static String removeSensitiveQueryParam(String strURL, List<String> sensitiveKeyList, List<String> sensitiveValueList) {
        // Without a "?" there is no query, so the URL is returned unchanged.
        String[] queryStrArr = strURL.split("\\?");
        if (queryStrArr.length < 2) {
            return strURL;
        }

        for (String sensitiveKey : sensitiveKeyList) {
            // Removes pairs whose name is the key, and pairs whose value is the key. For key
            // "uid", "a.com/p?uid=1&x=2" becomes "a.com/p?x=2", and "a.com/p?uid=1" becomes
            // "a.com/p?". Keys go into the patterns unescaped, so regex characters in them act as
            // pattern syntax.
            strURL = strURL.replaceAll("\\?" + sensitiveKey + "=[^&]*&?", "?")
                    .replaceAll("&" + sensitiveKey + "=[^&]*", "")
                    .replaceAll("\\?[^&]*=" + sensitiveKey + "&", "?")
                    .replaceAll("\\?[^&]*=" + sensitiveKey + "$", "")
                    .replaceAll("&[^&]*=" + sensitiveKey + "&", "&")
                    .replaceAll("&[^&]*=" + sensitiveKey + "$", "");
        }


        // Values only remove pairs whose value equals them exactly up to the next "&" or the end;
        // parameter names are never matched here.
        for (String sensitiveValue : sensitiveValueList) {
            strURL = strURL.replaceAll("\\?[^&]*=" + sensitiveValue + "&", "?")
                    .replaceAll("\\?[^&]*=" + sensitiveValue + "$", "")
                    .replaceAll("&[^&]*=" + sensitiveValue + "&", "&")
                    .replaceAll("&[^&]*=" + sensitiveValue + "$", "");
        }

        return strURL;
    }
}
