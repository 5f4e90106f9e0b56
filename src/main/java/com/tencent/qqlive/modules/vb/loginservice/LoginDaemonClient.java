/*
 * Client side of the login daemon: binds to the LoginDaemon service, keeps the ILoginDaemon proxy
 * and forwards pushed messages and connection changes to one ILoginDaemonClientListener.
 * invokeSync calls the daemon on the caller's thread, while invokeAsync queues a task that a
 * private HandlerThread drains once connected. Binding is asynchronous, so both paths call
 * ensureLoginDaemon and rely on onServiceConnected to set mLoginDaemon and flush the queue. The
 * proxy and the pending queue are changed only under the instance monitor, and a binder death
 * clears the proxy and rebinds.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;

final class LoginDaemonClient {

    public interface ILoginDaemonClientInvokeListener {
        void onClientInvoke(Bundle result);
    }

    public interface ILoginDaemonClientListener {
        void onDaemonConnected();

        void onDaemonDisconnected();

        void onDaemonMessage(int msgID, Bundle params);
    }

    private static final String TAG = "LoginDaemonClient";
    /**
     * Minimum gap in milliseconds between two bindService attempts, measured with
     * SystemClock.elapsedRealtime.
     */
    private static final long BIND_INTERVAL = 5 * 1000;
    /**
     * Written by setListener without the lock and read by connection and message callbacks.
     */
    private volatile ILoginDaemonClientListener mClientListener;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private final Context mAppContext;
    private ILoginDaemon mLoginDaemon;
    private long mLastBindTime = -1;
    /**
     * Tasks from invokeAsync, run in insertion order on the handler thread once the daemon is
     * connected.
     */
    private final ArrayList<Runnable> mPendingRunnableList = new ArrayList<>();

    private final ILoginDaemonListener mDaemonListener = new ILoginDaemonListener.Stub() {
        @Override
        public void onServiceMessage(int msgID, Bundle params) throws RemoteException {
            doOnDaemonMessage(msgID, params);
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            doOnDaemonConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            doOnDaemonDisconnected(name);
        }
    };

    public LoginDaemonClient(@NonNull Context context) {
        mAppContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Created before binding because doOnDaemonConnected posts its queue flush to mHandler.
        initThreadHandler();
        ensureLoginDaemon();
    }

    /**
     * Starts the HandlerThread through ThreadHooker.startHandlerThread and, when that returns
     * false, falls back to the generic thread start below.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_loginservice_LoginDaemonClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(
            HandlerThread handlerThread) {
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            // AOP
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_loginservice_LoginDaemonClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(
                    handlerThread);
            // AOP
        }
    }

    /**
     * ThreadHooker.startThread gets the first chance to start the thread; Thread.start is called
     * directly only when it returns false.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_loginservice_LoginDaemonClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    private void asyncRunPendingRunnable() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                runPendingRunnable();
            }
        });
    }

    /**
     * Sets the proxy, registers mDaemonListener and links a death recipient inside one locked
     * block, so invokeSync cannot use the proxy before registration is done; the client listener
     * is then told outside the lock and queued tasks are flushed.
     */
    private void doOnDaemonConnected(ComponentName compName, IBinder binder) {
        LoginLog.i(TAG, "onDaemonConnected, componentName=" + compName);
        ILoginDaemonClientListener listener;
        synchronized (this) {
            mLoginDaemon = ILoginDaemon.Stub.asInterface(binder);
            try {
                if (mLoginDaemon != null) {
                    mLoginDaemon.registerListener(mDaemonListener);
                }
                // On death the client is treated as disconnected and a new bind is attempted at
                // once, still subject to BIND_INTERVAL.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        LoginLog.d(TAG, "binderDied, componentName=" + compName);
                        doOnDaemonDisconnected(compName);
                        ensureLoginDaemon();
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            listener = mClientListener;
        }
        if (listener != null) {
            listener.onDaemonConnected();
        }
        asyncRunPendingRunnable();
    }

    private void doOnDaemonDisconnected(ComponentName compName) {
        LoginLog.i(TAG, "onServiceDisconnected, componentName=" + compName);
        ILoginDaemonClientListener listener;
        synchronized (this) {
            mLoginDaemon = null;
            listener = mClientListener;
            // Resetting to -1 lets the next ensureLoginDaemon bind again without waiting out
            // BIND_INTERVAL.
            mLastBindTime = -1;
        }
        if (listener != null) {
            listener.onDaemonDisconnected();
        }
    }

    private void doOnDaemonMessage(int messageID, Bundle params) {
        synchronized (this) {
            LoginLog.i(TAG, "onDaemonMessage msgId=" + messageID + ", data=" + params);
            final ILoginDaemonClientListener listener = this.mClientListener;
            // Messages with a null payload are dropped rather than forwarded.
            if (params == null || listener == null) {
                return;
            }
            listener.onDaemonMessage(messageID, params);
        }
    }

    private void ensureLoginDaemon() {
        if (mLoginDaemon != null) {
            return;
        }
        try {
            // Example: a bind at elapsedRealtime 10000 blocks retries until after 15000, so a call
            // at 12000 only logs and one at 15001 binds again; with mLastBindTime at -1 the
            // threshold is 4999.
            if (SystemClock.elapsedRealtime() > mLastBindTime + BIND_INTERVAL) {
                LoginLog.i(TAG, "ensureLoginDaemon, start bindservice");
                mLastBindTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(mAppContext, LoginDaemon.class);
                // BIND_AUTO_CREATE creates the service if needed; the proxy arrives later through
                // mServiceConnection, so mLoginDaemon is still null when this returns.
                mAppContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                LoginLog.i(TAG, "ensureLoginDaemon, in binding");
            }
        } catch (Exception e) {
            LoginLog.e(TAG, e);
        }
    }

    private void initThreadHandler() {
        if (mHandlerThread == null) {
            // AOP
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_loginservice_LoginDaemonClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(
                    mHandlerThread = new HandlerThread(TAG));
            // AOP
        }
        if (mHandler == null) {
            // getLooper waits until the started thread has prepared its looper.
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void runPendingRunnable() {
        synchronized (this) {
            // While disconnected the queue is kept as is; doOnDaemonConnected posts another flush
            // later.
            if (mLoginDaemon == null) {
                return;
            }
            LoginLog.i(TAG, " runPendingRunnable, List=" + mPendingRunnableList);
            // Tasks run while holding the lock, so invokeAsync callers adding work block until the
            // current flush has emptied the queue.
            while (!mPendingRunnableList.isEmpty()) {
                Runnable r = mPendingRunnableList.remove(0);
                if (r != null) {
                    r.run();
                }
            }
        }
    }

    /**
     * Returns at once; the command runs later on the handler thread and the listener receives its
     * result, which is null if the call fails. Tasks stay queued until a connection exists.
     */
    public void invokeAsync(final int command, final Bundle params, final ILoginDaemonClientInvokeListener listener) {
        ensureLoginDaemon();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                LoginLog.d(TAG, "call pending method:" + command);
                synchronized (LoginDaemonClient.this) {
                    // The flush already holds this monitor, and Java monitors are reentrant, so
                    // invokeSync's own synchronized block does not block here.
                    Bundle invokeResult = invokeSync(command, params);
                    if (listener != null) {
                        listener.onClientInvoke(invokeResult);
                    }
                }
            }
        };
        synchronized (this) {
            mPendingRunnableList.add(r);
            LoginLog.i(TAG, "invokeAsync pendingRunnableList.size=" + mPendingRunnableList.size() + ", pendingRunnableList=" + mPendingRunnableList);
        }
        asyncRunPendingRunnable();
    }

    /**
     * Blocks the caller's thread; returns null while not connected, including right after a bind
     * has only been started, or when the remote call throws.
     */
    public Bundle invokeSync(int commandID, Bundle params) {
        ensureLoginDaemon();
        synchronized (this) {
            if (mLoginDaemon == null) {
                return null;
            }
            try {
                Bundle result = mLoginDaemon.invoke(commandID, params);
                LoginLog.d(TAG, "invokeSync:" + commandID + " result:" + result);
                return result;
            } catch (Exception e) {
                LoginLog.e(TAG, e);
            }
        }
        return null;
    }

    /**
     * Reads the proxy without the lock, so the answer can be out of date by the time the caller
     * acts on it.
     */
    public boolean isConnectValid() {
        return mLoginDaemon != null;
    }

    public void setListener(ILoginDaemonClientListener listener) {
        this.mClientListener = listener;
    }
}
