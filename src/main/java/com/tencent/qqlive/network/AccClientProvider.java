/*
 * Lazily builds and caches one shared OkHttpClient, configured from the static sConfig, and throws
 * it away whenever connectivity comes up or changes. The singleton registers a NetworkMonitor
 * listener in its constructor; onConnected and onConnectivityChanged call reset(), which evicts
 * the old client's pooled connections on an IO thread and clears mHttpClient, so the next client()
 * call builds a fresh client. setConfig only affects clients built after it is called.
 */
package com.tencent.qqlive.network;

import com.tencent.qqlive.network.dns.RouteTaskDns;
import com.tencent.qqlive.network.trace.RequestEventListener;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class AccClientProvider {

    /**
     * Default idle keep-alive in seconds for pooled connections, returned by
     * DEFAULT.getConnPoolAliveSecondTime().
     */
    private static final int CONN_POOL_ALIVE_SECTION_TIME = 80;
    private static final int MAX_CONNECTIONS_PER_ROUTE = 5;
    private static final int MAX_IDLE_CONNECTIONS = 10;
    /**
     * Read each time configBuilder runs; it is never null, because setConfig ignores null
     * arguments.
     */
    private static AccClientConfig sConfig = AccClientConfig.DEFAULT;
    /**
     * Guarded by this object's monitor through client() and reset(); null means the next client()
     * call rebuilds.
     */
    private OkHttpClient mHttpClient;

    private NetworkMonitor.ConnectivityChangeListener mChangeListener =
            new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            reset();
        }

        // A disconnect keeps the current client; it is replaced only when a connection comes back
        // or changes.
        @Override
        public void onDisconnected(APN apn) {

        }

        @Override
        public void onConnectivityChanged(APN apn, APN apn1) {
            reset();
        }
    };

    private OkHttpClient buildInner() {
        OkHttpClient.Builder b = HttpClientUtils.getCommonClientBuilder();
        b = configBuilder(b);
        return b.build();
    }

    /**
     * Each call creates a new RequestEventListener and a new ConnectionPool, so clients built from
     * separate calls never share pooled connections.
     */
    public static OkHttpClient.Builder configBuilder(OkHttpClient.Builder builder) {
        RequestEventListener listener = new RequestEventListener();
        listener.setDetailEnabled(sConfig.recordRequestDetails());
        builder.eventListener(listener);
        // HTTP/2 is off by default, so DEFAULT limits clients to HTTP/1.1.
        if (!sConfig.enableHttp2()) {
            builder.protocols(HttpClientUtils.Http1_protocol);
        }
        builder.dns(new RouteTaskDns());

        final ConnectionPool connectionPool = new ConnectionPool(sConfig.getMaxIdleConnPoolSize(),
                                                                 sConfig.getConnPoolAliveSecondTime(),
                                                                 TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);


        return builder;
    }

    public static AccClientProvider get() {
        return Holder.instance;
    }

    /**
     * The old client is captured locally, so its pool is still evicted after mHttpClient is
     * cleared. Eviction runs asynchronously on ThreadManager's IO executor, and any exception it
     * throws is swallowed.
     */
    private synchronized void reset() {
        final OkHttpClient httpClient = mHttpClient;
        if (httpClient != null) {
            final ConnectionPool connectionPool = httpClient.connectionPool();
            if (connectionPool != null) {
                ThreadManager.getInstance().execIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionPool.evictAll();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
        mHttpClient = null;
    }

    public static void setConfig(AccClientConfig config) {
        if (config != null) {
            sConfig = config;
        }
    }

    /**
     * Synchronized with reset(), so concurrent callers get the same instance and never see a
     * half-built one.
     */
    public synchronized OkHttpClient client() {
        if (mHttpClient == null) {
            mHttpClient = buildInner();
        }
        return mHttpClient;
    }

    /**
     * Registration happens once, because only Holder calls this constructor.
     */
    private AccClientProvider() {
        NetworkMonitor.getInstance().register(mChangeListener);
    }

    public interface AccClientConfig {
        boolean enableHttp2();
        int getMaxIdleConnPoolSize();
        int getConnPoolAliveSecondTime();
        boolean recordRequestDetails();

        AccClientConfig DEFAULT = new AccClientConfig() {
            @Override
            public boolean enableHttp2() {
                return false;
            }

            @Override
            public int getMaxIdleConnPoolSize() {
                return MAX_IDLE_CONNECTIONS;
            }

            @Override
            public int getConnPoolAliveSecondTime() {
                return CONN_POOL_ALIVE_SECTION_TIME;
            }

            @Override
            public boolean recordRequestDetails() {
                return false;
            }
        };
    }

    /**
     * The holder idiom creates the instance on the first get() call, with initialization made
     * thread-safe by class loading.
     */
    public static final class Holder {
        private static final AccClientProvider instance = new AccClientProvider();

        private Holder() {
        }
    }
}
