/*
 * Runs as a started-only service that refuses binding and asks not to be restarted after being
 * killed. Its receiver unregistration goes through a static annotated method, which calls the
 * platform implementation through unregisterReceiverSuper and drops the IllegalArgumentException
 * unless ReThrowUtils asks for it to be rethrown.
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

public class Service3 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service exists only to be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // start requests are still pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Routes through the static guard rather than calling super directly, so the exception
        // handling applies to this service's own calls too.
        guardedUnregisterReceiver(this, receiver);
    }

    // Swallows the IllegalArgumentException of unregistering an unknown receiver unless it must be rethrown
    @HookClass(value = "android.app.Service", scope = Scope.DIRECT)
    @HookImpl(
            value = "unregisterReceiver",
            mayCreateSuper = true
    )
    @Skip({
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void guardedUnregisterReceiver(Service3 service, BroadcastReceiver receiver) {
        try {
            service.unregisterReceiverSuper(receiver);
        } catch (IllegalArgumentException ex) {
            // When the helper returns false, the failed unregister is ignored and the caller
            // carries on as if it succeeded.
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(ex)) {
                throw ex;
            }
        }
    }

    public void unregisterReceiverSuper(BroadcastReceiver receiver) {
        // Exposes the platform implementation to the static guard; calling unregisterReceiver here
        // would loop back into the guard.
        super.unregisterReceiver(receiver);
    }
}
