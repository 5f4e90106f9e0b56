/*
 * Collects a monitor listener and a debug flag through a fluent builder, then hands both to
 * ThreadServiceConfig together with a logger adapter. Nothing takes effect until initialize()
 * runs, which creates a new LogAdapter and calls install() on the ThreadServiceConfig builder.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.executor.Logger;
import com.tencent.qqlive.modules.vb.threadservice.executor.ThreadServiceConfig;
import com.tencent.qqlive.modules.vb.threadservice.monitor.MonitorListener;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * 线程服务初始化类，用于设置日志、监控监听器与调试开关。
 */

public class ThreadServiceInitializer {

    public static class InitializerBuilder {
        /**
         * Stored as passed, so it stays null if setConfig is never called, and that null is handed
         * to setMonitorListener.
         */
        private MonitorListener config;
        private boolean debugEnabled;

        /**
         * Package-private, so outside code gets a builder only through builder().
         */
        InitializerBuilder() {
        }

        public void initialize() {
            ThreadServiceConfig.getBuilder()
                    .setLogger(new LogAdapter())
                    .setMonitorListener(config)
                    .setMonitorEnabled(debugEnabled)
                    .install();
        }

        /**
         * 设置监控监听器
         *
         * @param config 监控监听器
         * @return {@link InitializerBuilder}
         */
        public InitializerBuilder setConfig(MonitorListener config) {
            this.config = config;
            return this;
        }

        /**
         * @param enabled 是否开启调试
         * @return {@link InitializerBuilder}
         */
        public InitializerBuilder setDebugEnabled(boolean enabled) {
            debugEnabled = enabled;
            return this;
        }
    }

    /**
     * 初始化建造者
     *
     * @return {@link InitializerBuilder}
     */
    public static InitializerBuilder builder() {
        return new InitializerBuilder();
    }

    static class LogAdapter implements Logger {

        private final IVBLogService logService;

        LogAdapter() {
            // The log service is looked up once, when the adapter is built, and each initialize()
            // call builds a new adapter.
            logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        }

        @Override
        public void warn(String tag, String msg) {
            // Forwards the tag and message unchanged.
            logService.w(tag, msg);
        }
    }

}
