/*
 * Sends a one-shot HTTP ping, either a GET or a POST with an optional UTF-8 JSON body that can be
 * gzip-compressed. It reports whether the server answered with a status from 0 to 399. The
 * one-argument overload is a plain GET. Any exception yields false, and the connection is
 * disconnected in the finally block whenever one was opened.
 */
package com.tencent.qqlive.qadcore.network;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class AdCoreHttpUtils {
    private static final String TAG = "AdCoreHttpUtils";

    /**
     * 请求ping
     *
     * @param httpUrl   ping url
     * @param methodStr GET/POST
     * @param bodyStr   POST发送数据 body
     * @param gzip      是否gzip压缩
     * @return 响应码小于400时返回true
     */
    public static boolean ping(String httpUrl, String methodStr, String bodyStr, boolean gzip) {
        HttpURLConnection urlConnection = null;
        URL url = null;
        try {
            url = new URL(httpUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            // The method match ignores case; any other value, including null, falls through to
            // GET.
            if ("post".equalsIgnoreCase(methodStr)) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                if (bodyStr != null) {
                    urlConnection.setDoOutput(true);
                    // Content-Encoding is set before getOutputStream, because obtaining the output
                    // stream connects and headers can no longer be added afterwards.
                    if (gzip) {
                        urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    }
                    DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                    QAdLog.d(TAG, bodyStr);
                    if (gzip) {
                        // Closing the gzip stream writes the gzip trailer and also closes the
                        // wrapped stream, so the body is complete before the response code is
                        // read.
                        GZIPOutputStream gzip1 = new GZIPOutputStream(wr);
                        gzip1.write(bodyStr.getBytes("UTF-8"));
                        gzip1.flush();
                        gzip1.close();
                    } else {
                        wr.write(bodyStr.getBytes("UTF-8"));
                        wr.flush();
                    }
                }
            } else {
                urlConnection.setRequestMethod("GET");
            }

            urlConnection.connect();

            int respCode = urlConnection.getResponseCode();

            // getResponseCode returns -1 when the reply is not valid HTTP. Redirects are followed,
            // so a final 200 or 204 counts as success while 404 or 500 do not.
            if (respCode > -1 && respCode < 400) {
                QAdLog.d(TAG, "ping success: " + url);
                return true;
            } else {
                QAdLog.d(TAG, "ping failed: " + url);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, "ping failed: " + url + ", with exception" + e);
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Throwable e) {
                QAdLog.d(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 请求ping,默认为get方式
     */
    public static boolean ping(String httpUrl) {
        // The empty body is never sent, since only the POST branch writes a body.
        return ping(httpUrl, "GET", "", false);
    }
}
