/*
 * Keeps one shared set of three monitors, keyed "FPS", "MEMORY" and "CPU", each built with its own
 * data capture, plus one data report object. Callers open and close monitors by key. Each open or
 * close changes a running count and then starts or closes the report, depending on whether that
 * count is above zero. Listener registration for each data kind goes to the matching monitor
 * through a typed lookup. The single instance is built lazily by the holder class on the first
 * getInstance call.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.VBCpuDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.VBFPSDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.VBMemoryDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBBaseMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBCPUMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBFPSMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor.VBMemoryMonitor;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.report.VBDataReport;

import java.util.LinkedHashMap;
import java.util.Map;

class VBMonitorManager {


    /**
     * Insertion order is FPS, MEMORY, CPU, which is the order autoOpen opens them in. The keys are
     * fixed in the constructor and never added or removed.
     */
    @NonNull
    private final LinkedHashMap<String, IVBMonitorProtocol> mMonitorMap = new LinkedHashMap<>();
    /**
     * Goes up on every open and down on every close of a known type, never below zero. It is not compared with the
     * monitor's own started state, so opening one type twice needs two closes before reporting
     * stops.
     */
    private int mRunningMonitorSize;
    /**
     * One report shared by all monitors; its start and close follow the running count, not any
     * single monitor's state.
     */
    @NonNull
    private final VBDataReport mDataReport;

    private VBMonitorManager() {
        mMonitorMap.put("FPS", new VBFPSMonitor(new VBFPSDataCapture()));
        mMonitorMap.put("MEMORY", new VBMemoryMonitor(new VBMemoryDataCapture()));
        mMonitorMap.put("CPU", new VBCPUMonitor(new VBCpuDataCapture()));
        mDataReport = new VBDataReport();
    }

    public static VBMonitorManager getInstance() {
        return MonitorManagerHolder.INSTANCE;
    }

    /**
     * Returns null for an empty key, an unknown key, or a monitor that is not a VBBaseMonitor. The
     * cast is unchecked, so T is whatever the caller asks for; each register and remove method
     * pairs its key with the matching data type.
     */
    private <T> VBBaseMonitor<T> getBaseMonitor(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        IVBMonitorProtocol protocol = mMonitorMap.get(type);
        if (protocol == null) {
            return null;
        }
        if (!(protocol instanceof VBBaseMonitor)) {
            return null;
        }
        return (VBBaseMonitor<T>) protocol;
    }


    /**
     * 管理数据的上报：有运行中的监控时开启上报，否则关闭
     */
    private void operateDataReport() {
        if (mRunningMonitorSize > 0) {
            mDataReport.start();
        } else {
            mDataReport.close();
        }
    }

    /**
     * Goes through open for each entry, so one call raises the count by three and asks the report
     * to start after each monitor; a second call raises it to six.
     */
    public void autoOpen(Context context) {
        for (Map.Entry<String, IVBMonitorProtocol> monitor : mMonitorMap.entrySet()) {
            open(monitor.getKey(), context);

        }
    }

    /**
     * A null or unknown key returns before anything changes. Example: after autoOpen the count is
     * 3; close("FPS") makes it 2 and the report stays started, and only the third close brings it
     * to 0 and closes the report.
     */
    public void close(@Nullable String type) {
        IVBMonitorProtocol monitor = mMonitorMap.get(type);
        if (monitor == null) {
            return;
        }
        monitor.close();
        if (mRunningMonitorSize > 0) {
            mRunningMonitorSize--;
        }
        // Runs even when the count was already zero, so closing a monitor that was never opened
        // still calls close on the report.
        operateDataReport();
    }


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
     * A null cacheKey is ignored and nothing is reported.
     */
    public void manualReport(@Nullable String cacheKey) {
        if (mDataReport != null && cacheKey != null) {
            mDataReport.manualReport(cacheKey);
        }
    }

    /**
     * 开启对应的监控区域
     */
    public void open(@Nullable String type, @Nullable Context context) {

        IVBMonitorProtocol monitor = mMonitorMap.get(type);
        if (monitor == null) {
            return;
        }
        // The monitor is opened before the count and the report are updated, so the report starts
        // only after the monitor itself is open.
        monitor.open(context);
        mRunningMonitorSize++;

        operateDataReport();
    }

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

    public void removeCpuDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBCpuCollectData> dataUpdate) {
        VBBaseMonitor<VBCpuCollectData> baseMonitor = getBaseMonitor("CPU");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    public void removeFpsDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBFpsCollectData> dataUpdate) {
        VBBaseMonitor<VBFpsCollectData> baseMonitor = getBaseMonitor("FPS");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    public void removeMemoryDataUpdate(VBBaseMonitor.OnDataUpdateListener<VBMemoryCollectData> dataUpdate) {
        VBBaseMonitor<VBMemoryCollectData> baseMonitor = getBaseMonitor("MEMORY");
        if (baseMonitor == null) {
            return;
        }
        baseMonitor.removeDataUpdate(dataUpdate);
    }

    /**
     * The JVM initializes this holder, and so builds the single manager, on first access from
     * getInstance, with no explicit locking.
     */
    public static class MonitorManagerHolder {
        private static final VBMonitorManager INSTANCE = new VBMonitorManager();

        private MonitorManagerHolder() {}
    }
}
