/*
 * Sets up the transport layer from an init config. It checks the required parts and stores each
 * implementation in a static holder: log, KV, reporter, executors, config and tab. It then fills
 * in a default native-library loader, builds and starts the TQUIC service, and registers a
 * signal-strength listener. The default loader can run on the executor, depending on a tab flag.
 * It downloads the "tquic" library through the dynamic-so service when that library is not yet
 * installed, and otherwise loads it locally. Each load outcome sets the SDK-init flag in the QUIC
 * usability manager.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.dynamicso.export.LoadSoCallBack;
import com.tencent.dynamicso.export.LoadSoResult;
import com.tencent.dynamicso.service.IDynamicSoService;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.tquic.impl.ILibLoader;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBQUICExecutors;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitTask;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import libloader.LibLoader;

import java.util.concurrent.ExecutorService;

import okhttp3.Interceptor;

/**
 * Static-only entry point; all state lives in static fields, so a later init call overwrites what
 * an earlier one stored.
 */
public class VBTransportInitTask {
    /**
     * Read from the tab implementation in setTabImpl, with true as the default when the key is
     * absent.
     */
    public static final String KEY_REMOVE_SENSITIVE_INFORMATION = "transportservice_remove_sensitive_info_enable";
    /**
     * Read on every library load, with true as the default, so a present tab with no value for
     * this key means asynchronous loading.
     */
    private static final String KEY_TRANSPORT_LOAD_SO_ASYNC = "vb_net_trans_load_so_async";
    private static final String TAG = "VBTransportServiceInitTask";
    /**
     * Stays true unless a tab implementation is supplied and returns false for the key above.
     */
    public static boolean isRemoveSensitiveInformation = true;
    /**
     * Set only by init(VBTransportInitConfig), from the config's context.
     */
    public static Context sContext;
    /**
     * Used only by the executor built in the deprecated overload; created on the first command and
     * reused for all later ones.
     */
    private static ExecutorService sExecutors;

    @Deprecated
    public static void init(Context context, IVBTransportLog logImpl, IVBTransportConfig configImpl) {
        // Executor adapter for the deprecated path; no pool exists until the first command is
        // executed.
        IVBTransportExecutors executosImpl = new IVBTransportExecutors() {
            @Override
            public void execute(Runnable command) {
                if (sExecutors == null) {
                    sExecutors = createCachedThreadPool();
                }
                sExecutors.execute(command);
            }

            // The weaving annotations name Executors.newCachedThreadPool and a list of packages to
            // skip; the pool itself comes from ThreadHooker.
            @HookCaller("newCachedThreadPool")
            @HookClass("java.util.concurrent.Executors")
            @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
                    "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                    "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
            private ExecutorService createCachedThreadPool() {
                return ThreadHooker.newCachedThreadPool();
            }
        };

        // This builder call sets no KV implementation; the service init fills it in, as it does
        // every other part left null, before it calls init.
        VBTransportServiceInitTask.init(new VBTransportInitConfig.Builder()
                .setLogImpl(logImpl)
                .setContext(context)
                .setConfigImpl(configImpl)
                .setExecutosImpl(executosImpl)
                .build());
    }

    /**
     * Passes a null config; init(VBTransportInitConfig) replaces it with VBTransportDefaultConfig.
     */
    @Deprecated
    public static void init(Context context, IVBTransportLog logImpl) {
        init(context, logImpl, null);
    }

    /**
     * Main initializer. Context, log, KV and executors are required, and each missing one throws
     * IllegalArgumentException naming it; config, reporter, tab and lib loader are optional.
     */
    public static void init(VBTransportInitConfig initConfig) {
        if (initConfig == null) {
            throw new IllegalArgumentException("Transport init config is null");
        }
        if (initConfig.getContext() == null) {
            throw new IllegalArgumentException("Transport context is null");
        }
        if (initConfig.getLogImpl() == null) {
            throw new IllegalArgumentException("Transport logImpl is null");
        }
        if (initConfig.getKVImpl() == null) {
            throw new IllegalArgumentException("Transport kvImpl is null");
        }
        if (initConfig.getExecutosImpl() == null) {
            throw new IllegalArgumentException("Transport executorsImpl is null");
        }
        sContext = initConfig.getContext();
        IVBTransportConfig configImpl = initConfig.getConfigImpl();
        if (configImpl == null) {
            // This default covers only VBTransportConfig; initTQUICConfig reads the config from
            // initConfig again and applies the same fallback itself.
            configImpl = new VBTransportDefaultConfig();
        }
        // 相关实现类初始化
        VBTransportLog.setLogImpl(initConfig.getLogImpl());
        // The holders must be filled before the library loader runs, because doLoadLibrary logs
        // through VBTransportLog and reads VBTransportConfig.enableDynamicSo().
        VBTransportKV.setKVImpl(initConfig.getKVImpl());
        // Passed through as given, so it may be null.
        VBTransportReporter.setReportImpl(initConfig.getReporterImpl());
        VBTransportExecutors.setExecutorsImpl(initConfig.getExecutosImpl());
        VBTransportConfig.setConfigImpl(configImpl);
        // Installs the tab and updates isRemoveSensitiveInformation; the loader reads the tab from
        // initConfig, not from this static holder.
        setTabImpl(initConfig);
        // Must precede initVBTQUICService, which forwards a loader to TQUIC only when
        // getLibLoader() is non-null; a config without its own loader gets the default here.
        addLibLoaderIfNeeded(initConfig);

        initVBTQUICService(initConfig);

        // Runs last, after every static holder has been set.
        VBTransportSignalStrengthAssistant.registerSignalStrengthsListener();
    }

    /**
     * Installs the default loader only when the config has none, so a caller's loader is kept; a
     * null config is ignored.
     */
    public static void addLibLoaderIfNeeded(VBTransportInitConfig initConfig) {
        if (initConfig != null && initConfig.getLibLoader() == null) {
            initConfig.setLibLoader(new IVBTransportLibLoader() {
                @Override
                public void loadLibrary(final String libName) {
                    // Tab and executors are read from initConfig at load time, not at install
                    // time, so values set on the config afterwards still apply.
                    IVBTransportTab tabImpl = initConfig.getTabImpl();
                    IVBTransportExecutors executorsImpl = initConfig.getExecutosImpl();
                    // Loading is asynchronous only when a tab exists, the flag is true (its
                    // default) and executors exist. For example, a present tab with the key unset
                    // runs on the executor, while a null tab loads synchronously on the calling
                    // thread.
                    if (tabImpl != null && tabImpl.getConfigBool(KEY_TRANSPORT_LOAD_SO_ASYNC, true) && executorsImpl != null) {
                        VBTransportLog.i(TAG, "loadLibrary async, libName:" + libName);
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                doLoadLibrary(initConfig, libName);
                            }
                        };
                        executorsImpl.execute(run);
                    } else {
                        doLoadLibrary(initConfig, libName);
                    }
                }
            });
        }
    }

    /**
     * Picks the load path and turns any thrown exception into a failed SDK-init flag plus an error
     * log. Results reported later through the callbacks set the flag themselves.
     */
    private static void doLoadLibrary(VBTransportInitConfig initConfig, String libName) {
        VBTransportLog.i(TAG, "doLoadLibrary, libName:" + libName);
        try {
            if (VBTransportConfig.enableDynamicSo()) {
                // Only the name "tquic" can take the dynamic path, and only while the dynamic-so
                // service reports it as not installed; for example, an installed "tquic" loads
                // locally.
                if ("tquic".equals(libName) && !RAFT.get(IDynamicSoService.class).hasSoInstalled(libName)) {
                    dynamicLoadSo(initConfig, libName);
                } else {
                    localLoadSo(initConfig, libName);
                }
            } else {
                localLoadSo(initConfig, libName);
            }
        } catch (Exception e) {
            // Marks the SDK as not ready so the usability manager does not treat QUIC as
            // available.
            VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(false);
            e.printStackTrace();
            initConfig.getLogImpl().e(TAG, e.getMessage());
        }
    }

    /**
     * Asks the dynamic-so service obtained from RAFT to fetch and load the library; the outcome
     * arrives in onSoLoaded, and progress updates are ignored.
     */
    private static void dynamicLoadSo(final VBTransportInitConfig initConfig, final String libName) {
        RAFT.get(IDynamicSoService.class).loadSoDynamic(libName, new LoadSoCallBack() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onSoLoaded(@NonNull LoadSoResult loadSoResult) {
                // A result code of 0 means success; each returned simple name is then loaded
                // locally. Every local callback sets the flag, so with several names the flag
                // reflects whichever callback ran last.
                if (loadSoResult.getResultCode() == 0) {
                    for (String soSimpleName : loadSoResult.getSoSimpleNameList()) {
                        localLoadSo(initConfig, soSimpleName);
                    }
                } else {
                    VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(false);
                    // Logs under the simple name of VBTransportServiceInitTask rather than TAG.
                    initConfig.getLogImpl().e(VBTransportServiceInitTask.class.getSimpleName(), String.format("Dynamic load %s so fail.", libName));
                }
            }
        });
    }

    /**
     * The usability manager's KV route listener and network receiver are registered only after a
     * successful load.
     */
    private static void localLoadSo(final VBTransportInitConfig initConfig, final String libName) {
        LibLoader.loadLibrary(initConfig.getContext(), libName, new LibLoader.LoadCallback() {
            @Override
            public void success() {
                // The success flag is set before the two registrations that follow it.
                VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(true);
                VBTransportQuicUsabilityManager.getInstance().registerKVQUICRouteEnableChangeListener();
                VBTransportQuicUsabilityManager.getInstance().registerNetworkChangeReceiverAfterInitSuccess();
                initConfig.getLogImpl().i(TAG, "localLoadSo succ:" + libName);
            }

            @Override
            public void failure(Throwable t) {
                VBTransportQuicUsabilityManager.getInstance().setSdkInitSucceed(false);
                initConfig.getLogImpl().e(TAG, "localLoadSo fail:" + libName, t);
            }
        });
    }

    /**
     * Bridges the transport config to TQUIC through an anonymous VBTQUICDefaultConfig. Each getter
     * reads the transport config on every call, so TQUIC sees its current values; settings not
     * overridden keep TQUIC's defaults.
     */
    private static void initTQUICConfig(final VBTQUICInitConfig tquicInitConfig, VBTransportInitConfig initConfig) {
        IVBTransportConfig configImpl = initConfig.getConfigImpl();
        final IVBTransportConfig iVBTransportConfig = configImpl == null ? new VBTransportDefaultConfig() : configImpl;
        tquicInitConfig.setConfigImpl(new VBTQUICDefaultConfig() {
            @Override
            public boolean isEnableAlgorithmOptimize() {
                return iVBTransportConfig.isEnableAlgorithmOptimize();
            }

            @Override
            public int getIdleTimeoutMillis() {
                return iVBTransportConfig.getQUICIdleTimeoutMillis();
            }

            @Override
            public boolean isEnableRetryUseH2WhenQUICRequestFail() {
                return iVBTransportConfig.isEnableRetryUseH2WhenQUICRequestFail();
            }

            @Override
            public boolean isEnableQUICStatReport() {
                return iVBTransportConfig.isEnableQUICStatReport();
            }

            @Override
            public Interceptor getInterceptor() {
                // Returns a new VBTransportRetryStrategy on each call.
                return new VBTransportRetryStrategy();
            }

            @Override
            public boolean isAllowRetryOnConnectionFailure() {
                // Fixed at false whatever the transport config says.
                return false;
            }

            @Override
            public boolean isEnableZeroRTT() {
                return iVBTransportConfig.isEnableZeroRTT();
            }
        });
    }

    private static void setTabImpl(VBTransportInitConfig initConfig) {
        // Stored even when null; the flag below is updated only when a tab exists, otherwise it
        // keeps its current value.
        VBTransportTab.setTabImpl(initConfig.getTabImpl());
        if (initConfig.getTabImpl() != null) {
            isRemoveSensitiveInformation = VBTransportTab.getConfigBool(KEY_REMOVE_SENSITIVE_INFORMATION, true);
        }
    }

    /**
     * Builds the TQUIC init config from adapters that forward to the transport implementations,
     * and initializes TQUIC with it.
     */
    private static void initVBTQUICService(final VBTransportInitConfig initConfig) {
        VBTQUICInitConfig tquicInitConfig = new VBTQUICInitConfig.Builder().builder();
        tquicInitConfig.setExecutorsImpl(new IVBQUICExecutors() {
            @Override
            public void execute(Runnable command) {
                // Reads the executors from initConfig on each call instead of capturing them once.
                initConfig.getExecutosImpl().execute(command);
            }
        });
        // Only i and the two e overloads that take a message are forwarded; v, d, w and e(tag,
        // Throwable) discard their input.
        tquicInitConfig.setLogImpl(new IVBTQUICLog() {
            @Override
            public void v(String tag, String msg) {
            }

            @Override
            public void d(String tag, String msg) {
            }

            @Override
            public void w(String tag, String msg) {
            }

            @Override
            public void e(String tag, String msg) {
                initConfig.getLogImpl().e(tag, msg);
            }

            @Override
            public void e(String tag, Throwable t) {
            }

            @Override
            public void i(String tag, String msg) {
                initConfig.getLogImpl().i(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable t) {
                initConfig.getLogImpl().e(tag, msg, t);
            }
        });
        // The adapter is added only when a loader exists; it re-reads getLibLoader() on each load.
        if (initConfig.getLibLoader() != null) {
            tquicInitConfig.setLibLoader(new ILibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    initConfig.getLibLoader().loadLibrary(libName);
                }
            });
        }
        // Http3相关配置传递
        initTQUICConfig(tquicInitConfig, initConfig);
        // Called after every adapter and config field is set.
        VBTQUICInitTask.init(tquicInitConfig);
    }
}
