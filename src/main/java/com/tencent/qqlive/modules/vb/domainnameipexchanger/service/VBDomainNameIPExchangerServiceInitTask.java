/*
 * Performs the module's one-time setup. ensureInit fetches the app's config provider through RAFT,
 * falls back to the INNER provider if that lookup throws, and passes on its config. init is
 * synchronized and guarded by a volatile flag. It fills every missing part of the config with a
 * default before handing it to the inner init task.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.service;

import android.app.Application;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IVBDomainNameIPExchangerInitConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.IThreadProxy;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.RequestResultReportImpl;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDefaultExchangerLog;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerInitConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerInnerInitTask;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;

import java.util.concurrent.ExecutorService;

/**
 * 模块任务初始化
 */
public class VBDomainNameIPExchangerServiceInitTask {

    /**
     * 是否已经初始化
     */
    private static volatile boolean sIsInit = false;

    public static boolean ensureInit(){

        // Fast path without locking; the volatile read sees a flag set by init on any thread.
        if (sIsInit) {
            return true;
        }

        // 获取初始化配置
        IVBDomainNameIPExchangerInitConfig initConfig = null;

        try {
            initConfig = RAFT.get(IVBDomainNameIPExchangerInitConfig.class);
        } catch (Throwable ignored) {
            // Reached only when the unkeyed lookup throws. The INNER provider yields null, so init
            // builds the default config.
            initConfig = RAFT.get(IVBDomainNameIPExchangerInitConfig.class, ExchangerInitConfigInner.INNER);
        }

        // 初始化
        init(initConfig != null ? initConfig.getVBDomainNameIPExchangerInitConfig() : null);

        // Returns false whenever this call reached init, even if another thread had finished it
        // first. It returns true only if the flag was already set on entry.
        return false;
    }

    /**
     * 初始化内部任务
     */
    public synchronized static void init(VBDomainNameIPExchangerInitConfig config) {
        if (sIsInit) {
            return;
        }
        // A null config from either provider becomes an empty builder result, whose parts are
        // filled in below.
        if (config == null) {
            config = new VBDomainNameIPExchangerInitConfig.Builder()
                    .build();
        }
        //  注入全局Applications
        if (config.getApplication() == null) {
            config.setApplication((Application) RAFT.getContext());
        }

        if (config.getExchangerLog() == null) {
            config.setExchangerLog(new VBDefaultExchangerLog());
        }

        if (config.getThreadProxy() == null) {
            final IVBThreadService threadService = RAFT.get(IVBThreadService.class);
            // Adapts the thread service: computational tasks and IO tasks go to its separate
            // executors.
            config.setThreadProxy(new IThreadProxy() {
                @Override
                public void execTask(Runnable runnable) {
                    threadService.execComputationalTask(runnable);
                }

                @Override
                public void execIo(Runnable runnable) {
                    threadService.execIOTask(runnable);
                }

                @Override
                public ExecutorService getTaskExecutor() {
                    return threadService.getTaskExecutorService();
                }

                @Override
                public ExecutorService getIoExecutor() {
                    return threadService.getIOExecutorService();
                }
            });
        }

        if (config.getReport() == null) {
            config.setReport(new RequestResultReportImpl());
        }

        // 初始化内部框架
        VBDomainNameIPExchangerInnerInitTask.init(config);

        // Set only after the inner init returns, so if that throws the flag stays false and a
        // later call retries.
        sIsInit = true;
    }
}
