/*
 * Looks up the device's public address and carrier by sending blocking GET requests to configured
 * URLs and reading one string field from the JSON in each reply. getClientIp, getClientIpWithV6
 * and getIsp build a URL and pass it to requestJsonField, which runs the call on one lazily built
 * OkHttpClient, cuts the first balanced {...} block out of the body with extractJson and reads the
 * field. getOperatorType then turns a carrier name into a small code. An empty URL, a failed
 * response or a parse error gives an empty string, not an exception.
 */
package com.tencent.videolite.android.network;

import android.text.TextUtils;

import com.tencent.videolite.android.component.log.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

class ClientIpFetcher {

    private String v6IpUrl;
    private String ipUrl;
    private String ispUrl;
    private String sguid;
    private OkHttpClient httpClient;

    ClientIpFetcher(String v6IpUrl, String ipUrl, String ispUrl, String guid) {
        this.v6IpUrl = v6IpUrl;
        this.ipUrl = ipUrl;
        this.ispUrl = ispUrl;
        this.sguid = guid;
    }

    /**
     * Built on first use and then reused by every request this instance makes.
     */
    private OkHttpClient getClient() {
        if (httpClient == null) {
            this.httpClient = new OkHttpClient.Builder().build();
        }
        return httpClient;
    }

    // 获取当前客户端的ip
    String getClientIp() {
        if (TextUtils.isEmpty(ipUrl)) {
            return "";
        }
        // With sguid g1 the query ?sguid=g1&platform=1 is appended to ipUrl, and the reply's sip
        // field is the result.
        String url = ipUrl + "?" + "sguid=" + sguid + "&platform=1";
        return fetchClientIp(url);
    }

    // 携带v6ip获取当前客户端的ip
    String getClientIpWithV6(String clientIp) {
        if (TextUtils.isEmpty(v6IpUrl)) {
            return "";
        }
        // Same query as getClientIp plus a v6ip parameter holding the address passed in;
        // NetworkInitializer passes the result of getClientIp here.
        String url = v6IpUrl + "?" + "sguid=" + sguid + "&platform=1" + "&v6ip=" + clientIp;
        return fetchClientIp(url);
    }

    private String fetchClientIp(String url) {
        String ip = requestJsonField(url, "sip");
        LogUtil.info("LiteNetworkHelper", "client ip: " + ip);
        return ip;
    }

    // 获取当前客户端的运营商
    String getIsp() {
        if (TextUtils.isEmpty(ispUrl)) {
            return "";
        }
        return requestJsonField(ispUrl, "isp");
    }

    // 获取运营商类型
    int getOperatorType(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        // The four listed names map to 1 through 4 in case order; any other non-empty name is
        // logged and returns 0, the same as an empty one.
        int operatorInt = 0;
        switch (operator) {
            case "移动":
                operatorInt = 1;
                break;
            case "联通":
                operatorInt = 2;
                break;
            case "电信":
                operatorInt = 3;
                break;
            case "铁通":
                operatorInt = 4;
                break;
            default:
                break;
        }
        LogUtil.info("LiteNetworkHelper", "operator type: " + operatorInt);
        return operatorInt;
    }

    private String requestJsonField(String url, String field) {
        String defValue = "";
        Response response = null;
        try {
            Request request = new Request.Builder().url(url).build();
            // execute() blocks until the reply arrives, so callers must stay off the main thread;
            // the finally block closes the response on every path.
            response = getClient().newCall(request).execute();
            if (null != response && response.isSuccessful() && null != response.body()) {
                String json = new String(response.body().bytes(), "UTF-8");
                // If no complete object is found the null makes parsing throw, and the catch
                // leaves the empty default.
                json = extractJson(json);
                JSONObject jsonObject = new JSONObject(json);
                defValue = jsonObject.optString(field, "");
            } else {
                LogUtil.warn("LiteNetworkHelper", "get response fail, message:" + (null == response ? "" : response.message()));
            }
        } catch (Throwable e) {
            LogUtil.error("LiteNetworkHelper", e, "get response fail");
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return defValue;
    }

    // 截取响应中第一个完整的JSON对象
    private static String extractJson(String response) {
        int begin = response.indexOf('{');
        if (begin == -1)
            return null;
        int depth = 0;
        int length = response.length();
        // Counts nesting from the first '{': for a{b{c}d}e the depth goes 1, 2, 1, 0 and {b{c}d}
        // is returned; a body that never closes returns null.
        for (int i = begin; i < length; ++i) {
            if (response.charAt(i) == '{')
                ++depth;
            else if (response.charAt(i) == '}') {
                --depth;
                if (depth == 0)
                    return response.substring(begin, i + 1);
            }
        }
        return null;
    }

}
