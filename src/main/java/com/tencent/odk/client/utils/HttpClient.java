/*
 * Sends one POST with a fixed-length body on the calling thread and reads the whole answer as
 * UTF-8 text. It calls the listener once, with the status code and text, or with -1, a null text
 * and the throwable if anything failed. With a null listener, failures are only logged.
 */
package com.tencent.odk.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a report body over HTTP on the calling thread and hands the outcome to a
 * {@link ResponseListener}: the status code and body, or -1 and the error when the request failed.
 */
public class HttpClient {
    /**
     * Applies to connecting and to each read separately, so a slow but steady response can take
     * longer than this in total.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void post(String url, byte[] body, ResponseListener listener) {
        HttpURLConnection conn = null;
        int code;
        String response;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Fixed-length mode sends the exact body size as Content-Length, so the body is
            // neither buffered nor chunked.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            code = conn.getResponseCode();
            // getInputStream throws for error codes, so codes from 400 up read the error stream
            // instead. A 500, for example, still reaches the listener with its body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // getErrorStream can be null when the server sent no body; the response is then empty
            // text rather than null.
            response = in == null ? "" : readAll(in);
        } catch (Throwable e) {
            Logger.warn("http post " + url, e);
            if (listener != null) {
                // On failure the listener runs here, before the finally block disconnects, and the
                // return keeps it from being called a second time below.
                listener.onResult(-1, null, e);
            }
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (listener != null) {
            // Reached only on success, after disconnect, with the code and text already read.
            listener.onResult(code, response, null);
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            // Bytes are gathered first and decoded once, so a multibyte character split across
            // 4096-byte chunks stays intact.
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
