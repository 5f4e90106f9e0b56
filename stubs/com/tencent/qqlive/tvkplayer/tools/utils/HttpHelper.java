// plain stand-in for the TVK/ThumbPlayer player SDK (a small working replacement: it does the real work)
package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.tools.http.ITVKHttpProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** GET requests over HttpURLConnection; the body is handed to the callback as it arrives. */
public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public void request(String url, Map<String, String> headers, int timeoutMs,
                        ITVKHttpProcessor.ResponseCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("http status " + code + " for " + url);
            }
            callback.onHeaders(connection.getHeaderFields());
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    callback.onData(buffer, read);
                }
            }
            callback.onFinish();
        } finally {
            connection.disconnect();
        }
    }
}
