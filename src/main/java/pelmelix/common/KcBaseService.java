/*
 * Bound Android service that gives clients an IIpcConnect stub. Sync and async calls are routed to
 * the IpcCallHandler that EventReporter returns for a service id. Clients register callbacks in
 * lists keyed by service id and then regUniqueId, and ipcCallToRemoteCliencts sends a call to
 * every callback in one list. onBind initialises SdkEnv, the connectivity receiver and push
 * listeners before returning the stub. The static instance is set in onCreate and cleared in
 * onDestroy, so the static fan-out works only while the service is alive.
 */
package pelmelix.common;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talvarix.internal.EventReporter;
import talvarix.internal.IpcCallHandler;
import talvarix.internal.KcServiceInitializer;
import talvarix.internal.Logger;
import talvarix.internal.NetworkTaskManager;
import talvarix.internal.SdkEnv;
import talvarix.internal.ServiceLocator;
import talvarix.internal.SharkNetworkApi;
import talvarix.internal.SharkResponseHandler;
import talvarix.internal.SharkResponseListener;
import talvarix.internal.TaskDispatcher;

public class KcBaseService extends Service {
    private static KcBaseService instance;

    /* Map<ServiceID, Map<RegUniqueId, List<Callback>>> */
    private Map<Integer, Map<Integer, List<IIpcCallback>>> callbacks =
            new ConcurrentHashMap<>();

    /**
     * Runs under the lock on callbacks because the inner lists are plain ArrayLists also read by
     * the fan-out. A callback already present by equals is not added again, and the result is
     * always 0.
     */
    private int addCallback(int regUniqueId, int serviceID, IIpcCallback callback) {
        synchronized (callbacks) {
            Map<Integer, List<IIpcCallback>> m = callbacks.get(serviceID);
            if (m == null) {
                m = new ConcurrentHashMap<>();
                callbacks.put(serviceID, m);
            }
            List<IIpcCallback> l = m.get(regUniqueId);
            if (l == null) {
                l = new ArrayList<>();
                m.put(regUniqueId, l);
            }
            if (!l.contains(callback)) {
                l.add(callback);
            }
            return 0;
        }
    }

    public static IpcCallHandler getIpcHandler(int serviceID) {
        EventReporter reporter = ServiceLocator.get(EventReporter.class);
        // Returns null when no EventReporter is registered. Stub methods turn a null handler into
        // return code 4.
        if (reporter == null) return null;
        return reporter.getService(serviceID);
    }

    /**
     * Removing a callback that was never added, or from an unknown id, is a no-op that still
     * returns 0. Emptied lists and maps stay in place.
     */
    private int removeCallback(int regUniqueId, int serviceID, IIpcCallback callback) {
        synchronized (callbacks) {
            Map<Integer, List<IIpcCallback>> m = callbacks.get(serviceID);
            if (m == null) {
                return 0;
            }
            List<IIpcCallback> l = m.get(regUniqueId);
            if (l == null) {
                return 0;
            }
            l.remove(callback);
            return 0;
        }
    }

    /**
     * Returns 2 when the service is not alive and 0 otherwise, even when no callback is registered
     * or every callback threw. Callbacks run while the lock is held, so a slow client blocks
     * register and unregister. All callbacks share one output Bundle, so later callbacks see what
     * earlier ones wrote.
     */
    public static int ipcCallToRemoteCliencts(int serviceID, int regUniqueId, Bundle input, Bundle output) {
        KcBaseService service = instance;
        if (service == null) return 2;
        synchronized (service.callbacks) {
            Map<Integer, List<IIpcCallback>> m = service.callbacks.get(serviceID);
            if (m != null) {
                List<IIpcCallback> l = m.get(regUniqueId);
                if (l != null) {
                    for (IIpcCallback cb : l) {
                        try {
                            cb.callback(serviceID, regUniqueId, input, output);
                        } catch (Throwable e) {
                            Logger.noop();
                        }
                    }
                }
            }
        }
        return 0;
    }

    @com.tencent.roc.weaver.base.annotations.Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @com.tencent.roc.weaver.base.annotations.HookClass(scope = com.tencent.roc.weaver.base.Scope.DIRECT, value = "android.app.Service")
    @com.tencent.roc.weaver.base.annotations.HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    public static void 
        pelmelix_common_KcBaseService_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(
        KcBaseService thiz, android.content.BroadcastReceiver receiver          
        ) {
        // Service.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is rethrown only when shouldReThrowUnregisterReceiverEx
        // returns true; otherwise it is swallowed.
        try {
            
    thiz.KcBaseService__unregisterReceiver$___twin___(receiver);

        } catch (IllegalArgumentException e) {
            if (com.tencent.qqlive.whitecrash.utils.ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e;
            }
        }
    }

    public void KcBaseService__unregisterReceiver$___twin___(android.content.BroadcastReceiver receiver) {
        // Calls the superclass directly, bypassing this class's unregisterReceiver override, so
        // the call does not loop back through the wrapper.
        super.unregisterReceiver(receiver);
    }


    /**
     * Every method returns 1 for any protocol other than 1 and does no other work.
     */
    public IIpcConnect.Stub ipcStub = new IIpcConnect.Stub() {
        @Override
        public int ipcCallAsync(int protocol, final int serviceID, final int cmd, final Bundle data, final IIpcCallback callback) {
            if (protocol != 1) return 1;
            final IpcCallHandler handler = getIpcHandler(serviceID);
            if (handler == null) return 4;
            // Queued at the front of the TaskDispatcher and returns 0 at once. The handler's own
            // return code is discarded, and the callback receives cmd where regUniqueId would go,
            // plus a null second Bundle.
            ServiceLocator.get(TaskDispatcher.class).postAtFront(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bundle output = new Bundle();
                        handler.handleCall(cmd, data, output);
                        // With no callback the handler still runs; only the reply is skipped.
                        if (callback == null) return;
                        callback.callback(serviceID, cmd, output, null);
                    } catch (Throwable e) {
                        Logger.noop();
                    }
                }
            }, "ipc_c2s");
            return 0;
        }

        @Override
        public int ipcCallSync(int protocol, int serviceID, int cmd, Bundle input, Bundle output) {
            if (protocol != 1) return 1;
            IpcCallHandler handler = getIpcHandler(serviceID);
            if (handler == null) return 4;
            // Unlike the async path, the handler's return code goes straight back to the client.
            return handler.handleCall(cmd, input, output);
        }

        @Override
        public int registerCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) {
            if (protocol != 1) return 1;
            return addCallback(regUniqueId, serviceID, callback);
        }

        @Override
        public int unregisterCallback(int protocol, int serviceID, int regUniqueId, IIpcCallback callback) {
            if (protocol != 1) return 1;
            return removeCallback(regUniqueId, serviceID, callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Logger.logInfo("KcBaseService", "onBind");
        boolean logEnable = false;
        try {
            boolean hasPermission;
            if (intent != null) {
                // Missing extras default to permission granted and logging off.
                hasPermission = intent.getBooleanExtra("hasPermmision", true);
                logEnable = intent.getBooleanExtra("logEnable", false);
            } else {
                hasPermission = true;
            }
            Logger.setDebugLogging(logEnable);
            SdkEnv.init(getApplicationContext(), hasPermission);
            SdkEnv.setDebugMode(true);
            KcServiceInitializer.getInstance().initAll();
            NetworkTaskManager networkTaskManager = NetworkTaskManager.getInstance();
            try {
                // Broadcasts are delivered on a Handler built from the TaskDispatcher looper, so
                // connectivity events run on the same thread as queued IPC tasks.
                networkTaskManager.handler = new Handler(ServiceLocator.get(TaskDispatcher.class).getLooper());
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                SdkEnv.getAppContext().registerReceiver(networkTaskManager.connectivityReceiver, filter, null, networkTaskManager.handler);
                List<Integer> cmdIds = new ArrayList<>();
                cmdIds.add(6047);
                // Has its own try block, so a failure in this network setup still lets the 6276
                // and 6280 listener below be registered.
                ServiceLocator.get(SharkNetworkApi.class).registerPushListener(cmdIds, networkTaskManager.pushListener);
            } catch (Throwable e) {
                // failures here are logged and otherwise ignored
                Logger.logInfo("KcBaseService", "network setup failed: " + e);
            }
            SharkResponseHandler responseHandler = SharkResponseHandler.getInstance();
            List<Integer> cmdIds = new ArrayList<>();
            cmdIds.add(6276);
            cmdIds.add(6280);
            ServiceLocator.get(SharkNetworkApi.class).registerPushListener(cmdIds, new SharkResponseListener(responseHandler));
        } catch (Throwable e) {
            // The stub is returned even after any failure in setup, so clients can still bind.
            // Their calls then get 4 if no handler was registered.
            e.printStackTrace();
        }
        return ipcStub;
    }

    @Override
    public void onCreate() {
        Logger.logInfo("KcBaseService", "onStart");
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        Logger.logInfo("KcBaseService", "onDestroy");
        super.onDestroy();
        // Cleared so that ipcCallToRemoteCliencts returns 2 after the service is destroyed.
        instance = null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logInfo("KcBaseService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        
        // Sends every unregisterReceiver call on this service through the static wrapper above.
        pelmelix_common_KcBaseService_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_serviceUnregisterReceiver(
            this, receiver
        );
        
    }
}
