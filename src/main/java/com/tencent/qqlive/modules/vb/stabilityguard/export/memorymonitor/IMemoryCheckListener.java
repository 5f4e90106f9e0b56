package com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor;

/**
 * Told the result of each periodic memory check.
 */
public interface IMemoryCheckListener {
    void onMemoryCheck(MemoryInfo memoryInfo);
}
