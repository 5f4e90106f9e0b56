/*
 * Runs server proxy calls one at a time on a single worker thread. send queues a task that builds
 * the URL from the Host's url and its non-null params, issues a GET or POST, and retries on any
 * exception or non-200 status. The callback runs on that worker thread, once per send. API names
 * map to URLs registered beforehand; createHost for an unknown name yields a Host with a null url,
 * which send reports as a failure.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends server proxy calls over HTTP on a worker thread. Each API name is registered with its URL;
 * a call builds the URL with the host's parameters and retries up to the given count.
 */
public class CommManager {
    private static final String TAG = "CommManager";

    /**
     * Concurrent map; a later registerApi for the same name replaces the URL, while empty names
     * and null URLs are ignored.
     */
    private final Map<String, String> apiUrls = new ConcurrentHashMap<>();
    /**
     * One thread, so calls from every proxy sharing this manager queue behind each other and a
     * slow call delays the rest.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void registerApi(String api, String url) {
        if (!TextUtils.isEmpty(api) && url != null) {
            apiUrls.put(api, url);
        }
    }

    public Host createHost(String api) {
        return new Host(apiUrls.get(api));
    }

    public void send(final String api, final Host host, final ICommCallback.MODE mode, final byte[] data,
                     final int retryTimes, final int timeout, final ICommCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (host == null || TextUtils.isEmpty(host.url)) {
                    callback.onCommFailed(api, "no url for api " + api);
                    return;
                }
                String errMsg = null;
                // Makes retryTimes + 1 attempts, and a negative count still makes one. Example:
                // retryTimes 2 runs tries 0, 1 and 2.
                for (int i = 0; i <= Math.max(0, retryTimes); i++) {
                    byte[] response;
                    try {
                        response = request(buildUrl(host), mode, data, timeout);
                    } catch (Exception e) {
                        QAdLog.e(TAG, e, "send failed, api=" + api + ", try=" + i);
                        // Only the last failure's message reaches onCommFailed.
                        errMsg = e.getMessage();
                        continue;
                    }
                    // The success callback runs outside the try, so an exception it throws is not
                    // counted as a failed try.
                    callback.onCommSuccess(api, response);
                    return;
                }
                callback.onCommFailed(api, errMsg);
            }
        });
    }

    /**
     * Appends each non-null param to the registered URL as an encoded query parameter; params with
     * null values are dropped.
     */
    private static String buildUrl(Host host) {
        Uri.Builder builder = Uri.parse(host.url).buildUpon();
        for (Map.Entry<String, String> entry : host.params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Throws on connection errors and on any status other than 200, and the caller counts either
     * as a failed try. timeout applies to the connect and the read separately.
     */
    private static byte[] request(String url, ICommCallback.MODE mode, byte[] data, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Uses POST only when the mode writes and data is non-null; WRITE or READ_WRITE with
            // null data sends a GET.
            boolean write = mode != ICommCallback.MODE.READ && data != null;
            connection.setRequestMethod(write ? "POST" : "GET");
            if (write) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + code);
            }
            // WRITE skips reading the body and returns an empty array.
            if (mode == ICommCallback.MODE.WRITE) {
                return new byte[0];
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
