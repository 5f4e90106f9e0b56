/*
 * Connects the PB service's pluggable implementations to its static holders and starts network
 * monitoring. init(config) first rejects a missing config or a missing log, KV or network
 * implementation. It then passes every implementation to its holder, supplying a default executor
 * and a default config when none is given. Next it adds any parsers and registers the
 * network-state listener. Finally it starts the network monitor on the executor and reads the two
 * feature flags from the tab config.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class VBPBInitTask {
    /**
     * Overwritten from the config on every init(config) call.
     */
    public static boolean sIsDebug = false;
    // 是否开启网络请求限流
    public static boolean isNetRequestLimited = true;
    // 是否开启剔除敏感信息
    public static boolean isRemoveSensitiveInformation = true;

    private static ExecutorService sExecutorService;

    /**
     * Registered in init(config). On each network change it refreshes the NAC list for the new
     * state, but only when the exchanger is disabled. In both branches it then records the network
     * type in the header config.
     */
    private static IVBPBNetworkStateListener sNetworkStateListener = new IVBPBNetworkStateListener() {
        @Override
        public void onNetworkStateChange(VBPBNetworkState networkState) {
            if (VBPBTabConfig.getEnableExchanger()) {
                VBPBLog.i(VBPBLog.NAC, "onNetworkStateChange exchanger enable true");
            } else {
                VBPBLog.i(VBPBLog.NAC, "onNetworkStateChange exchanger enable false");
                //网络切换更新nac list
                VBNacRequestController.getInstance().updateNacList(networkState);
            }
            VBPBHeaderConfig.setNetworkType(networkState);
        }
    };

    /**
     * Only adds parsers. No implementation holder is touched, so this overload can be called
     * without or besides init(config).
     */
    public static void init(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers) {
        VBPBParsers.addAll(parsers);
    }

    /**
     * Only config and the log, KV and network implementations are required. Tab config, report,
     * device, version, personalize, login and auto-retry implementations may be null and are
     * passed on as null.
     */
    public static void init(VBPBInitConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("PB服务 配置不能为空");
        }

        if (config.getLogImpl() == null) {
            throw new IllegalArgumentException("PB服务 日志实现不能为空");
        }

        if (config.getKVImpl() == null) {
            throw new IllegalArgumentException("PB服务 KV实现不能为空");
        }

        if (config.getNetworkImpl() == null) {
            throw new IllegalArgumentException("PB服务 网络层实现不能为空");
        }

        sIsDebug = config.isDebug();
        VBPBLog.setLogImpl(config.getLogImpl());
        VBPBKV.setKVImpl(config.getKVImpl());
        VBPBNetwork.setNetworkImpl(config.getNetworkImpl());
        VBPBTabConfig.setTabConfigImpl(config.getTabConfigImpl());
        VBPBReport.setReportImpl(config.getReportImpl());
        VBPBDeviceInfo.setDeviceInfoImpl(config.getDeviceInfoImpl());
        VBPBVersionInfo.setVersionInfoImpl(config.getVersionInfoImpl());
        VBPBPersonalize.setDeviceInfoImpl(config.getPersonalizeImpl());
        VBPBLoginInfo.setLoginInfoImpl(config.getLoginInfoImpl());

        IVBPBExecutors executorsImpl = config.getExecutorsImpl();
        // A missing executor falls back to a cached thread pool. The same executor instance later
        // runs the network monitor.
        if (executorsImpl == null) {
            executorsImpl = createDefaultExecutors();
        }
        VBPBExecutors.setExecutorsImpl(executorsImpl);

        // The default config is written back into the caller's config object, so that object is
        // changed by this call.
        if (config.getConfigImpl() == null) {
            config.setConfigImpl(new VBPBDefaultConfig());
        }
        VBPBConfig.setConfigImpl(config.getConfigImpl());
        VBPBConfig.setUseStandardTrpc(config.getUseStandardTrpc());

        VBPBAutoRetry.setAutoRetryImpl(config.getAutoRetryImpl());

        if (config.getParserMap() != null) {
            VBPBParsers.addAll(config.getParserMap());
        }

        // The listener is registered before the monitor start is submitted to the executor.
        VBPBNetwork.registerNetworkStateListener(sNetworkStateListener);
        executorsImpl.execute(new Runnable() {
            @Override
            public void run() {
                VBPBNetwork.startMonitor();
            }
        });

        // Without a tab config implementation, both flags keep their current values.
        if (config.getTabConfigImpl() != null) {
            isRemoveSensitiveInformation = VBPBTabConfig.isRemoveSensitiveInformation();
        }

        if (config.getTabConfigImpl() != null) {
            isNetRequestLimited = VBPBTabConfig.isNetRequestLimited();
        }

        // NAC流程开启
        VBNacRequestController.getInstance();
    }

    /**
     * Creates the pool and stores it in sExecutorService. The returned wrapper forwards each
     * runnable to it, so a later call replaces the stored pool.
     */
    private static IVBPBExecutors createDefaultExecutors() {
        sExecutorService = ThreadHooker.newCachedThreadPool();
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable runnable) {
                sExecutorService.execute(runnable);
            }
        };
    }

    /**
     * Uses an unbounded LinkedBlockingQueue. The new pool is also registered as the current
     * executor in VBPBConfig.
     */
    public static ThreadPoolExecutor createCustomizeExecutors(int coreThreadSize, int maxThreadSize,
                                                              int keepAliveTime, boolean allowCoreThreadTimeOut) {
        LinkedBlockingQueue queue = new LinkedBlockingQueue<Runnable>();
        ThreadPoolExecutor threadPoolExecutor = new VBPBThreadPool(coreThreadSize, maxThreadSize, keepAliveTime, queue);
        // ThreadPoolExecutor.allowCoreThreadTimeOut(true) throws IllegalArgumentException when
        // keep-alive is not positive. So when keepAliveTime is zero or less, the
        // allowCoreThreadTimeOut argument is ignored.
        if (keepAliveTime > 0) {
            // 允许核心线程闲置超时时被回收
            threadPoolExecutor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        }
        VBPBConfig.setCurrentThreadPoolExecutor(threadPoolExecutor);
        return threadPoolExecutor;
    }
}
