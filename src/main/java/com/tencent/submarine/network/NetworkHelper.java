/*
 * Asks remote endpoints for the client's IPv4 and IPv6 addresses and its network operator, then
 * maps an operator name to a number. Each query makes a blocking HTTP GET through one OkHttpClient
 * that is created lazily. It takes the first balanced JSON object out of the body and reads one
 * string key from it. Any missing URL or failure gives an empty string rather than an exception.
 */
package com.tencent.submarine.network;

import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络辅助类
 */
class NetworkHelper {

    private static final String TAG = "NetworkHelper";
    // 运营商映射
    private static final String OPERATOR_LABEL_TELCOM = "电信";
    private static final String OPERATOR_LABEL_UNICOM = "联通";
    private static final String OPERATOR_LABEL_MOBILE = "移动";
    private static final String OPERATOR_LABEL_RAILCOM = "铁通";
    private static final int OPERATOR_TYPE_UNKNOWN = 0;
    private static final int OPERATOR_TYPE_MOBILE = 1;
    private static final int OPERATOR_TYPE_UNICOM = 2;
    private static final int OPERATOR_TYPE_TELCOM = 3;
    private static final int OPERATOR_TYPE_RAILCOM = 4;

    private OkHttpClient mOkHttpClient;
    // 网络请求地址
    private String mV4ClientIpRequestUrl;
    private String mV6ClientIpRequestUrl;
    private String mIspRequestUrl;
    private String mGuid;

    public NetworkHelper(String v4ClientIpRequestUrl, String v6ClientIpRequestUrl, String ispRequestUrl, String guid) {
        mV4ClientIpRequestUrl = v4ClientIpRequestUrl;
        mV6ClientIpRequestUrl = v6ClientIpRequestUrl;
        mIspRequestUrl = ispRequestUrl;
        mGuid = guid;
    }

    /**
     * Counts braces from the first '{' until the count drops back to zero. For example, for
     * cb({"a":1}) the start is index 3, the count returns to 0 at index 9, and {"a":1} is
     * returned. Braces inside JSON strings are counted too. The result is null if there is no '{'
     * or the braces never balance.
     */
    private static String extractJsonString(String content) {
        int leftCharIndex = content.indexOf('{');
        if (leftCharIndex == -1) {
            return null;
        }

        int length = content.length();
        int openCount = 0;
        int rightCharIndex = -1;
        for (int i = leftCharIndex; i < length; ++i) {
            if (content.charAt(i) == '{') {
                ++openCount;
            } else if (content.charAt(i) == '}') {
                --openCount;
                if (openCount == 0) {
                    rightCharIndex = i + 1;
                    break;
                }
            }
        }
        return rightCharIndex == -1 ? null : content.substring(leftCharIndex, rightCharIndex);
    }


    private OkHttpClient getOkHttpClient() {
        // Built on first use and kept for later requests.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().build();
        }
        return mOkHttpClient;
    }


    /**
     * Runs a synchronous call, so it must not be used on the main thread. A non-success status, a
     * missing key or any thrown error yields "". A null from extractJsonString makes the parse
     * fail, and the catch handles that. The response is always closed in finally.
     */
    private String getResponse(String url, String key) {
        Response response = null;
        String result = "";
        try {
            Request request = new Request.Builder().url(url).build();
            response = getOkHttpClient().newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                String content = new String(response.body().bytes(), StandardCharsets.UTF_8);
                String jsonString = extractJsonString(content);
                JSONObject json = new JSONObject(jsonString);
                result = json.optString(key, "");
            } else {
                QQLiveLog.e(TAG, "get response fail, message:" + response.message());
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "get response fail:" + e.getMessage());
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    /**
     * 查询ip地址
     *
     * @param url 查询地址
     * @return ip地址
     */

    private String queryClientIp(String url) {
        String ip = getResponse(url, "sip");
        QQLiveLog.i(TAG, "client ip: " + ip);
        return ip;
    }

    /**
     * 获取查询ipv4地址
     *
     * @param v6Ip 用户ipv6地址
     * @return ipv4地址
     */
    public String queryClientV4Ip(String v6Ip) {
        // An empty base URL gives an empty result with no request. Otherwise the guid, platform=1
        // and the given v6 address are added as query parameters.
        String url = TextUtils.isEmpty(mV4ClientIpRequestUrl) ? "" : mV4ClientIpRequestUrl + "?sguid=" + mGuid + "&platform=1&v6ip=" + v6Ip;
        return TextUtils.isEmpty(url) ? "" : queryClientIp(url);
    }

    /**
     * 获取查询ipv6地址
     *
     * @return ipv6地址
     */
    public String queryClientV6Ip() {
        String url = TextUtils.isEmpty(mV6ClientIpRequestUrl) ? "" : mV6ClientIpRequestUrl + "?sguid=" + mGuid + "&platform=1";
        return TextUtils.isEmpty(url) ? "" : queryClientIp(url);
    }

    /**
     * 查询用户联网运营商
     *
     * @return isp
     */
    public String queryOperatorName() {

        // Reads the "isp" key, whereas the IP queries read "sip".
        return TextUtils.isEmpty(mIspRequestUrl) ? "" : getResponse(mIspRequestUrl, "isp");
    }


    /**
     * Maps the Chinese operator labels to 1 for mobile, 2 for unicom, 3 for telecom and 4 for
     * railcom. Empty, null or unknown text gives 0, and only the empty case skips the log.
     */
    public int queryOperatorType(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return OPERATOR_TYPE_UNKNOWN;
        }
        int result;
        switch (operator) {
            case OPERATOR_LABEL_MOBILE:
                result = OPERATOR_TYPE_MOBILE;
                break;
            case OPERATOR_LABEL_UNICOM:
                result = OPERATOR_TYPE_UNICOM;
                break;
            case OPERATOR_LABEL_TELCOM:
                result = OPERATOR_TYPE_TELCOM;
                break;
            case OPERATOR_LABEL_RAILCOM:
                result = OPERATOR_TYPE_RAILCOM;
                break;
            default:
                result = OPERATOR_TYPE_UNKNOWN;
                break;
        }
        QQLiveLog.i(TAG, "operator type: " + result);
        return result;
    }


}
