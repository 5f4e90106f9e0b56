/*
 * An Android bound service that sets up the login daemon singleton when it is created and hands
 * the same binder to every client. It tears the singleton down when the service is destroyed.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Bound service that exposes WrapperLoginDaemonImpl to clients through the binder stub.
 */
public class WrapperLoginDaemon extends Service {

    /**
     * Every binder call, including listener registration and execute, goes to the
     * WrapperLoginDaemonImpl singleton.
     */
    private IWrapperLoginDaemon.WrapperLoginDaemonStub binder = new IWrapperLoginDaemon.WrapperLoginDaemonStub() {
        @Override
        public void registerListener(WrapperLoginDaemonListener listener) {
            WrapperLoginDaemonImpl.getInstance().registerListener(listener);
        }

        @Override
        public void unregisterListener(WrapperLoginDaemonListener listener) {
            WrapperLoginDaemonImpl.getInstance().unregisterListener(listener);
        }

        @Override
        public Bundle execute(int request, Bundle param) {
            return WrapperLoginDaemonImpl.getInstance().handleRequest(request, param);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets this same stub instance.
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        // Init gets the application context rather than the service, so the singleton keeps a
        // context that lives as long as the process.
        WrapperLoginDaemonImpl.getInstance().init(appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy runs on the singleton each time the service is destroyed; a later onCreate calls
        // init again on the same instance.
        WrapperLoginDaemonImpl.getInstance().destroy();
    }


}
