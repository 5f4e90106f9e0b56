package com.tencent.rfix.lib.atta;

import android.content.Context;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one event (its key/value map, which carries "attaid" and "token") to the ATTA collector
 * as a query string. Blocking: callers run it off the main thread.
 */
public class RFixATTAReporter {

    private static final String TAG = "RFix.RFixATTAReporter";
    private static final String ATTA_URL = "https://trace.example/kv?";
    private static final int TIMEOUT_MS = 10000;

    private static volatile RFixATTAReporter instance;

    private final Context context;

    private RFixATTAReporter(Context context) {
        this.context = context;
    }

    public static RFixATTAReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (RFixATTAReporter.class) {
                if (instance == null) {
                    instance = new RFixATTAReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean reportToATTA(Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(ATTA_URL + buildQuery(params));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            RFixLog.d(TAG, "reportToATTA code=" + code);
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            RFixLog.e(TAG, "reportToATTA fail!", e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
