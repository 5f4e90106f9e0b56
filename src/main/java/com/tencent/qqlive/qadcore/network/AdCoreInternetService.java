/*
 * Builds a GET URL from a base address and a parameter map, adding a request id and optionally an
 * encrypted data parameter. It fetches that URL with retries and parses the reply into an XML DOM
 * document. httpGetXml drives the flow: createUrl assembles the query through removeTY,
 * toValidUrl, generateMapParamsToUrl and generateEncryptData. getXml then configures each
 * connection attempt, and closeConnection tears it down. Failures end in a null result instead of
 * an exception.
 */
package com.tencent.qqlive.qadcore.network;

import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class AdCoreInternetService {

    private static final String TAG = "AdCoreInternetService";

    /**
     * 发送GET请求并解析返回的xml
     */
    public static Object httpGetXml(AdCoreHttpRequest adCoreHttpRequest) {
        if (adCoreHttpRequest == null) {
            return null;
        }

        Document doc = null;
        HttpURLConnection httpUrlConnection = null;
        InputStream is = null;
        String urlString = adCoreHttpRequest.getUrl();
        String ua = adCoreHttpRequest.getUa();
        boolean httpRetryParam = adCoreHttpRequest.isNeedRetryParam();
        // The value applies separately to the connect and read timeouts of each attempt, not to
        // the whole retry sequence.
        int perTimeout = calculatePerTimeout(adCoreHttpRequest);

        String httpUrl = createUrl(urlString, adCoreHttpRequest.getDataMap(), adCoreHttpRequest.isNeedEncryptData(), adCoreHttpRequest.getReqId());
        QAdLog.d(TAG, "httpGetXml url: " + httpUrl);

        try {
            URL url = new URL(httpUrl);
            boolean firstConnect = true;
            int retryCount = 0;
            // The loop allows one attempt plus up to three retries. After the fourth failure
            // retryCount is already 3, so firstConnect stays false, the loop ends, is is still
            // null, and doc stays null.
            while (firstConnect) {
                firstConnect = false;
                try {
                    // With retry tagging on, the retries request the same URL with &rt=1, &rt=2
                    // and &rt=3 appended.
                    if (retryCount > 0 && httpRetryParam) {
                        url = new URL(httpUrl + "&rt=" + retryCount);
                    }
                    httpUrlConnection = (HttpURLConnection) url.openConnection();
                    is = getXml(httpUrlConnection, ua, perTimeout);
                    break;
                } catch (Throwable e) {
                    // A failed connection is disconnected and cleared, so the finally block only
                    // closes the connection of the successful attempt.
                    closeConnection(httpUrlConnection);
                    httpUrlConnection = null;
                    if (retryCount < 3) {
                        retryCount = retryCount + 1;
                        firstConnect = true;
                    }
                }
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are switched off on the factory before
            // newDocumentBuilder, since factory features only affect builders created afterwards.
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // is stays null only when every attempt failed, and the method then returns null.
            if (is != null) {
                doc = db.parse(is);
            }

        } catch (Throwable e) {
            QAdLog.e(TAG, "httpGetXml error." + e.getMessage());
        } finally {
            closeConnection(httpUrlConnection);
        }

        return doc;
    }

    // 不解析外部实体；解析器不支持该特性时忽略
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
    }

    /**
     * 将生成的url参数加入到原始url
     */
    public static String createUrl(String url, Map<String, String> dataMap, boolean needEncryptData, String reqId) {
        if (url != null && dataMap != null) {
            // removeTY changes the caller's map itself, so "ty" is also gone from it after this
            // call.
            removeTY(url, dataMap);
            String httpUrl = toValidUrl(url);
            httpUrl += generateMapParamsToUrl(httpUrl, dataMap);
            httpUrl += "requestid=" + reqId + "&";
            httpUrl += generateEncryptData(needEncryptData, reqId);
            QAdLog.v(TAG, "createUrl-->" + httpUrl);
            url = removeEndSign(httpUrl);
        }
        return url;
    }

    private static int calculatePerTimeout(AdCoreHttpRequest request) {
        int perTimeout = 2000;
        // A positive request timeout takes priority. Otherwise the value is 2000 ms, raised to
        // 6000 ms on a 3G network.
        if (request.getTimeout() > 0) {
            perTimeout = request.getTimeout();
        } else {
            if (AdCoreSystemUtil.is3G()) {
                perTimeout = 6000;
            }
        }
        return perTimeout;
    }

    // livep.l.qq.com 的请求去掉 ty 参数
    private static void removeTY(String url, Map<String, String> dataMap) {
        if (url.contains("livep.l.qq.com")) {
            if (dataMap.containsKey("ty")) {
                dataMap.remove("ty");
            }
        }
    }

    /**
     * 如果末尾没有结束标记，则加上
     */
    private static String toValidUrl(String url) {
        // 没有问号则加上
        if (!url.contains("?")) {
            url += "?";
        }
        // 如果末尾没有结束标记，则加上
        if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }
        return url;
    }

    /**
     * 根据传入的map数据，生成公共参数，添加到URL后,如果url中已经存在该参数，则pass掉
     */
    private static String generateMapParamsToUrl(String baseUrl, Map<String, String> dataMap) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                if (entry != null) {
                    String key = entry.getKey();
                    String value = "";
                    try {
                        if (entry.getValue() != null) {
                            // URLEncoder uses form encoding, where a space becomes "+" and a
                            // literal plus becomes "%2B", so replacing "+" turns only spaces into
                            // %20. If encoding throws, the value stays empty.
                            value = URLEncoder.encode(entry.getValue(), "UTF-8").replace("+", "%20");
                        }
                    } catch (Exception e) {

                    }

                    // A key that already appears after ? or & in the base URL keeps its existing
                    // value, and the map entry is skipped. Keys themselves are appended without
                    // encoding.
                    if (!baseUrl.contains("&" + key + "=") && !baseUrl.contains("?" + key + "=")) {
                        sb.append(key);
                        sb.append("=");
                        sb.append(value);
                        sb.append("&");
                    }
                }
            }

        } catch (Exception e) {
            QAdLog.d(TAG, e.getMessage());
        }
        return sb.toString();
    }

    /**
     * 生成加密参数
     *
     * @param needEncryptData 表示是否需要加密
     */
    private static String generateEncryptData(boolean needEncryptData, String requestId) {
        if (!needEncryptData) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String data = "";
        try {
            data = URLEncoder.encode(QADAdxEncryDataUtils.encryDataWithRequestId(requestId), "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            QAdLog.d(TAG, e.getMessage());
        }
        // The data parameter comes last and has no trailing &. If encryption or encoding failed,
        // it is sent as "data=" with an empty value.
        sb.append("data=").append(data);

        return sb.toString();
    }

    /**
     * 获取xml
     */
    private static InputStream getXml(HttpURLConnection url, String ua, int timeout) throws IOException {
        url.setInstanceFollowRedirects(true);

        if (!TextUtils.isEmpty(ua)) {
            // The request's ua is appended to the base user agent from QAdPrivacyFieldUtil, and
            // the header is left unset when ua is empty.
            url.setRequestProperty("User-Agent", QAdPrivacyFieldUtil.getUserAgent() + ua);
        }

        url.setRequestMethod("GET");
        url.setRequestProperty("Accept", "application/xml");

        url.setConnectTimeout(timeout);
        url.setReadTimeout(timeout);

        // getInputStream connects and throws on connection failures and on HTTP error statuses,
        // which sends httpGetXml into its retry path.
        return url.getInputStream();
    }

    private static void closeConnection(HttpURLConnection urlConnection) {
        try {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        } catch (Throwable e) {
            QAdLog.d(TAG, e.getMessage());
        }
    }

    private static String removeEndSign(String str) {
        String ret = str;
        // Only one trailing & is removed.
        if (str.endsWith("&")) {
            ret = str.substring(0, str.length() - 1);
        }
        return ret;
    }
}
