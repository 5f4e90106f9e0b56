/*
 * Static entry point of the resource monitor. init validates its arguments, runs only in the main
 * process and only once, stores the config and sets mIsInit. open, close, isStarted, manualReport
 * and the listener methods all do nothing unless mIsInit is set, and then forward to
 * VBMonitorManager. The config getters build a default config lazily when none is stored, so they
 * work even before init. The two static fields are read and written without synchronization.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBReportConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBResourceConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBBaseMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 功能：资源监控管理类
 * 主要说明：对外的所有接口都封装在此类，只有在init方法调用（初始化）成功后才能使用。开关打开/关闭和数据上报等
 * 方法保证接口调用时的资源安全性，调用者无需关注略复杂的资源判断机制。还能够对采集数据的状态进行监听，适用于对采集数据有实时性
 * 要求的场景，注意适时的移除接口。
 * <p>
 * 备注：资源监控的初始化只在主进程中进行。
 */
public class VBMonitorEngine {

    /**
     * Set by init, or filled with defaultConfig by the first getter called before init. init
     * checks only mIsInit, so a later successful init replaces a default built this way.
     */
    @Nullable
    private static VBResourceConfig mResourceConfig;
    /**
     * Becomes true only at the end of a successful init and is never cleared in this class.
     */
    private static boolean mIsInit;
    /**
     * Default reporter with empty callbacks and an empty data key, used when no config has been
     * supplied, so data reported before init goes nowhere.
     */
    private static final IMonitorDataReport monitorDataReport = new IMonitorDataReport() {
        @Override
        public void doDataAutoReport(@Nullable List<VBFpsCollectData> fpsDataList, @Nullable List<VBMemoryCollectData> memoryDataList,
                                     @Nullable List<VBCpuCollectData> cpuDataList) {

        }

        @Override
        public void doDataManualReport(@NonNull String key, @Nullable List<VBFpsCollectData> fpsDataList, @Nullable List<VBMemoryCollectData> memoryDataList,
                                       @Nullable List<VBCpuCollectData> cpuDataList) {

        }

        @Override
        public String getDataKey() {
            return "";
        }
    };

    /**
     * 关闭资源监控
     *
     * @param dataKey 需要关闭的监控的key
     */
    public static void close(@Nullable String dataKey) {
        // Ignored when the key is null or empty, or before init.
        if (!TextUtils.isEmpty(dataKey) && mIsInit) {
            VBMonitorManager.getInstance().close(dataKey);
        }
    }

    /**
     * Each call creates a new single-thread scheduled executor. The getters call this only while
     * mResourceConfig is null.
     */
    private static VBResourceConfig defaultConfig() {
        return new VBResourceConfig.Builder()
                .enable(true)
                .setExecutorService(Executors.newSingleThreadScheduledExecutor())
                .setMonitorConfig(new VBMonitorConfig(new VBMonitorConfig.Builder()))
                .setReportConfig(new VBReportConfig())
                .setMonitorDataReport(monitorDataReport)
                .build();
    }

    /**
     * Returns whatever reporter the stored config holds, which is the no-op reporter when the
     * default config is in use.
     */
    @Nullable
    public static IMonitorDataReport getDataReport() {
        if (mResourceConfig == null) {
            mResourceConfig = defaultConfig();
        }
        return mResourceConfig.getMonitorDataReport();
    }


    @NonNull
    public static VBMonitorConfig getMonitorConfig() {
        if (mResourceConfig == null) {
            mResourceConfig = defaultConfig();
        }
        return mResourceConfig.getMonitorConfig();
    }

    @NonNull
    public static VBReportConfig getReportConfig() {
        if (mResourceConfig == null) {
            mResourceConfig = defaultConfig();
        }
        return mResourceConfig.getReportConfig();
    }

    @NonNull
    public static ScheduledExecutorService getScheduledExecutors() {
        if (mResourceConfig == null) {
            mResourceConfig = defaultConfig();
        }
        return mResourceConfig.getExecutorService();
    }

    /**
     * 初始化资源监控模块
     *
     * @param resourceConfig 主要是资源监控的配置
     * @param context        Context
     */
    public static void init(@Nullable Context context, @Nullable VBResourceConfig resourceConfig) {
        // Order matters here: a null argument throws first; then a process that is not the main
        // one returns without changes. If the main-process check itself throws, the error is
        // printed and init continues as if this were the main process. A disabled config, or a
        // second call after success, returns silently, so a later config is ignored.
        if (context == null) {
            throw new IllegalArgumentException("VBMonitorEngine init, context must be not null");
        }

        if (resourceConfig == null) {
            throw new IllegalArgumentException("VBMonitorEngine init, resourceConfig must be not null");
        }

        try {
            if (!VBMonitorAssistant.isMainProcess(context)) {
                return;
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }

        if (!resourceConfig.isEnable() || mIsInit) {
            return;
        }

        // The config is stored before autoOpen runs, and mIsInit is set only after it returns, so
        // an exception from autoOpen leaves the new config in place with mIsInit still false.
        mResourceConfig = resourceConfig;
        if (resourceConfig.isEnableAutoOpenAll()) {
            VBMonitorManager.getInstance().autoOpen(context);
        }
        mIsInit = true;
    }

    /**
     * 当前的资源监控模块是否是开启状态
     *
     * @return boolean
     */
    public static boolean isEnableOpen() {
        // Reports only whether init succeeded, not whether any monitor is currently open.
        return mIsInit;
    }

    /**
     * 当前的key对应的资源监控模块是否已经开启
     *
     * @param dataKey 需要查询的监控的key
     */
    public static boolean isStarted(@Nullable String dataKey) {
        // Returns false for a null or empty key, or before init, without asking the manager.
        if (!TextUtils.isEmpty(dataKey) && mIsInit) {
            return VBMonitorManager.getInstance().isStarted(dataKey);
        }
        return false;
    }

    /**
     * 手动上报数据
     *
     * @param dataKey 需要上报数据的业务key
     */
    public static void manualReport(@Nullable String dataKey) {
        // Does nothing for a null or empty key, or before init.
        if (!TextUtils.isEmpty(dataKey) && mIsInit) {
            VBMonitorManager.getInstance().manualReport(dataKey);
        }
    }

    /**
     * 开启资源监控。
     *
     * @param dataKey     需要开启的监控的key
     * @param activity    调用者的context
     */
    public static void open(String dataKey, Context activity) {
        // A missing key or context, or a call before init, is ignored without any error.
        if (TextUtils.isEmpty(dataKey) || activity == null) {
            return;
        }
        if (!mIsInit) {
            return;
        }

        VBMonitorManager.getInstance().open(dataKey, activity);
    }

    /**
     * 注册Cpu采集数据更新监听
     *
     * @param register            true - 注册，false - 移除
     * @param cpuDataUpdateListener 监听接口
     */
    public static void registerCpuDataUpdateListener(boolean register, @Nullable VBBaseMonitor.OnDataUpdateListener<VBCpuCollectData> cpuDataUpdateListener) {
        // A null listener, or a call before init, is ignored. The same flag selects between adding
        // and removing the listener, so callers pass false to remove it.
        if (mIsInit && cpuDataUpdateListener != null) {
            if (register) {
                VBMonitorManager.getInstance().registerCpuDataUpdate(cpuDataUpdateListener);
            } else {
                VBMonitorManager.getInstance().removeCpuDataUpdate(cpuDataUpdateListener);
            }
        }
    }

    /**
     * 注册Fps采集数据更新监听
     *
     * @param register            true - 注册，false - 移除
     * @param fpsDataUpdateListener 监听接口
     */
    public static void registerFpsDataUpdateListener(boolean register, @Nullable VBBaseMonitor.OnDataUpdateListener<VBFpsCollectData> fpsDataUpdateListener) {
        // A null listener, or a call before init, is ignored. The flag chooses between registering
        // and removing the listener.
        if (mIsInit && fpsDataUpdateListener != null) {
            if (register) {
                VBMonitorManager.getInstance().registerFpsDataUpdate(fpsDataUpdateListener);
            } else {
                VBMonitorManager.getInstance().removeFpsDataUpdate(fpsDataUpdateListener);
            }
        }
    }

    /**
     * 注册Memory采集数据更新监听
     *
     * @param register            true - 注册，false - 移除
     * @param memoryDataUpdateListener 监听接口
     */
    public static void registerMemoryDataUpdateListener(boolean register, @Nullable VBBaseMonitor.OnDataUpdateListener<VBMemoryCollectData> memoryDataUpdateListener) {
        // A null listener, or a call before init, is ignored. The flag chooses between registering
        // and removing the listener.
        if (mIsInit && memoryDataUpdateListener != null) {
            if (register) {
                VBMonitorManager.getInstance().registerMemoryDataUpdate(memoryDataUpdateListener);
            } else {
                VBMonitorManager.getInstance().removeMemoryDataUpdate(memoryDataUpdateListener);
            }
        }
    }
}
