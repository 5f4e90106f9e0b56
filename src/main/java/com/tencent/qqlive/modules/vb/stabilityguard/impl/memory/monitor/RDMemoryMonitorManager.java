/*
 * Central registry and dispatcher for memory results. Check listeners are kept in a copy-on-write
 * list here and trim callbacks in MemoryTrimLevelStrategy. hasCallback reports whether either has
 * entries, and RDMemoryMonitor uses it to start and stop. Levels 0 to 5 from the heap and VSS
 * monitors are routed to the matching MemoryTrimLevelStrategy method, and a ComponentCallbacks2
 * registered with the application forwards the system's own trim and low-memory signals there too.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IMemoryCheckListener;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IRDMemoryTrimCallback;
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.MemoryInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import java.util.concurrent.CopyOnWriteArrayList;

public class RDMemoryMonitorManager {

    private static final String TAG = "MemoryMonitorManager";
    /**
     * Copy-on-write lets listeners register or unregister from other threads, or during dispatch,
     * while the dispatching thread iterates over a snapshot.
     */
    private static final CopyOnWriteArrayList<IMemoryCheckListener> sMemoryCheckListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Non-null only between registerLowMemory and unregisterLowMemory, and only if an application
     * context was available.
     */
    private static RDefenseLowMemoryCallback sLowMemoryCallback;

    /**
     * Levels rise with severity; the monitors' trimLevel > 0 checks and the > MEMORY_GENERAL log
     * test depend on this order.
     */
    public static final int MEMORY_SAFE = 0;
    public static final int MEMORY_SLIGHT = 1;
    public static final int MEMORY_GENERAL = 2;
    public static final int MEMORY_SEVERE = 3;
    public static final int MEMORY_EMERGENCY = 4;
    public static final int MEMORY_IMMEDIATE = 5;

    /**
     * 判断是否还有相关回调
     */
    public static boolean hasCallback() {
        return !MemoryTrimLevelStrategy.isEmpty() || !sMemoryCheckListeners.isEmpty();
    }

    /**
     * 触发内存监测回调
     */
    public static void onMemoryCheck(MemoryInfo memoryInfo) {
        for (IMemoryCheckListener listener : sMemoryCheckListeners) {
            listener.onMemoryCheck(memoryInfo);
        }
    }

    /**
     * 内存剩余量检测回调
     */
    public static void onTrimLevelCallback(int memoryTrimLevel, int reason) {
        // reason names the source: the heap monitor passes 1 and the VSS monitor passes 2.
        // MEMORY_SAFE and any value outside 1 to 5 do nothing.
        if (memoryTrimLevel == RDMemoryMonitorManager.MEMORY_SAFE) {
            // 安全，不触发回调
            return;
        }
        // Only SEVERE, EMERGENCY and IMMEDIATE are logged at info level.
        if(memoryTrimLevel > RDMemoryMonitorManager.MEMORY_GENERAL) {
            SGLogger.i(TAG, "low memory is reach trim strategy, current type is = " + reason + ", trimLevel is = " + memoryTrimLevel);
        }
        switch (memoryTrimLevel) {
            case RDMemoryMonitorManager.MEMORY_SLIGHT:
                // 轻度告警
                MemoryTrimLevelStrategy.onSlightLowMemoryTrim(reason);
                break;
            case RDMemoryMonitorManager.MEMORY_GENERAL:
                // 一般告警
                MemoryTrimLevelStrategy.onGeneralLowMemoryTrim(reason);
                break;
            case RDMemoryMonitorManager.MEMORY_SEVERE:
                // 严重告警
                MemoryTrimLevelStrategy.onSevereLowMemoryTrim(reason);
                break;
            case RDMemoryMonitorManager.MEMORY_EMERGENCY:
                // 危急告警
                MemoryTrimLevelStrategy.onEmergencyLowMemoryTrim(reason);
                break;
            case RDMemoryMonitorManager.MEMORY_IMMEDIATE:
                // 应立即trim内存释放资源，防止OOM
                MemoryTrimLevelStrategy.onImmediateLowMemoryTrim(reason);
                break;
            default:
                break;
        }
    }

    public static void registerLowMemory() {
        Application context = StabilityGuardGlobalConfig.getAppContext();
        if (context != null) {
            //注册低内存回调
            sLowMemoryCallback = new RDefenseLowMemoryCallback();
            context.registerComponentCallbacks(sLowMemoryCallback);
        }
    }

    /**
     * 注册内存观测回调
     */
    public static void registerMemoryCheckListener(IMemoryCheckListener listener) {
        // addIfAbsent keeps one entry per listener, so registering twice does not produce two
        // calls per tick.
        sMemoryCheckListeners.addIfAbsent(listener);
    }

    /**
     * 注册trim内存回调
     */
    public static void registerTrimCallback(IRDMemoryTrimCallback memoryTrimCallback) {
        MemoryTrimLevelStrategy.registerListener(memoryTrimCallback);
    }

    public static void unregisterCallback(@NonNull IRDMemoryTrimCallback memoryTrimCallback) {
        MemoryTrimLevelStrategy.unregisterListener(memoryTrimCallback);
    }

    public static void unregisterLowMemory() {
        Application context = StabilityGuardGlobalConfig.getAppContext();
        // Skipped when nothing was registered or there is no context. The field is cleared so that
        // a later start registers a fresh instance.
        if (context != null && sLowMemoryCallback != null) {
            //取消低内存注册
            context.unregisterComponentCallbacks(sLowMemoryCallback);
            sLowMemoryCallback = null;
        }
    }

    public static void unregisterMemoryCheckListener(IMemoryCheckListener listener) {
        sMemoryCheckListeners.remove(listener);
    }

    /**
     * The private constructor means only registerLowMemory creates instances.
     */
    public static class RDefenseLowMemoryCallback implements ComponentCallbacks2 {
        private RDefenseLowMemoryCallback() {
        }

        /**
         * 系统回调
         */
        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible, so the
            // foreground/background record is refreshed first. Every level, this one included, is
            // then passed on to the strategy.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                // 界面隐藏时及时更新前后台状态
                ActivityRecordManager.getInstance().updateAppBackgroundStatus();
            }
            // 针对Java Heap上报值进行回调
            MemoryTrimLevelStrategy.onTrimMemory(level);
        }

        /**
         * 系统回调（一般都是针对Java Heap）
         *
         */
        @Override
        public void onLowMemory() {
            MemoryTrimLevelStrategy.onLowMemory();
        }

        /**
         * Required by the interface; configuration changes are not used.
         */
        @Override
        public void onConfigurationChanged(@NonNull Configuration configuration) {

        }
    }
}
