/*
 * Process-wide singleton that hands out OkHttpClient instances, either one cached shared client or
 * a new one per request. buildClient assembles a client step by step. It reads protocols and pool
 * size from TransportConfigHolder, timeouts from the current network type, the proxy from the
 * system, and sets a CachedDns with a per-call MetricsEventListener. reset clears the cached
 * client's DNS pins, evicts its pool in the background and drops it, so the next cached request
 * rebuilds with the current config.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.Build;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 管理OkHttpClient，可复用共享的OkHttpClient实例及其连接池
 */
class OkHttpClientManager {

    private OkHttpClient client;
    /**
     * Used only by reset, to run pool eviction without blocking the caller.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    private static class SingletonHolder {
        private static OkHttpClientManager INSTANCE = new OkHttpClientManager();
    }

    private OkHttpClientManager() {
    }

    static OkHttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized, so concurrent callers asking for the cached client build it at most once. With
     * shouldCache false, each call builds a new client that is never stored and so is untouched by
     * reset.
     */
    synchronized OkHttpClient getClient(Context context, boolean shouldCache) {
        if (shouldCache) {
            if (client == null) {
                client = buildClient(context);
            }
            return client;
        } else {
            return buildClient(context);
        }
    }

    /**
     * Config, network type and proxy are read once here, so a cached client keeps them until reset
     * drops it.
     */
    private OkHttpClient buildClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 协议配置
        configureProtocols(builder);

        // 超时配置
        configureTimeouts(builder);

        // DNS与事件监听
        configureDnsAndListener(builder);

        // 连接池配置
        configureConnectionPool(builder);

        // 重试策略
        configureRetry(builder);

        // 代理配置
        configureProxy(context, builder);

        return builder.a();
    }

    synchronized void reset() {
        LogBridge.logInfo("NXNetwork_Transport_HttpImpl", "reset() reset OkHttp Client");
        if (client != null) {
            CachedDns cachedDns = (CachedDns) client.j();
            // After this, lookups go to system DNS until a request pins a domain again.
            cachedDns.clearHosts();

            ConnectionPool connectionPool = client.q();
            if (connectionPool != null) {
                // Eviction runs on the executor, so reset returns without waiting; a failure is
                // logged rather than thrown.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPool.a();
                        } catch (Exception e) {
                            LogBridge.logException("NXNetwork_Transport_HttpImpl", "reset() connectionPool evict all fail", e);
                        }
                    }
                });
            }
        }
        // Set even when no client existed; the next cached getClient builds a new one.
        client = null;
    }

    private void configureConnectionPool(OkHttpClient.Builder builder) {
        ConnectionPoolFactory connectionPoolFactory = new ConnectionPoolFactory();
        ConnectionPool pool = connectionPoolFactory.createConnectionPool(TransportConfigHolder.getConfig());
        builder.connectionPool(pool);
    }

    private void configureProtocols(OkHttpClient.Builder builder) {
        ProtocolSelector protocolSelector = new ProtocolSelector();
        List<Protocol> protocols = protocolSelector.selectProtocols(Build.VERSION.SDK_INT, TransportConfigHolder.getConfig());
        builder.a(protocols);
    }

    private void configureDnsAndListener(OkHttpClient.Builder builder) {
        // One CachedDns per client, shared by the resolver and every listener from this factory,
        // so pins made in dnsStart land in the same map that lookup reads.
        final CachedDns dns = new CachedDns();
        builder.dns(dns);

        builder.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                // A new listener per call, because each listener holds one call's start times in
                // its fields.
                int requestType = CallTagHelper.getRequestType(call);
                return new MetricsEventListener(requestType, dns);
            }
        });
    }

    private void configureTimeouts(OkHttpClient.Builder builder) {
        NetworkTypeResolver networkTypeResolver = new NetworkTypeResolver();
        // The network type comes from TransportServiceInit.appContext, not from the context passed
        // to getClient.
        NetworkType networkType = networkTypeResolver.getNetworkType(TransportServiceInit.appContext);
        NetworkTimeoutPolicy policy = new NetworkTimeoutPolicy();
        TimeoutConfig timeoutConfig = policy.getTimeoutConfig(networkType);

        // The same read/write timeout is passed to both calls below.
        int writeTimeout = timeoutConfig.getReadWriteTimeout();
        builder.b(timeoutConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.c(writeTimeout, TimeUnit.SECONDS);
        builder.d(writeTimeout, TimeUnit.SECONDS);
    }

    private void configureProxy(Context context, OkHttpClient.Builder builder) {
        SystemProxyResolver proxyResolver = new SystemProxyResolver();
        Proxy proxy = proxyResolver.getSystemProxy(context);
        // With no system proxy, the builder's default proxy setting is left in place.
        if (proxy != null) {
            builder.proxy(proxy);
        }
    }

    private void configureRetry(OkHttpClient.Builder builder) {
        builder.c(false);
        builder.a(new RetryInterceptor());
    }
}
