/*
 * Keeps a binding to a target service and rebuilds it when the service disconnects. startMonitor
 * can start the service first and then binds with BIND_IMPORTANT. Once the binding is connected,
 * further startMonitor calls return early.
 */
package com.tencent.qqlive.module.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

class ServiceAliveMonitor {
    private Context context;
    private boolean connected = false;
    private AliveConnection connection = new AliveConnection();
    private Class serviceClass;

    public ServiceAliveMonitor(Context context, Class serviceClass) {
        this.serviceClass = serviceClass;
        // Uses the application context so the binding does not depend on the caller's lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * The bind flags omit BIND_AUTO_CREATE, so binding alone does not create the service, which is
     * why the non-forced path starts it first. When startServiceSafely returns true, the bind runs
     * at once; otherwise it is posted to the main looper 200 ms later.
     */
    void startMonitor(boolean force) {
        if (connected) {
            return;
        }
        if (!force) {
            Intent intent = new Intent(context, serviceClass);
            intent.putExtra("start_from_remote", true);
            force = PushUtils.startServiceSafely(context, intent);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(context, serviceClass);
                    intent.putExtra("start_from_remote", true);
                    connection.binding = true;
                    context.bindService(intent, connection, Context.BIND_IMPORTANT);
                } catch (Exception e){
                    PushLog.logException("ServiceAliveMonitor", e);
                }
            }
        };
        if (!force){
            new Handler(Looper.getMainLooper()).postDelayed(runnable, 200);
        }else{
            runnable.run();
        }
    }

    private class AliveConnection implements ServiceConnection {
        boolean binding = true;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connected = true;
            PushLog.info("ServiceAliveMonitor", "connected with  " + connection);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PushLog.info("ServiceAliveMonitor", "onServiceDisconnected  链接断开 :" + connection);
            connected = false;
            // A disconnect means the target went away, so the monitor starts it again and rebinds
            // through the non-forced path.
            startMonitor(false);
        }
    }
}
