/*
 * Sends reports to the report server as a form POST. send queues the work on ReportScheduler's
 * handler thread and returns at once. post builds the body, posts it to ReportConfig.reportUrl
 * with 10-second connect and read timeouts, and counts only HTTP 200 as success. A failure is
 * logged and not retried.
 */
package com.tencent.startrail.report.common;

import com.tencent.startrail.report.core.ReportConfig;
import com.tencent.startrail.report.core.ReportScheduler;
import com.tencent.startrail.report.util.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one report of a type to the report server, on the report core's thread.
 */
public class ReportSender {

    private static final String TAG = "ReportSender";
    private static final int TIMEOUT_MS = 10000;

    /**
     * Fire and forget: the boolean result of post is dropped, and reports run one at a time on the
     * scheduler's thread.
     */
    public static void send(final String data, final int type) {
        ReportScheduler.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                post(data, type);
            }
        });
    }

    static boolean post(String data, int type) {
        HttpURLConnection conn = null;
        try {
            // Null data is sent as empty. For example, type 3 with data "a b|c" gives
            // "type=3&data=a+b%7Cc".
            String body = "type=" + type + "&data=" + URLEncoder.encode(data == null ? "" : data, "UTF-8");
            conn = (HttpURLConnection) new URL(ReportConfig.reportUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the server's reply to the written body.
            int code = conn.getResponseCode();
            LogUtil.debug(TAG, "type " + type + " sent: " + code);
            return code == HttpURLConnection.HTTP_OK;
        } catch (Throwable t) {
            LogUtil.info(TAG, "type " + type + " not sent: " + t);
            return false;
        } finally {
            // Disconnect runs on success and on failure alike, once a connection was opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
