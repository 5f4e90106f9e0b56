/*
 * Supplies connections backed by HttpURLConnection, one fresh object per request. That object
 * gathers the url, timeouts, method, body, cookie and headers through its setters and applies them
 * all in execute. It then acts as the response itself, so the status, header, body and redirect
 * getters work only after execute has run. Automatic redirect following is off, and getRedirectUrl
 * turns the Location header into an absolute url for the caller.
 */
package com.tencent.tkd.downloader.network;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Makes connections on HttpURLConnection. Redirects are handed back to the worker, which follows
 * them itself.
 */
public final class DefaultConnectionManager implements IDownloadConnectionManager {

    @Override
    public IDownloadConnection newDownloadConnection() {
        return new UrlConnection();
    }

    /**
     * Request and response in one object: execute returns this. Every response getter reads the
     * connection field, which stays null until execute runs, so calling one earlier throws
     * NullPointerException.
     */
    private static final class UrlConnection implements IDownloadConnection, IDownloadConnection.Response {
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String url;
        private int connectTimeout;
        private int readTimeout;
        private String cookie;
        private String method = "GET";
        private String postData;
        /**
         * Volatile so that release, called from another thread, sees the connection execute has
         * just opened. If release comes before execute, the field is null and release does
         * nothing.
         */
        private volatile HttpURLConnection connection;
        private InputStream inputStream;

        @Override
        public void setRequestUrl(String url) {
            this.url = url;
        }

        @Override
        public void setConnectTimeout(int timeoutMs) {
            this.connectTimeout = timeoutMs;
        }

        @Override
        public void setReadTimeout(int timeoutMs) {
            this.readTimeout = timeoutMs;
        }

        @Override
        public void setReferer(String referer) {
            // The referer is kept as an ordinary header, so getRequestHeaders shows it and
            // removeHeader("Referer") drops it.
            headers.put("Referer", referer);
        }

        @Override
        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        @Override
        public String getCookie() {
            return cookie;
        }

        @Override
        public void setRequestMethod(String method) {
            this.method = method;
        }

        @Override
        public void setPostData(String postData) {
            this.postData = postData;
        }

        @Override
        public void addHeader(String name, String value) {
            headers.put(name, value);
        }

        @Override
        public void removeHeader(String name) {
            headers.remove(name);
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            // Returns the live map, so changes made through it apply to the next execute.
            return headers;
        }

        @Override
        public Response execute() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // The cookie is set after the headers, so it replaces any Cookie header added through
            // addHeader. An empty or null cookie leaves such a header in place.
            if (!TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            // A body is written only when the method is exactly "POST" (case-sensitive) and
            // postData is set. It is sent as UTF-8 bytes with a fixed length, so the
            // Content-Length is known before writing.
            if ("POST".equals(method) && postData != null) {
                byte[] body = postData.getBytes(Charset.forName("UTF-8"));
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // Asking for the status code sends the request and waits for the response head.
            // Connect and timeout failures therefore surface as an IOException from execute.
            conn.getResponseCode();
            return this;
        }

        @Override
        public void release() {
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }

        @Override
        public int getStatusCode() {
            try {
                // An IOException becomes -1. HttpURLConnection also returns -1 when the reply
                // carries no valid HTTP status line.
                return connection.getResponseCode();
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public String getHeader(String name) {
            return connection.getHeaderField(name);
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            return connection.getHeaderFields();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // The stream is opened once and cached, so repeated calls return the same stream. A
            // gzip Content-Encoding gets it wrapped in a GZIPInputStream, so readers see decoded
            // bytes.
            if (inputStream == null) {
                InputStream in = connection.getInputStream();
                inputStream = "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(in) : in;
            }
            return inputStream;
        }

        @Override
        public String getRedirectUrl() {
            String location = connection.getHeaderField("Location");
            if (location == null) {
                return url;
            }
            try {
                return new URL(new URL(url), location).toString();
            } catch (IOException e) {
                return location;
            }
        }
    }
}
