/*
 * An Android Service that hosts the offline download backend. On creation it initialises
 * VBOfflineServiceImpl with the application context, then starts keep-alive if a manager is
 * configured. Binding returns that implementation's binder. unregisterReceiver is routed through a
 * static hook, which calls the framework method via a twin and swallows IllegalArgumentException
 * unless ReThrowUtils asks for it to be rethrown.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class VBOfflineService extends Service {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Clients receive the binder owned by the VBOfflineServiceImpl singleton, which onCreate
        // has already initialised.
        return VBOfflineServiceImpl.getInstance().getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is used rather than the service itself, so the implementation
        // does not hold onto this Service instance.
        VBOfflineServiceImpl.getInstance().init(getApplicationContext());
        startKeepAlive();
    }

    private void startKeepAlive() {
        IVBDownloadServiceKeepAliveManager downloadServiceKeepAliveManager
                = VBChildProcessInitImpl.getKeepAliveManager();
        // getKeepAliveManager may return null, and in that case no keep-alive is started.
        if (downloadServiceKeepAliveManager != null) {
            downloadServiceKeepAliveManager.startKeepAlive(this);
        }
    }

    /**
     * Calls Service.unregisterReceiver directly, skipping the override below. Without this, the
     * hook would call back into itself without end.
     */
    public void VBOfflineService__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    // Swallows IllegalArgumentException from unregistering unless ReThrowUtils asks to rethrow it.
    @HookClass(scope = Scope.DIRECT, value = "android.app.Service")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void com_tencent_qqlive_modules_vb_offlinedownload_VBOfflineService_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(VBOfflineService me, BroadcastReceiver receiver) {
        try {
            me.VBOfflineService__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Every unregister call on this service goes through the hook, so an
        // IllegalArgumentException only reaches the caller when ReThrowUtils says it should.
        com_tencent_qqlive_modules_vb_offlinedownload_VBOfflineService_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(this, receiver);
    }
}
