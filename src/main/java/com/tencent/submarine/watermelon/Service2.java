/*
 * A Service that returns no binder and answers every start with START_NOT_STICKY, so the system
 * does not recreate it just to redeliver a start after killing it. Its unregisterReceiver goes
 * through a static hook method that calls unregisterReceiverOrigin and swallows
 * IllegalArgumentException unless ReThrowUtils says to rethrow.
 */
package com.tencent.submarine.watermelon;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class Service2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 原始Service.unregisterReceiver方法，使用this代表Service对象，
     * 实现Hook可以调用此方法，调用到系统的注销能力
     * @param receiver
     */
    public void unregisterReceiverOrigin(BroadcastReceiver receiver){
        // Calls Service's own unregisterReceiver directly, since this class's override routes back
        // into the hook method.
        super.unregisterReceiver(receiver);
    }

    // 注销广播时吞掉无需抛出的IllegalArgumentException
    @HookClass(scope = Scope.DIRECT, value = "android.app.Service")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void serviceUnregisterReceiver(Service2 service, BroadcastReceiver receiver){
        try {
            // An unregistered receiver makes the platform throw IllegalArgumentException, which is
            // caught here.
            service.unregisterReceiverOrigin(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass is not called, so START_NOT_STICKY is returned for every start, whatever
        // the intent or flags.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        serviceUnregisterReceiver(this, receiver);
    }

}
