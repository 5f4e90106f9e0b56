/*
 * Performs the network module's one-time setup: every capability the caller left out of a
 * VBNetworkInitConfig is filled with an adapter over a service from RAApplicationContext, and the
 * completed config is handed to VBNetworkInitTask.init. The capabilities filled this way are the
 * Application, logging, transport, key-value storage and a task executor. ensureInit is the lazy
 * entry point and reads a config from any IVBNetworkInitConfig registered with RAFT, while the
 * init overloads let a host initialize explicitly. A volatile flag plus a synchronized init keep a
 * completed setup from running twice, however many threads call in.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.app.Application;

import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkExecutors;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkKV;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkLog;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkTransport;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitTask;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;

import java.util.concurrent.ExecutorService;

public class VBNetworkServiceInitTask {
    /**
     * Set only after VBNetworkInitTask.init returns, so if that call throws the flag stays false
     * and the next call retries. It is volatile so the unlocked check in ensureInit sees the write
     * made inside the synchronized init.
     */
    private static volatile boolean sIsInit = false;

    /**
     * 确保初始化已完成：已完成时返回 true，否则执行初始化并返回 false
     */
    public static boolean ensureInit() {
        // Fast path without taking the lock; a false reading is checked again under the lock in
        // init.
        if (sIsInit) {
            return true;
        } else {
            // RAFT may have no IVBNetworkInitConfig registered; initConfig then stays null and
            // init builds a default config instead.
            IVBNetworkInitConfig configService = RAFT.get(IVBNetworkInitConfig.class);
            VBNetworkInitConfig initConfig = null;
            if (configService != null) {
                initConfig = configService.getNetworkInitConfig();
            }
            init(initConfig);
            // Returns false whenever this call went through init, even if another thread finished
            // initialization first and init returned at once.
            return false;
        }
    }

    /**
     * 用于 SDK 初始化
     */
    public static void init() {
        // The cast selects the VBNetworkInitConfig overload, so this call ends in an all-default
        // setup.
        init((VBNetworkInitConfig) null);
    }

    /**
     * 用于初始化
     * @deprecated 已弃用，请使用 {@link com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig}
     *
     * @param configImpl 此配置类只能用来提供配置信息，不支持能力注入
     */
    @Deprecated
    public static void init(IVBNetworkConfig configImpl) {
        // Only the legacy config is set on the builder; every other capability is left unset and
        // filled with defaults by the overload below.
        init(new VBNetworkInitConfig.Builder().setConfigImpl(configImpl).build());

    }

    /**
     * 用于初始化
     *
     * @param initConfig 基础能力 + 可选能力，都不传则使用 SDK 提供的默认能力
     */
    public static synchronized void init(VBNetworkInitConfig initConfig) {
        // Second check, now under the class lock, so two threads that both passed the fast path in
        // ensureInit do not assemble and initialize twice.
        if (sIsInit) {
            return;
        }
        if (initConfig == null) {
            initConfig = new VBNetworkInitConfig.Builder().build();
        }
        // 装配上下文
        if (initConfig.getApplication() == null) {
            // The framework context is cast to Application, so it must be the application object
            // itself or a ClassCastException is thrown here.
            initConfig.setApplication((Application) RAApplicationContext.getInstance().getContext());
        }
        // 装配日志能力
        if (initConfig.getLogImpl() == null) {
            // The log service is looked up once and captured; each adapter method forwards tag,
            // message and throwable unchanged.
            final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
            initConfig.setLogImpl(new IVBNetworkLog() {
                @Override
                public void d(String tag, String msg) {
                    logService.d(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    logService.e(tag, msg);
                }

                @Override
                public void i(String tag, String msg) {
                    logService.i(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable tr) {
                    logService.e(tag, msg, tr);
                }
            });
        }
        // 装配通道能力
        if (initConfig.getTransportImpl() == null) {
            final IVBTransportService transportService =
                    RAApplicationContext.getInstance().getService(IVBTransportService.class);
            initConfig.setTransportImpl(new IVBNetworkTransport() {
                @Override
                public void cancel(int autoIncrementId) {
                    // The network layer holds request ids as int; the id is widened to long for
                    // the transport service's cancel.
                    transportService.cancel((long) autoIncrementId);
                }

                @Override
                public int getAutoIncrementId() {
                    return transportService.getTransportAutoIncrementId();
                }

                @Override
                public void reset() {
                    transportService.reset();
                }

                @Override
                public void sendRequest(VBTransportBytesRequest transportRequest,
                                        IVBTransportBytesListener transportListener) {
                    transportService.sendRequestWithBytes(transportRequest, transportListener);
                }

                @Override
                public void sendRequest(VBTransportJsonRequest transportRequest,
                                        IVBTransportTextListener transportListener) {
                    transportService.sendRequestWithJson(transportRequest, transportListener);
                }
            });
        }
        // 装配 kv 存储能力
        if (initConfig.getKVImpl() == null) {
            final IVBKVService kvService = RAApplicationContext.getInstance().getService(IVBKVService.class);
            initConfig.setKVImpl(new IVBNetworkKV() {
                @Override
                public boolean getBoolean(String key, boolean defaultValue) {
                    // The key-value adapter maps getBoolean onto getBool, and both put methods
                    // onto the service's overloaded put, chosen by the value's static type.
                    return kvService.getBool(key, defaultValue);
                }

                @Override
                public String getString(String key, String defaultValue) {
                    return kvService.getString(key, defaultValue);
                }

                @Override
                public void putBoolean(String key, boolean value) {
                    kvService.put(key, value);
                }

                @Override
                public void putString(String key, String value) {
                    kvService.put(key, value);
                }
            });
        }
        // 装配线程池
        if (initConfig.getExecutorsImpl() == null) {
            final IVBThreadService threadService =
                    RAApplicationContext.getInstance().getService(IVBThreadService.class);
            // Builds a single fixed-size pool only when no executor was supplied; every task sent
            // through the adapter below runs on it.
            final ExecutorService executorService = threadService.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME,
                    VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            initConfig.setExecutorsImpl(new IVBNetworkExecutors() {
                @Override
                public void execute(Runnable task) {
                    executorService.execute(task);
                }
            });
        }
        VBNetworkInitTask.init(initConfig);
        // Flag goes up last, after the config is fully assembled and VBNetworkInitTask.init has
        // returned.
        sIsInit = true;
    }

    private static final String THREAD_POOL_NAME = "VBNetworkService";
    /**
     * Twice the processor count plus one, computed once when the class is loaded: a device
     * reporting 4 processors gets 4 * 2 + 1 = 9 threads.
     */
    private static final int CORE_POOL_SIZE  = Runtime.getRuntime().availableProcessors() * 2 + 1;
}
