/*
 * Runs scene-scoped monitoring on its own FPS, MEMORY and CPU monitors, which are separate from
 * those held by VBMonitorManager. Each is built with a capture whose open, close and dataUpdate do
 * nothing. beginScene applies a config to each named monitor, and each one not yet started is
 * opened and then has its scene begun. endScene undoes this for started monitors, ending the scene
 * before closing. No count or data report is kept here; each monitor's own started state decides
 * what happens.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.IVBDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBBaseMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBCPUMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBFPSMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBMemoryMonitor;

import java.util.LinkedHashMap;

public class VBMonitorSceneManager {
    /**
     * Empty capture for the FPS monitor. Its callbacks do nothing, and the CPU and memory captures
     * below follow the same shape.
     */
    private static final IVBDataCapture<VBFpsCollectData> DEFAULT_FPS_CAPTURE = new IVBDataCapture<VBFpsCollectData>() {
        @Override
        public void open() {

        }

        @Override
        public void close() {

        }

        @Override
        public void dataUpdate(@Nullable VBFpsCollectData data) {

        }
    };
    private static final IVBDataCapture<VBCpuCollectData> DEFAULT_CPU_CAPTURE = new IVBDataCapture<VBCpuCollectData>() {

        @Override
        public void open() {

        }

        @Override
        public void close() {

        }

        @Override
        public void dataUpdate(@Nullable VBCpuCollectData data) {

        }
    };
    private static final IVBDataCapture<VBMemoryCollectData> DEFAULT_MEM_CAPTURE = new IVBDataCapture<VBMemoryCollectData>() {

        @Override
        public void open() {

        }

        @Override
        public void close() {

        }

        @Override
        public void dataUpdate(@Nullable VBMemoryCollectData data) {

        }
    };
    /**
     * Keys are fixed in the constructor. Lookups with any other string, or with null, return null
     * and are skipped by callers.
     */
    private final @NonNull
    LinkedHashMap<String, IVBMonitorProtocol> mMonitorMap = new LinkedHashMap<>();

    private  VBMonitorSceneManager() {
        mMonitorMap.put("FPS", new VBFPSMonitor(DEFAULT_FPS_CAPTURE));
        mMonitorMap.put("MEMORY", new VBMemoryMonitor(DEFAULT_MEM_CAPTURE));
        mMonitorMap.put("CPU", new VBCPUMonitor(DEFAULT_CPU_CAPTURE));
    }

    /**
     * Returns true when the input cannot be used: a null config, a null types array, or an empty
     * one. Callers return on true, so true means stop.
     */
    private boolean checkValidate(@Nullable VBMonitorConfig config, String... monitorTypes) {
        if (config == null || monitorTypes == null || monitorTypes.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * The instanceof test also covers a missing key, because null is never an instance. The cast
     * is unchecked, so T comes from the caller.
     */
    private <T> VBBaseMonitor<T> getBaseMonitor(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        IVBMonitorProtocol protocol = mMonitorMap.get(type);
        if (!(protocol instanceof VBBaseMonitor)) {
            return null;
        }
        return (VBBaseMonitor<T>) protocol;
    }

    public static VBMonitorSceneManager getInstance() {
        return VBMonitorSceneManager.MonitorManagerHolder.INSTANCE;
    }

    /**
     * 开启场景监控：按照指定的参数开启各个监控
     *
     * @param context      上下文
     * @param config       配置
     * @param monitorTypes 需要监控的类型
     */
    public void beginScene(@Nullable Context context, @Nullable VBMonitorConfig config, String... monitorTypes) {
        // With no config nothing opens, so the two-argument overload also does nothing when the
        // engine returns a null config.
        if (checkValidate(config, monitorTypes)) {
            return;
        }

        for (String monitorType : monitorTypes) {
            IVBMonitorProtocol monitor = mMonitorMap.get(monitorType);
            if (monitor == null) {
                continue;
            }
            // The config is passed on every call, even to a monitor that is already running.
            if (monitor instanceof VBBaseMonitor<?>) {
                ((VBBaseMonitor<?>) monitor).updateConfig(config);
            }
            // open must come before beginScene. Started monitors are skipped, so a repeated type
            // such as "CPU", "CPU" opens the monitor only once.
            if (!monitor.isStarted()) {
                monitor.open(context);
                monitor.beginScene();
            }
        }
    }

    /**
     * @param monitorTypes 需要结束监控的类型
     */
    public void endScene(String... monitorTypes) {
        // Unlike beginScene, this needs no config; null or empty input ends nothing.
        if (monitorTypes == null || monitorTypes.length == 0) {
            return;
        }
        for (String monitorType : monitorTypes) {
            IVBMonitorProtocol monitor = mMonitorMap.get(monitorType);
            if (monitor == null) {
                continue;
            }
            // Only started monitors are touched, and each scene is ended before close. A type
            // never begun, or a repeat of one just closed, is skipped.
            if (monitor.isStarted()) {
                monitor.endScene();
                monitor.close();
            }
        }
    }

    /**
     * 判断当前指定的监控类型是否已经被开启
     */
    public boolean isStarted(@Nullable String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        IVBMonitorProtocol monitor = mMonitorMap.get(type);

        if (monitor == null) {
            return false;
        }
        return monitor.isStarted();
    }

    /**
     * Register and unregister do nothing when the key does not resolve to a VBBaseMonitor; they do
     * not check whether a scene is running.
     */
    public void registerCpuDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBCpuCollectData> dataUpdate) {
        VBBaseMonitor<VBCpuCollectData> baseMonitor = getBaseMonitor("CPU");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.registerDataUpdate(dataUpdate);
    }

    public void registerFpsDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBFpsCollectData> dataUpdate) {
        VBBaseMonitor<VBFpsCollectData> baseMonitor = getBaseMonitor("FPS");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.registerDataUpdate(dataUpdate);
    }

    public void registerMemoryDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBMemoryCollectData> dataUpdate) {
        VBBaseMonitor<VBMemoryCollectData> baseMonitor = getBaseMonitor("MEMORY");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.registerDataUpdate(dataUpdate);
    }

    public void unRegisterCpuDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBCpuCollectData> dataUpdate) {
        VBBaseMonitor<VBCpuCollectData> baseMonitor = getBaseMonitor("CPU");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    public void unRegisterFpsDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBFpsCollectData> dataUpdate) {
        VBBaseMonitor<VBFpsCollectData> baseMonitor = getBaseMonitor("FPS");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    public void unRegisterMemoryDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBMemoryCollectData> dataUpdate) {
        VBBaseMonitor<VBMemoryCollectData> baseMonitor = getBaseMonitor("MEMORY");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    /**
     * Builds the single scene manager when getInstance first reads it.
     */
    public static class MonitorManagerHolder {
        private static final VBMonitorSceneManager INSTANCE = new VBMonitorSceneManager();

        private MonitorManagerHolder() {}
    }

    /**
     * Uses the engine-wide config from VBMonitorEngine; the three-argument form also accepts a
     * null context.
     */
    public void beginScene(@NonNull Context context, String... monitorTypes) {
        beginScene(context, VBMonitorEngine.getMonitorConfig(), monitorTypes);
    }
}
