/*
 * Acquires and releases the partial wake lock that TransportTask holds around each network call;
 * ContextHolder.appContext must be set first.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.PowerManager;

class WakeLockHelper {

    static PowerManager.WakeLock acquireWakeLock() {
        PowerManager powerManager = (PowerManager) ContextHolder.appContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return null;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TransportService:Task");
        // Not reference counted, so one release frees it however often acquire ran, and the 60 000
        // ms timeout frees it even if release is never reached.
        wakeLock.setReferenceCounted(false);
        try {
            wakeLock.acquire(60 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wakeLock;
    }

    static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock == null) {
            return;
        }
        // Skips release once the timeout has already let the lock go.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

}
