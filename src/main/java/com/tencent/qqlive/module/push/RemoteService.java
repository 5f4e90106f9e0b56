/*
 * Companion service whose start command creates, once per process, a ServiceAliveMonitor that
 * binds to PushService and rebinds when that connection drops. Apart from that, it only logs
 * lifecycle events.
 */
package com.tencent.qqlive.module.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteService extends Service {
    private RemoteServiceBinder binder;
    private static ServiceAliveMonitor monitor;

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.info("RemoteService", "onCreate :" + this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a sticky restart, skips creating the monitor.
        if (intent != null){
            boolean fromRemote = intent.getBooleanExtra("start_from_remote", false);
            PushLog.info("RemoteService", "onStartCommand fromRemote:" + fromRemote + " " + this);
            if (monitor == null && PushConfig.isPushAllowedFlag()){
                monitor = new ServiceAliveMonitor(this, PushService.class);
                // Forced mode binds at once without starting PushService first. A later disconnect
                // switches to the non-forced path, which does start it.
                monitor.startMonitor(true);
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh binder that reports this class name.
        binder = new RemoteServiceBinder();
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        PushLog.info("RemoteService", "onTaskRemoved :" + this);
    }

    @Override
    public void onDestroy() {
        PushLog.info("RemoteService", "onDestroy :" + this);
        super.onDestroy();
    }

    private class  RemoteServiceBinder extends IServiceCallback.ServiceCallbackStub {
        @Override
        public String getCallbackName() {
            return RemoteService.class.getName();
        }
    }
}
