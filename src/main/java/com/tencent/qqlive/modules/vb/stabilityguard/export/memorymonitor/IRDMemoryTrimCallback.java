package com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor;

/**
 * Told when memory runs low, graded from slight to immediate (the argument is the source of the
 * check: 1 Java heap, 2 virtual size), and of the system's own trim and low-memory calls.
 */
public interface IRDMemoryTrimCallback {
    void onSlightLowMemoryTrim(int level);

    void onGeneralLowMemoryTrim(int level);

    void onSevereLowMemoryTrim(int level);

    void onEmergencyLowMemoryTrim(int level);

    void onImmediateLowMemoryTrim(int level);

    void onTrimMemory(int level);

    void onLowMemory();
}
