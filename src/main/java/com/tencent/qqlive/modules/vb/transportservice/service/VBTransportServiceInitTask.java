/*
 * Lazily sets up the transport layer once per process. init fills each part of a
 * VBTransportInitConfig that the caller left null: context, log, key-value store, executor and
 * transport config. Each filled part is an adapter over a service looked up through RAFT, or a
 * default object. init then hands the completed config to VBTransportInitTask.init. The
 * synchronized init and the volatile sIsInit flag let the setup finish at most once. ensureInit is
 * the cheap entry: it checks the flag first and otherwise pulls a caller-supplied config from
 * RAFT.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportExecutors;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportKV;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportLog;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportDefaultConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitTask;
import com.tencent.raft.raftframework.RAFT;

import java.util.concurrent.ExecutorService;

public class VBTransportServiceInitTask {

    /**
     * Written only at the end of the synchronized init. It is volatile so the unlocked check in
     * ensureInit sees the update from other threads without taking the lock.
     */
    private static volatile boolean sIsInit = false;
    /**
     * Set during init when the config carried no transport config and VBTransportDefaultConfig was
     * put in its place; otherwise it stays false.
     */
    private static boolean isInitWithDefaultConfig = false;
    /**
     * Thread count for the fallback executor; for example, 4 available processors give 4 * 2 + 1 =
     * 9 threads.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static final String THREAD_POOL_NAME = "VBTransportService";

    /**
     * Returns true only when setup had already finished. On the first call it runs init and still
     * returns false, so callers can tell that this call did the work. A null
     * IVBTransportInitConfig from RAFT means init starts from an empty builder config.
     */
    public static boolean ensureInit() {
        if (sIsInit) {
            return true;
        }
        IVBTransportInitConfig transportInitConfig = RAFT.get(IVBTransportInitConfig.class);
        VBTransportInitConfig config = transportInitConfig != null ? transportInitConfig.getTransportInitConfig() : null;
        VBTransportServiceInitTask.init(config);
        return false;
    }

    public static void init() {
        VBTransportServiceInitTask.init((VBTransportInitConfig) null);
    }

    public static boolean isInitWithDefaultConfig() {
        return isInitWithDefaultConfig;
    }

    /**
     * 初始化
     *
     * @param config @NonNull 传输配置
     * @deprecated 请使用 {@link VBTransportInitConfig} 带参的{@link #init(VBTransportInitConfig)}方法
     */
    @Deprecated
    public static void init(IVBTransportConfig config) {
        VBTransportInitConfig initConfig = new VBTransportInitConfig.Builder().setConfigImpl(config).build();
        initConfig.setConfigImpl(config);
        VBTransportServiceInitTask.init(initConfig);
    }

    /**
     * Checking sIsInit again inside the lock stops a second thread that got past the ensureInit
     * check from running the setup a second time.
     */
    public static synchronized void init(VBTransportInitConfig initConfig) {
        if (sIsInit) {
            return;
        }
        if (initConfig == null) {
            initConfig = new VBTransportInitConfig.Builder().build();
        }
        if (initConfig.getContext() == null) {
            Context context = RAFT.getContext();
            initConfig.setContext(context);
        }
        if (initConfig.getLogImpl() == null) {
            IVBLogService logService = RAFT.get(IVBLogService.class);
            initConfig.setLogImpl(new IVBTransportLog() {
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
        if (initConfig.getKVImpl() == null) {
            IVBKVService kvService = RAFT.get(IVBKVService.class);
            initConfig.setKVImpl(new IVBTransportKV() {
                @Override
                public void put(@NonNull String key, boolean value, boolean keepUntilUninstall) {
                    kvService.put(key, value, keepUntilUninstall);
                }

                @Override
                public boolean registerListener(OnValueChangeListener onValueChangeListener) {
                    return kvService.registerListener(onValueChangeListener);
                }

                @Override
                public void put(@NonNull String key, String value, boolean keepUntilUninstall) {
                    kvService.put(key, value, keepUntilUninstall);
                }
            });
        }
        // The pool is created only when no executor was supplied, and only once, because sIsInit
        // guards the whole method.
        if (initConfig.getExecutosImpl() == null) {
            IVBThreadService threadService = RAFT.get(IVBThreadService.class);
            ExecutorService executorService = threadService.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            initConfig.setExecutorsImpl(new IVBTransportExecutors() {
                @Override
                public void execute(Runnable runnable) {
                    executorService.execute(runnable);
                }
            });
        }
        if (initConfig.getConfigImpl() == null) {
            isInitWithDefaultConfig = true;
            initConfig.setConfigImpl(new VBTransportDefaultConfig());
        }
        // sIsInit is set only after VBTransportInitTask.init returns. If that call throws, the
        // flag stays false and a later call repeats the whole setup.
        VBTransportInitTask.init(initConfig);
        sIsInit = true;
    }
}
