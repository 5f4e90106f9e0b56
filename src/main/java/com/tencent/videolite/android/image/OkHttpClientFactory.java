/*
 * Builds the OkHttp client for the Fresco pipeline. Timeouts come from ImageLoaderConfig according
 * to network type, and the installed socket factory checks chains against the platform's default
 * trust store and traces each check.
 */
package com.tencent.videolite.android.image;

import com.tencent.videolite.android.log2.TraceLog;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {
    public static OkHttpClient buildClient(com.tencent.videolite.android.component.imageloader.ImageLoaderConfig config, NetworkState networkState) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // When the network is neither Wi-Fi nor mobile, the connect timeout is
        // config.connectTimeout and the read and write timeouts are config.readTimeout, all in
        // seconds. Wi-Fi wins when both report true. On mobile with timeoutSeconds 15 and
        // connectTimeout 10, the client gets a 15 s connect timeout and 10 s read and write
        // timeouts.
        int readTimeout = config.connectTimeout;
        int retryCount = config.readTimeout;
        if (networkState.isWifi()) {
            readTimeout = config.readTimeout;
            retryCount = config.retryCount;
        } else if (networkState.isMobile()) {
            readTimeout = config.timeoutSeconds;
            retryCount = config.connectTimeout;
        }
        builder.connectTimeout(readTimeout, TimeUnit.SECONDS)
                .readTimeout(retryCount, TimeUnit.SECONDS)
                .writeTimeout(retryCount, TimeUnit.SECONDS);
        builder.sslSocketFactory(TrustAllCertificates.createSocketFactory());
        return builder.build();
    }

    static class TrustAllCertificates {

        /**
         * Any failure to create or initialize the context is rethrown as an unchecked
         * RuntimeException, so buildClient throws instead of returning a client.
         */
        static SSLSocketFactory createSocketFactory() {
            try {
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, createTrustManagers(), new SecureRandom());

                return sslContext.getSocketFactory();
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
            // Certificate chains are checked against the platform's default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Only the first trust manager from the default factory is used, cast to
            // X509TrustManager.
            final X509TrustManager platformTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            return new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] xs, String s)
                        throws CertificateException {
                    if (xs != null && xs.length > 0) {
                        TraceLog.trace("OkHttpClientHelper", "", "checkClientTrusted: " + s);
                        platformTrustManager.checkClientTrusted(xs, s);
                    }
                }

                // Traces the auth type, then lets the platform manager decide. Its
                // CertificateException propagates and fails the handshake.
                @Override
                public void checkServerTrusted(X509Certificate[] xs, String s)
                        throws CertificateException {
                    if (xs != null && xs.length > 0) {
                        TraceLog.trace("OkHttpClientHelper", "", "checkServerTrusted: " + s);
                        platformTrustManager.checkServerTrusted(xs, s);
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
        }
    }
}
