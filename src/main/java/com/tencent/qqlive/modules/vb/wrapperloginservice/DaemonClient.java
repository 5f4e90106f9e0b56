/*
 * Client side of the binder connection to the WrapperLoginDaemon service. It binds on construction
 * and again whenever a call finds no daemon. invokeSync runs a message on the daemon right away,
 * while invokeAsync queues the call so a private HandlerThread runs it once the daemon is
 * connected. Connection, disconnection and messages pushed by the daemon are forwarded to the
 * DaemonCallback listener. The daemon reference and the task queue are guarded by the lock on this
 * object.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * WrapperLoginDaemon 服务客户端
 */

final class DaemonClient {

    private static final String TAG = "WrapperLoginDaemonClient";

    /**
     * volatile so the connection callbacks can read the latest listener without holding the lock.
     */
    private volatile DaemonCallback listener;

    private IWrapperLoginDaemon daemon;
    private HandlerThread handlerThread;

    public interface DaemonCallback {
        void onMessage(int msgId, Bundle data);

        void onConnected();

        void onDisconnected();
    }

    public interface ResultCallback {
        void onResult(Bundle result);
    }

    private Handler handler;
    private Context context;
    private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    /**
     * The handler thread is started before binding because onDaemonConnected posts to the handler.
     * The application context is kept so the binding is not tied to a short-lived component.
     */
    public DaemonClient(Context _context) {
        context = _context.getApplicationContext();
        ensureThread();
        bindDaemon();
    }

    public void setListener(DaemonCallback callback) {
        listener = callback;
    }

    /**
     * The task is queued and a drain is posted. If the daemon is not connected yet, the drain does
     * nothing and the task waits until onDaemonConnected posts another one. The callback gets null
     * when the remote call fails or the daemon was lost in the meantime.
     */
    public void invokeAsync(final int msgId, final Bundle data, final ResultCallback callback) {
        bindDaemon();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LoginLogger.logDebug(TAG, "call pending method:" + msgId);
                synchronized (DaemonClient.this) {
                    Bundle temp = invokeSync(msgId, data);
                    if (callback != null) {
                        callback.onResult(temp);
                    }
                }
            }
        };

        synchronized (this) {
            pendingTasks.add(run);
            LoginLogger.logInfo(TAG, "invokeAsync pendingRunnableList.size=" + pendingTasks.size() + ", pendingRunnableList=" + pendingTasks);
        }
        postPendingRunnables();
    }

    /**
     * Does not wait for the connection: with no daemon it returns null at once. A remote exception
     * is logged and also gives null. The binder call runs while the lock is held.
     */
    public Bundle invokeSync(int msgId, Bundle data) {
        bindDaemon();
        Bundle result = null;
        synchronized (this) {
            if (daemon == null) {
                return result;
            }
            try {
                result = daemon.execute(msgId, data);
                LoginLogger.logDebug(TAG, "invokeSync:" + msgId);
                return result;
            } catch (Exception e) {
                LoginLogger.logException(TAG, e);
            }
        }
        return result;
    }

    private void ensureThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
    }

    private void postPendingRunnables() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runPendingRunnables();
            }
        });
    }

    /**
     * Tasks run in the order they were queued, on the handler thread, with the lock held for the
     * whole drain.
     */
    private void runPendingRunnables() {
        synchronized (this) {
            if (daemon == null) {
                return;
            }
            LoginLogger.logInfo(TAG, " runPendingRunnable, List=" + pendingTasks);
            while (!pendingTasks.isEmpty()) {
                Runnable run = pendingTasks.remove(0);
                if (run != null) {
                    run.run();
                }
            }
        }
    }

    private void bindDaemon() {
        if (daemon != null) {
            return;
        }
        // 服务必须显示激活
        try {
            Intent intent = new Intent(this.context, WrapperLoginDaemon.class);
            this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LoginLogger.logException(TAG, e);
        }
    }

    /**
     * Messages with null data, or arriving while no listener is set, are dropped.
     */
    private void onDaemonMessage(int msgId, Bundle data) {
        synchronized (this) {
            LoginLogger.logDebug(TAG, "onDaemonMessage msgId=" + msgId);
            DaemonCallback temp = listener;
            if (data == null || temp == null) {
                return;
            }
            temp.onMessage(msgId, data);
        }
    }

    /**
     * Registers daemonCallback so the daemon can push events back, and links to the binder's death
     * so a dead service process takes the same path as a disconnect. The listener is told outside
     * the lock, and then queued async calls are drained.
     */
    private void onDaemonConnected(final ComponentName name, IBinder binder) {
        LoginLogger.logInfo(TAG, "onDaemonConnected, componentName=" + name);
        DaemonCallback temp = null;
        synchronized (this) {
            daemon = IWrapperLoginDaemon.WrapperLoginDaemonStub.asInterface(binder);
            try {
                if (daemon != null) {
                    daemon.registerListener(daemonCallback);
                }
                IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        LoginLogger.logDebug(TAG, "binderDied, componentName=" + name);
                        onDaemonDisconnected(name);
                    }
                };
                binder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            temp = listener;
        }
        if (temp != null) {
            temp.onConnected();
        }
        postPendingRunnables();
    }

    /**
     * Clearing daemon makes the next call rebind and makes queued tasks wait for the next
     * connection.
     */
    private void onDaemonDisconnected(ComponentName name) {
        LoginLogger.logInfo(TAG, "onServiceDisconnected, componentName=" + name);
        DaemonCallback temp = null;
        synchronized (this) {
            daemon = null;
            temp = listener;
        }
        if (temp != null) {
            temp.onDisconnected();
        }
    }

    /**
     * Binder stub handed to the daemon; each event it receives is passed on to onDaemonMessage.
     */
    private WrapperLoginDaemonListener daemonCallback = new WrapperLoginDaemonListener.WrapperLoginDaemonListenerStub() {
        @Override
        public void onEvent(int messageId, Bundle data) {
            onDaemonMessage(messageId, data);
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onDaemonConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDaemonDisconnected(name);
        }
    };

}
