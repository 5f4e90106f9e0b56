/*
 * Wraps a partial Android wake lock around transport work when a tab switch enables it; acquire()
 * returns either a lock or null, and the caller passes that value to release().
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.PowerManager;

/**
 * Android WakeLock阻止CPU进入休眠状态，以允许应用程序保持CPU全功能
 * 主要用于后台施行一个长时间运行的后台服务或者处理一些复杂的后台逻辑时使用
 */
class VBTransportWeakLockAssistant {

    private static final String WEAK_LOCK_TAG = "TransportService:Task";
    private static final long ACQUIRE_WEAK_LOCK_TIMEOUT = 60 * 1000;
    private static final String TAB_KEY_TRANS_ENABLE_WAKELOCK = "vb_net_trans_enable_wakelock";

    public VBTransportWeakLockAssistant() {}

    /**
     * Returns null when the switch is off or no PowerManager is available. The lock is not
     * reference counted, so one release() frees it however often it was acquired, and the
     * 60-second timeout frees it even if release() is never called. An exception from acquire() is
     * printed and the lock is still returned.
     */
    public static PowerManager.WakeLock acquire() {
        boolean enableWakeLock = VBTransportTab.getConfigBool(TAB_KEY_TRANS_ENABLE_WAKELOCK, false);
        if (!enableWakeLock){
            VBTransportLog.d("NXNetwork_Transport_WeakLockAssistant", "disable wakelock");
            return null;
        }
        PowerManager powerManager = (PowerManager) VBTransportInitTask.sContext.getSystemService(Context.POWER_SERVICE);
        if (null == powerManager) {
            return null;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WEAK_LOCK_TAG);
        wakeLock.setReferenceCounted(false);
        try {
            wakeLock.acquire(ACQUIRE_WEAK_LOCK_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wakeLock;
    }

    public static void release(PowerManager.WakeLock wakeLock){
        if (null == wakeLock){
            return;
        }
        try {
            // Skips a lock that is no longer held, such as one whose timeout has already run out.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            VBTransportLog.e("NXNetwork_Transport_WeakLockAssistant","release() exception:"+e.toString());
        }
    }
}
