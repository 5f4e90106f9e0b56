/*
 * Headers are kept in requestHeaders and copied onto the connection only inside connect, so
 * entries added after connect have no effect. The input stream is opened once and cached until
 * close, which closes it and then disconnects.
 */
package talvarix.internal;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's HTTP engine: one GET request through {@link HttpURLConnection} to the URL that the
 * caller passes, optionally through an HTTP proxy. {@link #create} opens the connection object
 * (headers may still be set), {@link #connect} sends the request and reads the status.
 */
public final class HttpConnection {
    private static final int TIMEOUT_MS = 15000;

    public HttpURLConnection connection;
    public final Map<String, String> requestHeaders = new HashMap<>();
    public int responseCode = -1;
    private InputStream inputStream;

    private HttpConnection() {
    }

    public static HttpConnection create(Context context, String url, boolean useProxy, String proxyHost, int proxyPort)
            throws IOException {
        HttpConnection conn = new HttpConnection();
        URL target = new URL(url);
        // The proxy is used only when it is asked for and both a host and a positive port are
        // given. Otherwise the connection is direct, so a port of 0 means no proxy.
        if (useProxy && proxyHost != null && proxyPort > 0) {
            conn.connection = (HttpURLConnection) target.openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
        } else {
            conn.connection = (HttpURLConnection) target.openConnection();
        }
        conn.connection.setRequestMethod("GET");
        // The 15 s limits apply separately to connecting and to each read, so a slow response can
        // take longer than 15 s in total.
        conn.connection.setConnectTimeout(TIMEOUT_MS);
        conn.connection.setReadTimeout(TIMEOUT_MS);
        conn.connection.setInstanceFollowRedirects(true);
        return conn;
    }

    public void connect(Context context) throws IOException {
        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.connect();
        // responseCode stays -1 until this line succeeds. An IOException from getResponseCode
        // propagates to the caller.
        responseCode = connection.getResponseCode();
    }

    public String getHeader(String name) {
        return connection == null ? null : connection.getHeaderField(name);
    }

    public InputStream getInputStream() throws IOException {
        // Caching means repeated calls return the same stream and close can find it.
        // HttpURLConnection throws here for error statuses.
        if (inputStream == null) {
            inputStream = connection.getInputStream();
        }
        return inputStream;
    }

    public void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            inputStream = null;
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
