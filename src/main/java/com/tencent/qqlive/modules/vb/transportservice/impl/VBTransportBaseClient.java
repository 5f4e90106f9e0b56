/*
 * Base for building OkHttp clients for transport requests, with subclasses supplying
 * getNewOkHttpClient. A request's connection-reuse flag picks between a cached shared client and a
 * fresh one. If the request sets its own timeouts or asks for cellular, a custom client is derived
 * from that base through VBTransportRequestAssistant. The set*Config helpers each apply one
 * strategy (pool, DNS with event listener, protocols, proxy, retry, timeouts) to a Builder. reset
 * drops the shared client and clears its DNS cache and pooled connections.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.Protocol;

public abstract class VBTransportBaseClient {

    //缓存 okHttpClient 避免重复创建
    private OkHttpClient mHttpClient;

    /**
     * Synchronized on the instance together with reset and the other getOkHttpClient, so creating
     * and clearing the cached client cannot interleave.
     */
    public synchronized OkHttpClient getOkHttpClient(VBTransportBaseRequest request) {
        //按请求配置决定是否复用连接
        OkHttpClient okHttpClient = getOkHttpClient(VBTransportInitTask.sContext, request.isConnReuseEnable());
        logi(VBTransportRequestAssistant.getLogTag(request.getTag(), request.getRequestId()) + "isConnectionReuseEnable:" + request.isConnReuseEnable());

        // A custom client is derived from whichever base was chosen above, shared or fresh.
        if (isNeedCreateCustomClient(request)) {
            return VBTransportRequestAssistant.createCustomClient(okHttpClient, request);
        }
        return okHttpClient;
    }

    /**
     * A timeout counts as custom only when it is above zero, so zero or negative values keep the
     * client defaults.
     */
    public boolean hasCustomTimeoutConfig(VBTransportBaseRequest request) {
        if (request.getConnTimeOut() > 0) {
            return true;
        }

        if (request.getReadTimeOut() > 0) {
            return true;
        }

        if (request.getWriteTimeOut() > 0) {
            return true;
        }

        return request.getDNSTimeOut() > 0;
    }

    public boolean isNeedCreateCustomClient(VBTransportBaseRequest request) {
        String REQUEST_TAG = VBTransportRequestAssistant.getLogTag(request.getTag(), request.getRequestId());

        boolean hasCustomTimeoutConfig = hasCustomTimeoutConfig(request);
        if (hasCustomTimeoutConfig) {
            logi(REQUEST_TAG + "has customTimeoutConfig, need create new okhttpclient");
        }

        boolean isTryUseCellularNetwork = isTryUseCellularNetwork(request);
        if (isTryUseCellularNetwork) {
            logi(REQUEST_TAG + "isTryUseCellularNetwork, need create new okhttpclient");
        }

        return hasCustomTimeoutConfig || isTryUseCellularNetwork;
    }

    /**
     * 是否尝试使用cellular网络发起请求
     */
    public boolean isTryUseCellularNetwork(VBTransportBaseRequest request) {
        return request.isTryUseCellularNetwork();
    }

    public void loge(String text, Throwable throwable) {
        VBTransportLog.e("NXNetwork_Transport_HttpImpl", text, throwable);
    }

    public void logi(String text) {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", text);
    }

    /**
     * The cast assumes the client's Dns is a VBTransportDnsStrategy, as installed by setDnsConfig;
     * a client built with another Dns would fail here.
     */
    public synchronized void reset() {
        logi("reset() reset OkHttp Client");
        //这里也一并将dns缓存清理
        if (null != mHttpClient) {
            ((VBTransportDnsStrategy) mHttpClient.dns()).clear();

            // The pool reference is captured so eviction can run on the executor after the field
            // is nulled below. Calls already holding the old client keep working, and the next
            // reusing request builds a new client.
            final ConnectionPool connectionPool = mHttpClient.connectionPool();
            if (connectionPool != null) {
                VBTransportExecutors.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPool.evictAll();
                        } catch (Exception e) {
                            loge("reset() connectionPool evict all fail", e);
                        }
                    }
                });
            }
        }

        mHttpClient = null;
    }

    public void setConnectConfig(Builder builder) {
        VBTransportConnectionPoolStrategy connPoolStrategy = new VBTransportConnectionPoolStrategy();
        //set connect pool
        builder.connectionPool(connPoolStrategy.createConnPool());
    }

    public void setDnsConfig(Builder builder, boolean isQUIC) {
        // The same DNS strategy instance is shared by the client's resolver and every per-call
        // event listener, so listeners see the resolver's state.
        final VBTransportDnsStrategy dnsStrategy = new VBTransportDnsStrategy(isQUIC);
        builder.dns(dnsStrategy);
        builder.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                // Each call gets its own listener, tagged with the request id read from that call.
                long requestId = VBTransportRequestAssistant.getRequestId(call);
                return new VBTransportEventListener(requestId, dnsStrategy);
            }
        });
    }

    public void setProtocolConfig(Builder builder) {
        //设置协议选择
        VBTransportProtocolStrategy protocolStragy = new VBTransportProtocolStrategy();
        int apiVersion = Build.VERSION.SDK_INT;
        List<Protocol> protocols = protocolStragy.getSupportProtocolList(apiVersion);
        builder.protocols(protocols);
    }

    public void setProxyConfig(Context context, Builder builder) {
        //设置代理
        VBTransportProxyStrategy proxyStrategy = new VBTransportProxyStrategy();
        Proxy proxy = proxyStrategy.getProxy(context);
        if (null != proxy) {
            builder.proxy(proxy);
        }
    }

    public void setRetryConfig(Builder builder) {
        builder.retryOnConnectionFailure(true);
        //添加拦截器，用于判断是否需要重试
        builder.addInterceptor(new VBTransportRetryStrategy());
    }

    public void setTimeOutConfig(Builder builder) {
        //配置timeout
        VBTransportTimeoutStrategy timeoutStrategy = new VBTransportTimeoutStrategy();
        // Timeout values depend on the network state at build time; a shared client keeps them
        // until reset.
        VBTransportTimeoutInfo timeoutInfo = timeoutStrategy.getTimeoutInfo(VBTransportNetwokTypeAssistant.getNetworkState());
        int readWriteTimeout = timeoutInfo.getReadWriteTimeout();
        // The connect timeout comes from the keep-alive value of the timeout info, and every value
        // is applied in seconds.
        long connectTimeout = timeoutInfo.getConnKeepAliveTimeout();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS).readTimeout(readWriteTimeout, TimeUnit.SECONDS).writeTimeout(readWriteTimeout, TimeUnit.SECONDS);
    }

    /**
     * With reuse, the first call creates and caches the client and later calls return it. Without
     * reuse, each call builds a client that is never cached and that reset does not touch.
     */
    public synchronized OkHttpClient getOkHttpClient(Context context, boolean useConnReuse) {
        if (useConnReuse) {
            if (null == this.mHttpClient) {
                mHttpClient = getNewOkHttpClient(context);
            }
            return mHttpClient;
        }
        return getNewOkHttpClient(context);
    }

    /**
     * Implementations build a complete client; the set*Config helpers above configure a Builder
     * for this purpose.
     */
    public abstract OkHttpClient getNewOkHttpClient(Context context);
}
