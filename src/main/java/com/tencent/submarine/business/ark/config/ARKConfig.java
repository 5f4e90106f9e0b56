/*
 * Immutable holder of ARK's global settings: Context, logger, executor and the service classes to
 * register. It is built only through the nested Builder. build fills a missing logger with
 * whatever ALogger holds at that moment and a missing executor with a new single-thread executor,
 * while context and services stay null if unset. During init the manager reads the service list
 * and the executor from it.
 */
package com.tencent.submarine.business.ark.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.business.ark.constant.ARKConstant;
import com.tencent.submarine.business.ark.log.ALogger;
import com.tencent.submarine.business.ark.log.IALogger;
import com.tencent.submarine.business.ark.service.AbsARKService;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ARKConfig用来设置ARK的全局配置：Context、日志、线程池以及需要注册的服务。
 */
public class ARKConfig {

    private final Context context;

    private final Executor executor;

    /**
     * May be null; the list object is stored as given, so later changes to the caller's list are
     * visible here.
     */
    private final List<Class<? extends AbsARKService>> arkServices;

    private final IALogger logger;

    private ARKConfig(
            Context context,
            IALogger logger,
            Executor executor,
            List<Class<? extends AbsARKService>> services
    ) {

        this.context = context;
        this.executor = executor;
        this.arkServices = services;
        this.logger = logger;
    }

    public List<Class<? extends AbsARKService>> getArkServices() {
        return this.arkServices;
    }

    public Context getContext() {
        return this.context;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public IALogger getLogger() {
        return this.logger;
    }

    public static class Builder {

        private Context context;

        private Executor executor;

        private List<Class<? extends AbsARKService>> arkServices;

        private IALogger logger;

        public static Builder createDefaultBuilder() {
            return new Builder();
        }

        /**
         * 默认实现：单线程执行器
         */
        private Executor generateExecutor() {
            // Each call creates a new single-thread executor. Thread names are the "thread-ark-"
            // prefix plus a counter that starts at 1, but incrementAndGet runs before the name is
            // built, so the first thread is "thread-ark-2".
            return Executors.newSingleThreadExecutor(new ThreadFactory() {

                private final AtomicInteger counter = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, ARKConstant.THREAD_NAME_ARK + counter.incrementAndGet());
                }
            });
        }

        public ARKConfig build() {
            // The default logger is captured at build time, so a logger set later through
            // ALogger.setLogger does not change this config.
            if (this.logger == null) {
                this.logger = ALogger.getLogger();
            }
            if (this.executor == null) {
                this.executor = generateExecutor();
            }

            // Defaults are written back into the builder, so a second build on the same builder
            // shares the executor created the first time.
            return new ARKConfig(
                    this.context, this.logger, this.executor, this.arkServices
            );
        }

        public Builder context(@NonNull Context context) {
            this.context = context;
            return this;
        }

        /**
         * Passing null makes build create a fresh single-thread executor.
         */
        public Builder executor(@Nullable Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder logger(@Nullable IALogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder services(@Nullable List<Class<? extends AbsARKService>> arkServices) {
            this.arkServices = arkServices;
            return this;
        }
    }
}
