/*
 * Acquires and releases a partial wake lock for a task. It uses the application stored on
 * VBDomainNameIPExchangerInnerInitTask, which must be set before acquire is called. acquire
 * returns the lock or null, and release takes that same lock.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.content.Context;
import android.os.PowerManager;

/**
 * WakeLock管理类
 */
class VBWakeLockHelper {

    private static final String TAG = "VBIPExchanger_VBWakeLockHelper";
    private static final String WEAK_LOCK_TAG = "VBWakeLockHelper:Task";
    private static final long ACQUIRE_WEAK_LOCK_TIMEOUT = 30 * 1000L;

    public VBWakeLockHelper() {
    }

    /**
     * 获取WakeLock
     */
    public static PowerManager.WakeLock acquire() {
        PowerManager pm = (PowerManager) VBDomainNameIPExchangerInnerInitTask.sApplication.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            VBExchangerLog.e(TAG, "acquire wake lock fail, PowerManager empty");
            return null;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WEAK_LOCK_TAG);
        // The lock is not reference counted, so one release frees it however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        try {
            // The 30-second timeout lets the lock lapse by itself if release is never called. A
            // failed acquire is only logged, and the lock is still returned.
            wakeLock.acquire(ACQUIRE_WEAK_LOCK_TIMEOUT);
        } catch (Exception ex) {
            VBExchangerLog.e(TAG, "acquire fail:", ex);
        }
        return wakeLock;
    }

    /**
     * 释放WakeLock
     */
    public static void release(PowerManager.WakeLock wakeLock) {
        if (wakeLock == null) {
            VBExchangerLog.e(TAG, "acquire wake lock fail, wakeLock empty");
            return;
        }
        try {
            // A lock that has already timed out is no longer held, so this check skips releasing
            // it.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception ex) {
            VBExchangerLog.e(TAG, "release fail:", ex);
        }
    }
}
