/*
 * One process-wide list of trim callbacks. Each dispatch method walks the list in registration
 * order on the calling thread and calls the matching method of every callback. The graded methods
 * pass the caller's reason on unchanged, onTrimMemory passes the system's level, and onLowMemory
 * passes nothing.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IRDMemoryTrimCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the registered trim callbacks and hands each graded low-memory level, and the system's
 * trim and low-memory calls, to all of them.
 */
public class MemoryTrimLevelStrategy {
    /**
     * Copy-on-write, so a callback may register or unregister during a dispatch without breaking
     * the loop. The running loop keeps seeing the list as it was when it began.
     */
    private static final CopyOnWriteArrayList<IRDMemoryTrimCallback> sCallbacks = new CopyOnWriteArrayList<>();

    public static boolean isEmpty() {
        return sCallbacks.isEmpty();
    }

    /** Registering the same callback twice has no effect. */
    public static void registerListener(IRDMemoryTrimCallback callback) {
        if (callback != null) {
            sCallbacks.addIfAbsent(callback);
        }
    }

    public static void unregisterListener(IRDMemoryTrimCallback callback) {
        // Removing null, or a callback that was never registered, leaves the list as it is.
        sCallbacks.remove(callback);
    }

    public static void onSlightLowMemoryTrim(int reason) {
        // An exception thrown by one callback ends the loop, and the callbacks after it are not
        // called.
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onSlightLowMemoryTrim(reason);
        }
    }

    public static void onGeneralLowMemoryTrim(int reason) {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onGeneralLowMemoryTrim(reason);
        }
    }

    public static void onSevereLowMemoryTrim(int reason) {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onSevereLowMemoryTrim(reason);
        }
    }

    public static void onEmergencyLowMemoryTrim(int reason) {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onEmergencyLowMemoryTrim(reason);
        }
    }

    public static void onImmediateLowMemoryTrim(int reason) {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onImmediateLowMemoryTrim(reason);
        }
    }

    public static void onTrimMemory(int level) {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onTrimMemory(level);
        }
    }

    public static void onLowMemory() {
        for (IRDMemoryTrimCallback callback : sCallbacks) {
            callback.onLowMemory();
        }
    }
}
