/*
 * Builds the OkHttp client settings shared by the ad network code. These are HTTP/1.1 only below
 * Android 5.0, the system proxy on mobile data, fixed timeouts and an interceptor that retries
 * failed attempts. getCommonClientBuilder applies them in that order and returns the builder, so
 * the caller can add more before building.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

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

public class QAdHttpClientUtils {

    private static final String TAG = "HttpClientUtils";
    /**
     * Values are in seconds: the connect timeout uses CONNECTION_TIMEOUT, while read and write use
     * SO_TIMEOUT.
     */
    public static final int CONNECTION_TIMEOUT = 10;
    public static final int SO_TIMEOUT = 20;

    /**
     * Counts retries after the first attempt, so a request is sent at most four times.
     */
    private static final int MAX_HTTP_RETRY = 3;

    private static List<Protocol> http1Protocol = Collections.singletonList(Protocol.HTTP_1_1);

    public static OkHttpClient.Builder getCommonClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.protocols(http1Protocol);
        }
        proxyHttpClient(builder);
        timeoutHttpClient(builder);
        retryHttpClient(builder);
        return builder;
    }

    private static void proxyHttpClient(OkHttpClient.Builder builder) {
        int perm = -1;
        try {
            // Without ACCESS_NETWORK_STATE, or if the check throws, perm stays -1 and no proxy is
            // set.
            perm = QAdNetworkConfig.getAppContext().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) QAdNetworkConfig.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts at 0, the same value as TYPE_MOBILE, so a null network info or a failed lookup
        // still goes on to the proxy check.
        int type = 0;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                type = NetworkMonitor.getType(networkInfo);
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage(), e);
        }
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return;
        }

        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();
        try {
            // A proxy is set only when the system reports both a non-empty host and a positive
            // port.
            if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
                builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static void retryHttpClient(OkHttpClient.Builder builder) {

        // OkHttp's own connection retry is turned off, so the interceptor below alone decides on
        // repeats.
        builder.retryOnConnectionFailure(false);
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            IOException exception = null;
            Response response = null;
            try {
                response = chain.proceed(original);
            } catch (IOException e) {
                exception = e;
            }
            RequestBody body = original.body();
            // Retries only when no response came back and the body is absent or has a known
            // positive length. A body of zero or unknown length fails on the first error. Any HTTP
            // response, including an error status, ends the attempts.
            if (( body == null || body.contentLength() > 0) && response == null) {
                int retryCount = 0;
                // Example: the first attempt and retries one and two throw, retry three answers,
                // and that response is returned. If all four attempts throw, the last exception is
                // rethrown.
                while (response == null && retryCount < MAX_HTTP_RETRY) {
                    try {
                        retryCount++;
                        response = chain.proceed(original);
                    } catch (IOException e) {
                        exception = e;
                    }
                }
            }
            if (response == null) {
                if (exception != null) {
                    throw exception;
                } else {
                    throw new IOException("retryHttpClient");
                }
            }

            return response;
        });
    }

    private static void timeoutHttpClient(OkHttpClient.Builder builder) {
        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(SO_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(SO_TIMEOUT, TimeUnit.SECONDS);
    }
}
