/*
 * Samples this process's memory on each poll by passing a reused Debug.MemoryInfo, the
 * ActivityManager, this process's pid and the device's total RAM to
 * VBMemoryAssistant.getMemoryData(). open() creates the MemoryInfo and looks up the
 * ActivityManager from the application context.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture.IVBDataCapture;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.config.VBMonitorConfig;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.core.VBMemoryAssistant;

public class VBMemoryMonitor extends VBBaseMonitor<VBMemoryCollectData> {
    private long mMemoryCollectThreshold;

    /**
     * Created in open() and reused for every sample; it is null until then.
     */
    private Debug.MemoryInfo mMemoryInfo;
    /** 进程ID，可能是多个，可以放在数组里传进去，减少调用次数 */
    private final int[] mProcessIds;
    @Nullable
    private ActivityManager mActivityManager;
    private int mDeviceRamMem;


    public VBMemoryMonitor(@NonNull IVBDataCapture<VBMemoryCollectData> dataCapture) {
        this(dataCapture, VBMonitorEngine.getMonitorConfig().getMemoryCollectThreshold());
    }

    public VBMemoryMonitor(@NonNull IVBDataCapture<VBMemoryCollectData> dataCapture , long memoryCollectThreshold) {
        super(dataCapture);
        mMemoryCollectThreshold = memoryCollectThreshold;
        mProcessIds = new int[]{android.os.Process.myPid()};
    }

    /**
     * 获取内存信息
     */
    @Nullable
    private VBMemoryCollectData getMemoryData() {
        // Total RAM is fetched once and cached; while the cached value is zero or negative, it is
        // fetched again on each poll.
        if (mDeviceRamMem <= 0) {
            mDeviceRamMem = VBMemoryAssistant.getDeviceTotalMemory(mActivityManager);
        }
        return VBMemoryAssistant.getMemoryData(mMemoryInfo, mActivityManager, mProcessIds, mDeviceRamMem);
    }
    //**********以下为父类的实现************//

    @Override
    public void close() {
        super.close();
    }

    @Override
    public VBMemoryCollectData getCollectData() {
        return getMemoryData();
    }

    @Override
    public long getTaskThreshold() {
        return mMemoryCollectThreshold;
    }

    @Override
    public void open(@Nullable Context context) {
        super.open(context);
        mMemoryInfo = new Debug.MemoryInfo();
        // With a null context the ActivityManager stays null and is handed to the helper as null.
        if (context == null) {
            return;
        }
        // Goes through the application context rather than the context passed in; the instanceof
        // check also rejects a null service.
        Object systemService = context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService instanceof ActivityManager) {
            mActivityManager = (ActivityManager) systemService;
        }
    }

    @Override
    public void updateConfig(@NonNull VBMonitorConfig config) {
        super.updateConfig(config);
        // Only the interval changes, taking effect at the next addWork().
        mMemoryCollectThreshold = config.getMemoryCollectThreshold();
    }

    @Override
    public String getVBMonitorName() {
        return "MEMORY";
    }
}
