/*
 * Supplies OkHttpClient instances for outgoing requests, reusing clients whose settings would be
 * identical. getClient is the entry point: requests with a positive retry count get a freshly
 * built, uncached client, while the others share a client stored under a key made from the
 * redirect flag, whether a progress listener is present, and the current network kind.
 * createClient applies the connection pool, event listener, redirect policy, optional system
 * proxy, timeouts, interceptors and a socket factory backed by the platform trust store.
 */
package com.tencent.videolite.android.component.network.client;

import android.net.Proxy;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.videolite.android.component.network.NetworkConfig;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.progress.interceptor.ProgressInterceptor;
import com.tencent.videolite.android.log2.TraceLog;

import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class OkHttpClientPool {
    /**
     * Keyed by buildCacheKey strings; nothing in this class removes entries, so it holds at most 2
     * × 2 × 3 = 12 clients. Access is guarded by the class lock of the synchronized getClient.
     */
    private static final HashMap<String, OkHttpClient> clientCache = new HashMap<>();
    
    public static synchronized OkHttpClient getClient(Request request) {
        // 检查是否需要自定义配置
        if (hasCustomTimeout(request)) {
            // Such a client is built per call and never cached, since its callTimeout depends on
            // the request's own count.
            return createClient(request);
        }
        
        // 构建缓存key
        String cacheKey = buildCacheKey(request);
        
        // 尝试从缓存获取
        OkHttpClient client = clientCache.get(cacheKey);
        
        if (client == null) {
            // 缓存未命中，创建新的client
            client = createClient(request);
            clientCache.put(cacheKey, client);
        }
        
        return client;
    }

    private static boolean hasCustomTimeout(Request request) {
        // A positive getRetryCount() is what routes a request to a custom client; createClient
        // also uses that value as the call timeout in seconds.
        return request.getRetryCount() > 0;
    }

    private static String buildCacheKey(Request request) {
        StringBuilder stringBuilder = new StringBuilder();
        // Example key for a request with isRetryEnabled() true, no progress listener, on Wi-Fi:
        // isAutoRedirect=true@@hasProgressListener=false@@network=wifi@@.
        stringBuilder.append("isAutoRedirect=").append(request.isRetryEnabled()).append("@@");
        boolean hasProgressListener = request.getProgressListener() != null;
        stringBuilder.append("hasProgressListener=").append(hasProgressListener).append("@@");
        // The network kind is sampled on every call, so after switching from Wi-Fi to mobile the
        // next request picks or builds a client with the mobile timeouts.
        stringBuilder.append("network=")
                .append(AppNetworkUtils.isWifi() ? "wifi" : (AppNetworkUtils.isMobile() ? "mobile" : "default"))
                .append("@@");
        return stringBuilder.toString();
    }

    private static OkHttpClient createClient(Request request) {
        // 创建适当配置的OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 从NetworkConfig获取连接池配置
        int maxConnections = NetworkConfig.getMaxConnections();
        int connectTimeout = NetworkConfig.getConnectTimeout();
        // OkHttp's ConnectionPool takes the maximum idle connections and a keep-alive duration, so
        // getConnectTimeout() here sets how many seconds an idle connection stays pooled.
        builder.connectionPool(new ConnectionPool(maxConnections, connectTimeout, TimeUnit.SECONDS));

        // 添加全局网络事件监听器
        builder.eventListener(new NetworkEventListener());

        // 按请求配置是否跟随重定向
        builder.followRedirects(request.isRetryEnabled());
        builder.followSslRedirects(request.isRetryEnabled());
        // 移动网络下使用系统默认代理
        if (NetworkUtils.isMobileNetwork()) {
            // The proxy is decided once when the client is built and then stays with any cached
            // client.
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            try {
                // Only a non-empty host with a positive port is used; otherwise the client gets no
                // explicit proxy, and errors such as a port above 65535 are logged and ignored.
                if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
                    // 设置HTTP代理
                    builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
                }
            } catch (Exception e) {
                NetworkConfig.getStatsReporter().debug("NetworkModule_OkHttpClientPool", "set proxy error", e);
            }
        }
        // With a positive count, e.g. 5, the whole call is limited to 5 seconds while connect,
        // read and write timeouts keep OkHttp's defaults.
        if (request.getRetryCount() > 0) {
            // 自定义超时时间
            builder.callTimeout(request.getRetryCount(), TimeUnit.SECONDS);
        } else {
            // 使用默认超时时间
            int connectTimeout2 = NetworkConfig.getThreadCount();
            int readTimeout = NetworkConfig.getCacheSize();

            // Wi-Fi is tested first, so a device reporting both uses the Wi-Fi values; on neither,
            // the values read above apply.
            if (AppNetworkUtils.isWifi()) {
                connectTimeout2 = NetworkConfig.getBackoffSeconds();
                readTimeout = NetworkConfig.getBatchSize();
            } else if (AppNetworkUtils.isMobile()) {
                connectTimeout2 = NetworkConfig.getCorePoolSize();
                readTimeout = NetworkConfig.getKeepAliveSeconds();
            }

            builder.connectTimeout(connectTimeout2, TimeUnit.SECONDS);
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(readTimeout, TimeUnit.SECONDS);
        }
        // 关闭失败重连
        builder.retryOnConnectionFailure(false);
        // 添加自定义的重试拦截器
        builder.addInterceptor(new RetryInterceptor());
        // 添加进度监听器
        if (request.getProgressListener() != null) {
            // Added after RetryInterceptor, so every attempt RetryInterceptor makes also passes
            // through the progress interceptor.
            builder.addInterceptor(new ProgressInterceptor());
        }
        builder.sslSocketFactory(SystemTrustSsl.createSocketFactory());
        
        return builder.build();
    }

    /**
     * 使用系统默认信任库校验证书
     */
    static class SystemTrustSsl {
        static SSLSocketFactory createSocketFactory() {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, createTrustManagers(), new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            final X509TrustManager systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            return new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // The wrapper only logs the auth type for a non-empty chain; the trust
                            // decision and any CertificateException come from the system manager.
                            if (chain != null && chain.length > 0) {
                                TraceLog.trace("NetworkModule_OkHttpClientPool", "", "checkClientTrusted: " + authType);
                            }
                            systemTrustManager.checkClientTrusted(chain, authType);
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            if (chain != null && chain.length > 0) {
                                TraceLog.trace("NetworkModule_OkHttpClientPool", "", "checkServerTrusted: " + authType);
                            }
                            systemTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return systemTrustManager.getAcceptedIssuers();
                        }
                    }
            };
        }

    }
}
