/*
 * Holds process-wide networking objects: one lazily built OkHttpClient plus the HttpDns and NAC
 * task schedulers, all reached through a holder-class singleton. getHttpClient builds the client
 * on first use from the protocol, connection pool, proxy and DNS strategies. resetHttpClient drops
 * the client so the next getHttpClient builds a fresh one. The schedulers and the DNS strategy
 * stay the same across resets.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

class VBOkHttpClient {

    private static final String TAG = "VBIPExchanger_VBHttpClient";
    private static final int CONNECTION_TIMEOUT = 10 * 1000;
    private static final int READ_WRITE_TIMEOUT = 10 * 1000;
    /**
     * Volatile, and guarded by this object's lock in both getHttpClient and resetHttpClient.
     */
    private volatile OkHttpClient mOkHttpClient;
    private final VBHttpDnsTaskScheduler mHttpDnsScheduler = new VBHttpDnsTaskScheduler();
    private final VBNacTaskScheduler mVBNacTaskScheduler = new VBNacTaskScheduler();
    /**
     * Shared by the client's DNS lookup and by every event listener, and kept across client
     * resets.
     */
    private VBDnsStrategy mDns = new VBDnsStrategy();

    private VBOkHttpClient() {

    }

    public static final class SingleInstance {
        /**
         * The holder class is initialised on the first call to getInstance, so the single instance
         * is created lazily under the JVM's class-initialisation lock.
         */
        private static final VBOkHttpClient sInstance = new VBOkHttpClient();
        private SingleInstance() {

        }
    }

    /**
     * 获取单例
     *
     * @return VBOkHttpClient
     */
    public static VBOkHttpClient getInstance() {
        return SingleInstance.sInstance;
    }

    /**
     * 获取OkHttpClient单例
     *
     * @return okHttpClient
     */
    public synchronized OkHttpClient getHttpClient() {
        if (null == mOkHttpClient) {
            VBProtocolStrategy protocolStrategy = new VBProtocolStrategy();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Protocols and proxy are read when the client is built, so a rebuild after
            // resetHttpClient picks up the current SDK level and network state.
            builder.protocols(protocolStrategy.getSupportProtocolList(Build.VERSION.SDK_INT));
            mOkHttpClient = builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectionPool(new VBConnectionPoolStrategy().createConnPool())
                    .proxy(new VBProxyStrategy().getProxy())
                    .retryOnConnectionFailure(false)
                    .dns(mDns)
                    .eventListenerFactory(new EventListener.Factory() {
                        @Override
                        public EventListener create(Call call) {
                            // Each call gets a new listener, and every listener is given the same
                            // DNS strategy instance.
                            return new VBEventListener(mDns);
                        }
                    })
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 获取 HttpDns Scheduler
     *
     * @return Scheduler
     */
    public VBHttpDnsTaskScheduler getHttpDnsScheduler() {
        return mHttpDnsScheduler;
    }

    /**
     * 获取 Nac Scheduler
     *
     * @return Scheduler
     */
    public VBNacTaskScheduler getNacTaskScheduler() {
        return mVBNacTaskScheduler;
    }

    /**
     * 在IO线程清空连接池，并置空mOkHttpClient，下次获取时重新创建
     */
    public synchronized void resetHttpClient() {
        if (null != mOkHttpClient) {
            ConnectionPool connPool = mOkHttpClient.connectionPool();
            if (null != connPool) {
                // Eviction runs later on the IO thread while the field is cleared at once below,
                // so a new client may be built before the old pool is emptied.
                ThreadManager.getInstance().execIo(() -> {
                    try {
                        connPool.evictAll();
                        VBExchangerLog.i(TAG, "resetHttpClient");
                    } catch (Exception e) {
                        VBExchangerLog.e(TAG, "reset() connectionPool evict all fail", e);
                    }
                });
            }
        }
        mOkHttpClient = null;
    }
}
