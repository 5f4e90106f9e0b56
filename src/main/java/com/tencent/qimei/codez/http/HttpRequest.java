/*
 * Sends a JSON string to a URL by HTTP POST when run, and reads the response body into memory only
 * when the status is exactly 200. It blocks the running thread for up to the 30 s connect timeout
 * plus the 10 s read timeout per read. Every failure is caught inside run, so callers get no
 * result or exception back.
 */
package com.tencent.qimei.codez.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest implements Runnable {
    /**
     * Read timeout in milliseconds (10 s), applied to each blocking read, including waiting for
     * the status line.
     */
    private static final int READ_TIMEOUT = 10000;
    /**
     * Connect timeout in milliseconds (30 s) for opening the socket.
     */
    private static final int CONNECTION_TIMEOUT = 30000;

    public final HttpCallback callback;
    public final String body;
    public final String url;

    @Override
    public void run() {
        HttpURLConnection conn = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Redirects are not followed, so a 3xx reply counts as a non-200 code and takes the
            // else branch.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/json");

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            // The body is encoded as UTF-8. getOutputStream already opens the connection, so the
            // later connect() call has no further effect.
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            out.write(body);
            out.flush();
            out.close();
            conn.connect();
            conn.getContentLength();
            // Blocks until the server sends its status line, which is bounded by the read timeout.
            int code = conn.getResponseCode();
            // Only exactly 200 reads a body; any other code, including other 2xx codes such as
            // 204, goes to the else branch.
            if (code == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                // The body is copied in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int readBytes;
                while ((readBytes = in.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, readBytes);
                }
                byteArrayOutputStream.toString("UTF-8");
            } else {
                conn.getResponseMessage();
                in = null;
            }
        } catch (ConnectException ignored) {
        } catch (SecurityException e) {
            // SecurityException is the only failure printed; ConnectException and any other
            // Throwable are dropped silently.
            e.printStackTrace();
        } catch (Throwable ignored) {
        } finally {
            // Closes the buffer and the response stream; an IOException from either is
            // printed. The connection is then disconnected.
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The arguments are the target URL, the JSON body to post, and the callback, in that order.
     */
    public HttpRequest(String url, String paramString, HttpCallback paramHttpCallback) {
        this.url = url;
        body = paramString;
        callback = paramHttpCallback;
    }
}
