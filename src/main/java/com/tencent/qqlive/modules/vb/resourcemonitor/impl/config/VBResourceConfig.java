/*
 * Top-level monitoring configuration: master switches, monitor and report settings, an optional
 * report sink and a scheduled executor. A Builder collects the values. build() fills in any
 * missing monitor config, report config or executor before copying everything into final fields,
 * so those three getters return non-null for an instance made by build(). The switches default to
 * false because the builder leaves its booleans unset.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.impl.IMonitorDataReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 页面资源监控配置
 */
public class VBResourceConfig {

    private final boolean mEnable;                      // 总开关
    private final boolean mEnableLog;                   // 日志开关，默认false
    private final boolean mEnableAutoOpenAll;           // 采集自动开关，默认false

    @NonNull
    private final VBMonitorConfig mMonitorConfig;               // 资源监控相关配置
    @NonNull
    private final VBReportConfig mReportConfig;                 // 资源上报相关配置

    @Nullable
    private final IMonitorDataReport mMonitorDataReport;                        // 资源上报
    @NonNull
    private final ScheduledExecutorService mExecutorService;                    // 线程池，这里要关注是否使用默认配置，比如线程池配置默认3个线程

    /**
     * Copies the builder directly. Only Builder.build() fills in defaults for the fields marked
     * non-null, so use that path.
     */
    public VBResourceConfig(@NonNull Builder builder) {
        mEnable = builder.mEnable;
        mEnableLog = builder.mEnableLog;
        mEnableAutoOpenAll = builder.mEnableAutoOpenAll;
        mMonitorConfig = builder.mMonitorConfig;
        mReportConfig = builder.mReportConfig;
        mExecutorService = builder.mExecutorService;
        mMonitorDataReport = builder.mMonitorDataReport;
    }

    @NonNull
    public ScheduledExecutorService getExecutorService() {
        return mExecutorService;
    }

    @NonNull
    public VBMonitorConfig getMonitorConfig() {
        return mMonitorConfig;
    }

    @Nullable
    public IMonitorDataReport getMonitorDataReport() {
        // Null when no report sink was set on the builder; the builder supplies no default for it.
        return mMonitorDataReport;
    }

    @NonNull
    public VBReportConfig getReportConfig() {
        return mReportConfig;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean isEnableAutoOpenAll() {
        return mEnableAutoOpenAll;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    /**
     * Values stay null or false until set. build() writes its defaults back into these same
     * fields, so building twice from one builder makes both configs share one executor.
     */
    public static class Builder {

        private boolean mEnable;
        private boolean mEnableLog;
        private boolean mEnableAutoOpenAll;

        private VBMonitorConfig mMonitorConfig;
        private VBReportConfig mReportConfig;
        private ScheduledExecutorService mExecutorService;
        private IMonitorDataReport mMonitorDataReport;

        // 线程池创建交由 ThreadHooker 接管
        @HookCaller("newScheduledThreadPool")
        @HookClass("java.util.concurrent.Executors")
        @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
                "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
        public static ScheduledExecutorService createScheduledThreadPool(int corePoolSize) {
            // Delegates to ThreadHooker; build() also uses this for the default executor, with a
            // core size of 3.
            return ThreadHooker.newScheduledThreadPool(corePoolSize);
        }

        @NonNull
        public VBResourceConfig build() {
            // Defaults: a monitor config with every builder default, a report config with a 5000
            // ms interval, and a three-thread scheduled pool.
            if (mMonitorConfig == null) {
                mMonitorConfig = new VBMonitorConfig.Builder().build();
            }
            if (mReportConfig == null) {
                mReportConfig = new VBReportConfig();
            }
            if (mExecutorService == null) {
                mExecutorService = createScheduledThreadPool(3);
            }
            return new VBResourceConfig(this);
        }

        @NonNull
        public Builder enable(boolean enable) {
            mEnable = enable;
            return this;
        }

        @NonNull
        public Builder enableAutoOpenAll(boolean enableAutoOpenAll) {
            mEnableAutoOpenAll = enableAutoOpenAll;
            return this;
        }

        @NonNull
        public Builder enableLog(boolean enableLog) {
            mEnableLog = enableLog;
            return this;
        }

        @NonNull
        public Builder setExecutorService(ScheduledExecutorService executorService) {
            // The given executor is used as-is. Passing null, here or to the other object setters,
            // makes build() fall back to its default.
            mExecutorService = executorService;
            return this;
        }

        @NonNull
        public Builder setMonitorConfig(VBMonitorConfig monitorConfig) {
            mMonitorConfig = monitorConfig;
            return this;
        }

        @NonNull
        public Builder setMonitorDataReport(IMonitorDataReport monitorDataReport) {
            mMonitorDataReport = monitorDataReport;
            return this;
        }

        @NonNull
        public Builder setReportConfig(VBReportConfig reportConfig) {
            mReportConfig = reportConfig;
            return this;
        }

    }

}
