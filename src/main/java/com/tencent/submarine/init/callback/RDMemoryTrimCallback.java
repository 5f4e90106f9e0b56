/*
 * Receives memory-trim notifications from the stability guard's memory monitor. Every callback,
 * from the severity-specific ones to onTrimMemory and onLowMemory, has an empty body, so
 * notifications are accepted and ignored.
 */
package com.tencent.submarine.init.callback;

import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IRDMemoryTrimCallback;

/**
 * 接入RDMemoryTrimMonitor的回调
 */
public class RDMemoryTrimCallback implements IRDMemoryTrimCallback {
    @Override
    public void onImmediateLowMemoryTrim(int iLevel) {

    }

    @Override
    public void onEmergencyLowMemoryTrim(int iLevel) {

    }

    @Override
    public void onGeneralLowMemoryTrim(int iLevel) {

    }

    @Override
    public void onSlightLowMemoryTrim(int iLevel) {

    }

    @Override
    public void onSevereLowMemoryTrim(int iLevel) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onLowMemory() {

    }
}
