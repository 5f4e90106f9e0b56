/*
 * Android bound service that gives clients the ILoginDaemon binder and hands every call to the
 * LoginDaemonImpl singleton, which also gets the service's create and destroy callbacks. Each bind
 * or rebind first asks the implementation to check whether a refresh is due. Calls to
 * unregisterReceiver go through a static wrapper that tolerates a receiver that is not registered.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class LoginDaemon extends Service {

    /**
     * Binder returned to every client from onBind; invoke takes a command id and Bundle and
     * returns the result Bundle, while registered listeners receive messages pushed by the daemon.
     */
    private final ILoginDaemon.Stub mServiceStub = new ILoginDaemon.Stub() {
        @Override
        public Bundle invoke(int methodID, Bundle params) {
            return LoginDaemonImpl.getInstance().invoke(methodID, params);
        }

        @Override
        public void registerListener(ILoginDaemonListener listener) throws RemoteException {
            LoginDaemonImpl.getInstance().registerListener(listener);
        }

        @Override
        public void unregisterListener(ILoginDaemonListener listener) throws RemoteException {
            LoginDaemonImpl.getInstance().unregisterListener(listener);
        }
    };

    /**
     * The hook annotations tie this wrapper to Service.unregisterReceiver; it calls the plain
     * super implementation and swallows the IllegalArgumentException raised for an unregistered
     * receiver unless ReThrowUtils asks for it to be rethrown.
     */
    @HookClass(scope = Scope.DIRECT, value = "android.app.Service")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void com_tencent_qqlive_modules_vb_loginservice_LoginDaemon_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(LoginDaemon daemon,
            BroadcastReceiver receiver) {
        try {
            daemon.LoginDaemon__unregisterReceiver$___twin___(receiver);
        } catch (IllegalArgumentException e) {
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LoginDaemonImpl.getInstance().checkRefresh();
        return mServiceStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is passed rather than the service instance.
        LoginDaemonImpl.getInstance().onCreate(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginDaemonImpl.getInstance().onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LoginDaemonImpl.getInstance().checkRefresh();
    }

    /**
     * Reaches Service's own unregisterReceiver directly, so the wrapper above does not loop back
     * into the override below.
     */
    public void LoginDaemon__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        com_tencent_qqlive_modules_vb_loginservice_LoginDaemon_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(this,
                receiver);
    }
}
