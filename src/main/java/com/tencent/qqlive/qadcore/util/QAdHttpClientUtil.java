/*
 * Builds OkHttp clients for ad requests with a pooled connection limit, a system HTTP proxy on
 * mobile data, timeouts chosen by network type and an interceptor that retries failed calls.
 * getHttpClient applies the pool, proxy, timeout and retry settings in turn to one builder. The
 * network is read once when the client is built, so a client keeps those timeouts and that proxy
 * even if the network changes later.
 */
package com.tencent.qqlive.qadcore.util;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QAdHttpClientUtil {
    /** 连接超时 */
    public static final int CONNECTION_TIMEOUT_WIFI = 5; // Seconds
    public static final int CONNECTION_TIMEOUT_3G = 10; // Seconds
    public static final int CONNECTION_TIMEOUT_2G = 20; // Seconds

    /** 数据超时(读取和写入) */
    public static final int SO_TIMEOUT_WIFI = 10; // Seconds
    public static final int SO_TIMEOUT_3G = 20; // Seconds
    public static final int SO_TIMEOUT_2G = 30; // Seconds

    /**
     * 所有Connection的Keep-Alive超时值
     */
    public static final int KEEP_ALIVE_DURATION = 30; // Seconds

    /**
     * 并发最大连接数
     */
    public static final int MAX_CONNECTIONS = 10;

    /**
     * Counts retries after the first attempt, so one call can reach the server at most four times.
     */
    private static int MAX_HTTP_RETRY = 3; // 请求失败后的最大重试次数

    /**
     * 获取指定HttpResponse中某个名字指定的Header
     */
    public static String getHeader(Response response, String name) {
        return response.header(name);
    }

    /**
     * 创建OkHttpClient
     */
    public static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps up to ten idle connections, and each one is closed after 30 idle seconds.
        builder.connectionPool(new ConnectionPool(MAX_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.SECONDS));
        proxyHttpClient(builder);
        timeoutHttpClient(builder);
        retryHttpClient(builder);
        return builder.build();
    }

    /***
     * 设置代理
     */
    public static void proxyHttpClient(OkHttpClient.Builder builder) {
        int perm = -1;
        try {
            perm = QADUtilsConfig.getAppContext()
                    .checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without ACCESS_NETWORK_STATE, or if the check throws, perm is not granted and no proxy
        // is set, so the client connects directly.
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NetworkInfo info = AppNetworkUtils.getNetWorkInfo();
        int nType = (null == info) ? 0 : NetworkMonitor.getType(info);
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            try {
                // The proxy is used only when the system reports both a host and a positive port;
                // an exception while building the address is logged and leaves the builder without
                // a proxy.
                if (!TextUtils.isEmpty(host) && port > 0) {
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                            new InetSocketAddress(host, port));
                    builder.proxy(proxy);
                }
            } catch (Exception e) {
                QAdLog.e("HttpClientUtils", e);
            }
        }
    }

    private static void retryHttpClient(OkHttpClient.Builder builder) {
        //要保证默认的重试策略没有继续执行的情况下，我们自己的策略才有执行的机会
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(new RetryInterceptor());
    }

    /**
     * 超时设置
     */
    public static void timeoutHttpClient(OkHttpClient.Builder builder) {
        int connectionTimeout;
        int soTimeout;
        // The checks run in order, so Wi-Fi wins over mobile types; for example, 4G gives a 10 s
        // connect timeout and a 20 s read and write timeout.
        if (AppNetworkUtils.isWifi()) {
            connectionTimeout = CONNECTION_TIMEOUT_WIFI;
            soTimeout = SO_TIMEOUT_WIFI;
        } else if (AppNetworkUtils.is3G() || AppNetworkUtils.is4G()) {
            connectionTimeout = CONNECTION_TIMEOUT_3G;
            soTimeout = SO_TIMEOUT_3G;
        } else if (AppNetworkUtils.is2G()) {
            connectionTimeout = CONNECTION_TIMEOUT_2G;
            soTimeout = SO_TIMEOUT_2G;
        } else {
            // An unrecognised network gets the 3G connect timeout with the longer 2G read and
            // write timeout, that is 10 s and 30 s.
            connectionTimeout = CONNECTION_TIMEOUT_3G;
            soTimeout = SO_TIMEOUT_2G;
        }
        // 连接超时
        builder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        // 读取超时
        builder.readTimeout(soTimeout, TimeUnit.SECONDS);
        // 写入超时
        builder.writeTimeout(soTimeout, TimeUnit.SECONDS);
    }

    /**
     * http请求的重试interceptor
     */
    public static class RetryInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = null;
            IOException ioException = null;
            try {
                // The first attempt is always made, and an IOException is kept rather than thrown
                // so the loop below can retry.
                response = chain.proceed(request);
            } catch (IOException e) {
                ioException = e;
            }
            RequestBody requestBody = request.body();
            // A null body, as on GET, gives false and is retried; a body reporting length 0 or an
            // unknown length of -1 counts as empty and gets only one attempt.
            boolean isBodyEmpty = requestBody != null && requestBody.contentLength() <= 0;
            if (!isBodyEmpty) { //请求体为空(长度不大于0)时不重试
                int retry = 0;
                // Only an IOException leads to another try; any response, including an HTTP error
                // code, ends the loop and is returned as is.
                while (response == null && retry < MAX_HTTP_RETRY) {
                    retry++;
                    try {
                        response = chain.proceed(request);
                    } catch (IOException e) {
                        ioException = e;
                    }
                }
            }

            if (response == null) {
                if (ioException != null) { //通常下不会走到这个地方，这里只是为了防止碰撞到一些奇葩的情况
                    // The last caught exception is rethrown so the caller sees the final failure.
                    throw ioException;
                }
                throw new IOException(ioException);
            } else {
                return response;
            }
        }
    }
}
