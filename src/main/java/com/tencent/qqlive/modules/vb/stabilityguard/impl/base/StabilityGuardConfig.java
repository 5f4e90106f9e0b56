/*
 * Holds feature switches and limits as static fields with plain getters and setters. A few setters
 * act only when the value really changes. The memory interval and sample-rate setters push the new
 * value to MemoryManager or MemoryCleanReport. The two hook setters and the thread-pool interval
 * setter call the UpdateCallback registered under a feature key. The map keeps at most one
 * callback per key, and the callback gets only the key, so it reads the new value back through the
 * getters.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.MemoryManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report.MemoryCleanReport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StabilityGuardConfig {
    /**
     * These defaults hold until a setter is called; every boolean switch starts off.
     */
    private static int bitmapCacheLimit = 300;
    private static boolean enableBitmapHook = false;
    private static boolean enableLowMemoryGpuRelease = false;
    private static boolean enableLowMemoryImmediateClean = false;
    private static boolean enableLowMemoryWebViewRelease = false;
    private static boolean enableMainThreadCatch = false;
    private static boolean enableSurfaceViewMonitor = false;
    private static boolean enableWebViewProviderHook = false;
    private static boolean enableWebViewRenderProcessGoneHook = false;
    private static boolean enableWebViewUACache = false;
    private static boolean enableWindowTokenHook = false;
    private static boolean enableActivityRestoreStateClassLoaderFix = false;
    /**
     * Starts at 300, so calling setMemoryAllocFailedCleanInterval(300) before any other value is a
     * no-op and MemoryManager is not told.
     */
    private static long memoryAllocFailedCleanInterval = 300;
    /**
     * -1 is what getThreadPoolAutoClearInterval returns until a different value is set.
     */
    private static long threadPoolAutoClearThreshold = -1;
    private static int windowTokenCacheLimit = 300;
    private static boolean needHookThreadCreateOom = false;
    private static boolean needHookNetworkCallbackRegister = false;
    private static long memoryCleanReportInterval = 300;
    /**
     * Its setter compares with !=, so only an exactly equal float skips the update.
     */
    private static float memoryCleanSampleRate = 1.0f;
    /**
     * Feature keys for registerUpdateCallback and unregisterUpdateCallback.
     */
    public static final String KEY_THREAD_CREATE_OOM_HOOK = "threadCreateOomHook"; //hook threadCreate OOM
    public static final String KEY_NETWORK_REGISTER_HOOK = "networkRegisterHook"; //hook NetworkCallback register
    public static final String KEY_ENABLE_SURFACE_VIEW_CRASH_FIX = "enableSurfaceViewCrashFix";
    /**
     * ConcurrentHashMap lets registration, removal and lookup happen on different threads. It
     * rejects null keys and values, so registering with null throws NullPointerException.
     */
    private static final Map<String, UpdateCallback> updateCallbackMap = new ConcurrentHashMap<>();

    public static boolean enableBitmapHook() {
        return enableBitmapHook;
    }

    public static boolean enableLowMemoryGPURelease() {
        return enableLowMemoryGpuRelease;
    }

    public static boolean enableLowMemoryImmediateClean() {
        return enableLowMemoryImmediateClean;
    }

    public static boolean enableLowMemoryWebViewRelease() {
        return enableLowMemoryWebViewRelease;
    }

    public static boolean enableWebViewProviderHook() {
        return enableWebViewProviderHook;
    }

    public static boolean enableWebViewUACache() {
        return enableWebViewUACache;
    }

    public static boolean enableWindowTokenHook() {
        return enableWindowTokenHook;
    }

    public static int getBitmapCacheLimit() {
        return bitmapCacheLimit;
    }

    public static long getThreadPoolAutoClearInterval() {
        return threadPoolAutoClearThreshold;
    }

    public static int getWindowTokenCacheLimit() {
        return windowTokenCacheLimit;
    }

    public static boolean isActivitySavedInstanceStateClassLoaderFixEnable() {
        return enableActivityRestoreStateClassLoaderFix;
    }

    public static boolean isMainThreadCatchAllowed() {
        return enableMainThreadCatch;
    }

    public static boolean isSurfaceViewCrashFixEnable() {
        return enableSurfaceViewMonitor;
    }

    public static boolean needHookNetworkCallbackRegister() {
        return needHookNetworkCallbackRegister;
    }

    public static boolean needHookThreadCreateOom() {
        return needHookThreadCreateOom;
    }

    public static boolean needHookWebViewRenderProcessGone() {
        return enableWebViewRenderProcessGoneHook;
    }

    private static void notifyConfigUpdate(String feature) {
        // The callback runs synchronously on the setter's thread after the field is assigned, so a
        // getter called inside it sees the new value; with no callback registered, the change goes
        // unannounced.
        UpdateCallback updateCallback = updateCallbackMap.get(feature);
        if (updateCallback != null) {
            updateCallback.onConfigUpdate(feature);
        }
    }

    /**
     * 注册监听器
     *
     * @param feature       监听的特性值，参考上面KeyXXX部分
     * @param updateCallback 监听器
     */
    public static void registerUpdateCallback(String feature, UpdateCallback updateCallback) {
        // Replaces any callback already registered for the same feature, so only the latest one is
        // called.
        updateCallbackMap.put(feature, updateCallback);
    }

    public static void setBitmapCacheLimit(int limit) {
        bitmapCacheLimit = limit;
    }

    public static void setEnableActivitySavedInstanceStateClassLoaderFix(boolean enable) {
        enableActivityRestoreStateClassLoaderFix = enable;
    }

    public static void setEnableBitmapHook(boolean enable) {
        enableBitmapHook = enable;
    }

    public static void setEnableLowMemoryGPURelease(boolean enable) {
        enableLowMemoryGpuRelease = enable;
    }

    public static void setEnableLowMemoryImmediateClean(boolean enable) {
        enableLowMemoryImmediateClean = enable;
    }

    public static void setEnableLowMemoryWebViewRelease(boolean enable) {
        enableLowMemoryWebViewRelease = enable;
    }

    public static void setEnableMainThreadCatch(boolean enable) {
        enableMainThreadCatch = enable;
    }

    public static void setEnableNetworkCallbackRegisterHook(boolean needHook) {
        // Comparing first means that passing the current value again triggers no callback.
        if (needHook != needHookNetworkCallbackRegister) {
            needHookNetworkCallbackRegister = needHook;
            notifyConfigUpdate(KEY_NETWORK_REGISTER_HOOK);
        }
    }

    /**
     * Stores the flag read by isSurfaceViewCrashFixEnable; unlike the two hook setters, it calls
     * no UpdateCallback.
     */
    public static void setEnableSurfaceViewCrashFix(boolean enable) {
        enableSurfaceViewMonitor = enable;
    }

    public static void setEnableThreadCreateOomHook(boolean needHook) {
        if (needHookThreadCreateOom != needHook) {
            needHookThreadCreateOom = needHook;
            notifyConfigUpdate(KEY_THREAD_CREATE_OOM_HOOK);
        }
    }

    public static void setEnableWebViewProviderHook(boolean enable) {
        enableWebViewProviderHook = enable;
    }

    public static void setEnableWebViewRenderProcessGoneHook(boolean enable) {
        enableWebViewRenderProcessGoneHook = enable;
    }

    public static void setEnableWebViewUACache(boolean enable) {
        enableWebViewUACache = enable;
    }

    public static void setEnableWindowTokenHook(boolean enable) {
        enableWindowTokenHook = enable;
    }

    public static void setMemoryAllocFailedCleanInterval(long interval) {
        if (interval != memoryAllocFailedCleanInterval) {
            memoryAllocFailedCleanInterval = interval;
            // Pushes the new interval to MemoryManager only on a real change; the two report
            // setters below follow the same pattern.
            MemoryManager.updateCleanInterval(interval);
        }
    }

    public static void setMemoryCleanReportInterval(long interval) {
        if (interval != memoryCleanReportInterval) {
            memoryCleanReportInterval = interval;
            MemoryCleanReport.updateReportInterval(interval);
        }
    }

    public static void setMemoryCleanReportSampleRate(float sampleRate) {
        if (sampleRate != memoryCleanSampleRate) {
            memoryCleanSampleRate = sampleRate;
            MemoryCleanReport.updateMemoryCleanSampleRate(sampleRate);
        }
    }

    public static void setThreadPoolAutoClearInterval(long interval) {
        if (interval != threadPoolAutoClearThreshold) {
            threadPoolAutoClearThreshold = interval;
            // A change here is reported under KEY_THREAD_CREATE_OOM_HOOK, so the callback
            // registered for that key is the one that receives it.
            notifyConfigUpdate(KEY_THREAD_CREATE_OOM_HOOK);
        }
    }

    public static void setWindowTokenCacheLimit(int limit) {
        windowTokenCacheLimit = limit;
    }

    /**
     * 注销监听器
     *
     * @param feature 注销的特性值，参考上面KeyXXX部分
     */
    public static void unregisterUpdateCallback(String feature) {
        // Removes whatever callback is registered for the feature; a key with nothing registered
        // is a no-op.
        updateCallbackMap.remove(feature);
    }

    /**
     * Receives the key of the feature whose setting changed, not the new value.
     */
    public interface UpdateCallback {
        void onConfigUpdate(String feature);
    }
}
