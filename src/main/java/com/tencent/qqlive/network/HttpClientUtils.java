/*
 * Builds the base OkHttpClient.Builder shared by clients in this package, and offers small
 * response helpers. getCommonClientBuilder applies these steps in order: HTTP/1.1 only below API
 * 21, the system default HTTP proxy when the active network is mobile, timeouts chosen by the
 * current network type, and an interceptor that does its own retrying in place of OkHttp's
 * connection-failure retry. Proxy and timeouts are read once when the builder is made, so a client
 * built on Wi-Fi keeps Wi-Fi timeouts after a network switch.
 */
package com.tencent.qqlive.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpClientUtils {

    // wifi: Connection timeout 5s,  读取10s;
    // 4G: Connection timeout 10s,  读取20s。
    public static final int CONNECTION_TIMEOUT_3G = 10; // 连接超时时间
    public static final int CONNECTION_TIMEOUT_WIFI = 5; // 连接超时时间
    public static final int SO_TIMEOUT_3G = 20; // 读超时时间
    public static final int SO_TIMEOUT_WIFI = 10; // 读超时时间
    /**
     * Immutable single-element list, also used by AccClientProvider when HTTP/2 is disabled.
     */
    public static List<Protocol> Http1_protocol = Collections.singletonList(Protocol.HTTP_1_1);
    /**
     * Counts retries after the first attempt, so one request makes at most four calls.
     */
    private static int MAX_HTTP_RETRY = 3;

    public HttpClientUtils() {
    }

    public static OkHttpClient.Builder getCommonClientBuilder() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        if (Build.VERSION.SDK_INT < 21) {
            b.protocols(Http1_protocol);
        }
        proxyHttpClient(b);
        timeoutHttpClient(b);
        retryHttpClient(b);
        return b;
    }


    public static String getHeader(Response res, String key) {
        return res.header(key);
    }

    public static boolean isHtmlPage(Response res) {
        String contentType = getHeader(res, "Content-Type");
        return contentType != null && contentType.startsWith("text");
    }

    public static void proxyHttpClient(OkHttpClient.Builder builder) {
        // Stays -1 if the permission check throws, which counts as not granted and skips the
        // proxy.
        int networkPermission = -1;
        try {
            networkPermission = NetworkConfig.getAppContext().checkCallingOrSelfPermission(
                    Manifest.permission.ACCESS_NETWORK_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkPermission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ConnectivityManager cm =
                (ConnectivityManager) NetworkConfig.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = null;
        int type = 0;
        try {
            net = cm.getActiveNetworkInfo();
            if (net != null) {
                type = NetworkMonitor.getType(net);
            }
        } catch (Throwable e) {

        }
        // Applies the system default proxy only when the host is non-empty and the port is
        // positive.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            try {
                if (!TextUtils.isEmpty(host) && port > 0) {
                    builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                                 new InetSocketAddress(host, port)));
                }
            } catch (Exception e) {
                Log.e("HttpClientUtils", e.toString(), e);
            }
        }
    }

    private static void retryHttpClient(OkHttpClient.Builder builder) {
        // OkHttp's own silent retry is disabled, so the interceptor below alone decides how often
        // a failed call is repeated.
        builder.retryOnConnectionFailure(false);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = null;
                IOException err = null;

                // try the request
                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    err = e;
                }


                final RequestBody requestBody = request.body();
                // Retries happen only with no body or a body of known positive length. A GET gets
                // up to 3 retries; a body whose length is 0 or unknown (-1) gets none.
                if (requestBody == null || requestBody.contentLength() > 0) {
                    int tryCount = 0;
                    // The loop stops at the first response of any status code; only IOExceptions
                    // cause another attempt.
                    while (response == null && tryCount < MAX_HTTP_RETRY) {
                        tryCount++;
                        try {
                            response = chain.proceed(request);
                        } catch (IOException e) {
                            err = e;
                        }
                    }
                }

                // With no response, the last IOException caught is rethrown.
                if (response == null) {
                    if (err != null) {
                        throw err;
                    }

                    throw new IOException(err);
                }

                return response;
            }
        });
    }

    public static void timeoutHttpClient(OkHttpClient.Builder builder) {
        int connectionTimeout = CONNECTION_TIMEOUT_3G;
        int soTimeout = SO_TIMEOUT_3G;
        if (AppNetworkUtils.isWifi()) {
            connectionTimeout = CONNECTION_TIMEOUT_WIFI;
            soTimeout = SO_TIMEOUT_WIFI;
        } else if (AppNetworkUtils.isMobile()) {
            connectionTimeout = CONNECTION_TIMEOUT_3G;
            soTimeout = SO_TIMEOUT_3G;
        } else {
            connectionTimeout = CONNECTION_TIMEOUT_3G;
            soTimeout = 30;
        }
        builder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        builder.readTimeout(soTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(soTimeout, TimeUnit.SECONDS);
    }

    /**
     * Always uses the cellular values, 10s connect and 20s read and write, whatever the current
     * network type.
     */
    public static void timeoutHttpClientMobileNet(OkHttpClient.Builder builder) {
        int connectionTimeout = CONNECTION_TIMEOUT_3G;
        int soTimeout = SO_TIMEOUT_3G;

        builder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        builder.readTimeout(soTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(soTimeout, TimeUnit.SECONDS);
    }
}
