/*
 * Completes a VBTQUIC init config and then hands it to VBTQUICInitTask.init. A null config is
 * replaced by a builder default. A missing log implementation, executor or config implementation
 * is filled in from the log service, the thread service or VBTQUICDefaultConfig. The config object
 * passed in is changed in place, and any part the caller already set is kept.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBQUICExecutors;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

public class VBTQUICServiceInitTask {

    private static final String THREAD_POOL_NAME = "VBTQUICService";

    /**
     * Pool size is twice the processor count plus one; with 4 processors the pool gets 4 * 2 + 1 =
     * 9 threads.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    /**
     * 初始化
     * @param config
     */
    public static void init(VBTQUICInitConfig config) {
        if (config == null) {
            config = new VBTQUICInitConfig.Builder().builder();
        }

        if (config.getLogImpl() == null) {
            final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
            // The adapter forwards i, w and the two e variants that take a message to the log
            // service; d, v and e(tag, throwable) do nothing.
            config.setLogImpl(new IVBTQUICLog(){

                @Override
                public void d(String tag, String msg) {}

                @Override
                public void i(String tag, String msg) {
                    logService.i(tag, msg);
                }

                @Override
                public void w(String tag, String msg) {
                    logService.w(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    logService.e(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable throwable) {
                    logService.e(tag, msg, throwable);
                }

                @Override
                public void v(String tag, String msg) {}

                @Override
                public void e(String tag, Throwable throwable) {}
            });
        }

        if (config.getExecutorsImpl() == null) {
            IVBThreadService service = RAApplicationContext.getInstance().getService(IVBThreadService.class);
            // A new fixed pool is created on each init call whose config lacks an executor; the
            // adapter only forwards execute to it.
            final ExecutorService executorService = service.newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            config.setExecutorsImpl(new IVBQUICExecutors(){
                @Override
                public void execute(Runnable runnable) {
                    executorService.execute(runnable);
                }
            });
        }

        if (config.getConfigImpl() == null) {
            // 使用默认配置
            config.setConfigImpl(new VBTQUICDefaultConfig());
        }

        // Runs last, so VBTQUICInitTask receives a config whose log, executor and config
        // implementations are all set.
        VBTQUICInitTask.init(config);
    }
}
