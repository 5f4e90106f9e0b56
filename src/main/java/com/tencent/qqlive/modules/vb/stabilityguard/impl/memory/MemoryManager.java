package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

/**
 * Turns on the native guards against failed memory allocation, thread creation and fd opening,
 * and remembers which of them took effect. The clean interval is the least time between two
 * memory cleanups after a failed allocation.
 */
public class MemoryManager {
    private static volatile boolean sMemoryMallocFailedProtected;
    private static volatile boolean sCreateThreadFailedProtected;
    private static volatile boolean sOpenFdFailedProtected;
    private static volatile long sCleanInterval = 300;

    public static boolean enableMemoryAllocateFailProtect(boolean enable, boolean automaticRelease) {
        sMemoryMallocFailedProtected = StabilityGuardJniBridge.nativeEnableMemoryAllocateFailProtect(enable, automaticRelease);
        return sMemoryMallocFailedProtected;
    }

    public static boolean enableThreadCreateFailProtect(boolean enable) {
        sCreateThreadFailedProtected = StabilityGuardJniBridge.nativeEnableThreadCreateFailProtect(enable);
        return sCreateThreadFailedProtected;
    }

    public static boolean enableOpenFdFailedProtect(boolean enable) {
        sOpenFdFailedProtected = StabilityGuardJniBridge.nativeEnableOpenFdFailedProtect(enable);
        return sOpenFdFailedProtected;
    }

    public static boolean isMemoryMallocFailedProtected() {
        return sMemoryMallocFailedProtected;
    }

    public static boolean isCreateThreadFailedProtected() {
        return sCreateThreadFailedProtected;
    }

    public static boolean isOpenFdFailedProtected() {
        return sOpenFdFailedProtected;
    }

    public static void updateCleanInterval(long interval) {
        sCleanInterval = interval;
    }

    public static long getCleanInterval() {
        return sCleanInterval;
    }
}
