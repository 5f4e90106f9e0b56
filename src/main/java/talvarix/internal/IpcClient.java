/*
 * Keeps one binding to an engine service and routes IPC calls and callbacks over it. bindEngine,
 * reached through disconnect, binds to the first of two service classes that loads by reflection.
 * onServiceConnected then wraps the binder, registers every stored handler remotely, marks the
 * client bound and runs queued listeners. Handlers live in two module-to-request maps guarded by
 * lock, so they persist across reconnects, and remote callbacks are dispatched to both maps.
 * Remote calls return 2 when no service is attached and 3 when the call throws.
 */
package talvarix.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IPC client that binds to the back engine service.
 *
 * <p>Handles the remote service bind, re-registers callbacks once connected, and
 * proxies both synchronous and asynchronous cross-process calls.</p>
 */
public class IpcClient extends IIpcCallback.Stub implements ServiceConnection,
        IpcClient2 {
    /**
     * Static and volatile, so it is shared by all instances. It becomes true only after the binder
     * converts to a non-null service, and false on disconnect or on a null binder.
     */
    public static volatile boolean connected;
    /**
     * Each caller copies this into a local before use, so a concurrent disconnect cannot null it
     * between the check and the call.
     */
    public IIpcConnect service;

    /**
     * Dispatched and re-registered like callbacks, but the public registerCallback writes only to
     * callbacks.
     */
    public Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> bootCallbacks =
            new ConcurrentHashMap<>();
    /**
     * The outer map is concurrent; inner maps are plain HashMaps, created and changed only under
     * lock.
     */
    public Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> callbacks =
            new ConcurrentHashMap<>();
    /**
     * Listeners waiting for a connection, guarded by synchronizing on this list itself.
     */
    public List<IpcClient2.IpcListener> pendingTasks = new ArrayList<>();
    public Object lock = new Object();
    /**
     * Together with bound, this makes bindEngine return early while a bind is pending or already
     * established.
     */
    public AtomicBoolean connecting = new AtomicBoolean(false);
    public AtomicBoolean bound = new AtomicBoolean(false);

    /**
     * Set at bind time so onServiceConnected can log how many milliseconds the connection took.
     */
    public long bindTime = 0;

    /**
     * Synchronous IPC call with response.
     */
    @Override
    public int callSync(int module, int requestId, Bundle params,
                             Bundle response) {
        IIpcConnect connection = this.service;
        if (connection == null) {
            return 2;
        }
        try {
            // Setting this class's loader lets parcelable values in both bundles unmarshal in this
            // process.
            setClassLoaders(params, response);
            return connection.ipcCallSync(1, module,
                    requestId, params, response);
        } catch (Throwable e) {
            Logger.noop();
        }
        return 3;
    }

    /**
     * Whether the IPC connection is established.
     */
    @Override
    public boolean isConnected() {
        return service != null;
    }

    /**
     * Unregisters the callback for module 6, request 805306374.
     */
    @Override
    public int unregisterCallback(LazyValue<IpcCallHandler> callback) {
        // The local entry is always removed; the callback argument only decides whether this
        // client or null is passed to the remote side as the token.
        return removeCallback(callbacks, 6, 805306374, callback);
    }

    /**
     * Binds to the back engine service.
     */
    @Override
    public void disconnect() {
        // Binds rather than unbinds, by calling bindEngine with the application context.
        bindEngine(SdkEnv.getAppContext());
    }

    /**
     * Unbinds from the back engine service.
     */
    @Override
    public void connect() {
        // Only asks the context to unbind; service, connected, bound and connecting are not
        // changed here.
        try {
            Context context = SdkEnv.getAppContext();
            context.unbindService(this);
        } catch (Throwable e) {
        }
    }

    @Override
    public void callback(int module, int requestId, Bundle params, Bundle response) {
        // The boot map is dispatched first; if its handler throws, the catch skips the handler in
        // callbacks for the same call.
        try {
            setClassLoaders(params, response);
            dispatchCallback(bootCallbacks, module, requestId, params, response);
            dispatchCallback(callbacks, module, requestId, params, response);
        } catch (Throwable e) {
            Logger.noop();
        }
    }

    @Override
    public int registerCallback(int module, int requestId,
                                     LazyValue<IpcCallHandler> callback) {
        return registerCallback(callbacks, module, requestId, callback);
    }

    /**
     * Runs the listener now if connected, otherwise queues it until the connection is made.
     */
    @Override
    public void setListener(IpcClient2.IpcListener listener) {
        try {
            // isConnected is checked under the same list lock that attachBinder drains under, so
            // each listener is either run here or queued before the drain and run there.
            synchronized (pendingTasks) {
                if (isConnected()) {
                    listener.onEvent();
                } else {
                    pendingTasks.add(listener);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatch a callback to the registered handler for the given module and request ID.
     */
    public static void dispatchCallback(
            Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> targetCallbacks,
            int module, int requestId, Bundle params, Bundle response) {
        // Returns without effect when the map is null or empty, or holds no handler for the module
        // or request.
        if (targetCallbacks == null) {
            return;
        }
        if (targetCallbacks.size() == 0) {
            return;
        }

        Map<Integer, LazyValue<IpcCallHandler>> handlersByRequest =
                targetCallbacks.get(module);
        if (handlersByRequest == null) {
            return;
        }

        LazyValue<IpcCallHandler> callbackHolder = handlersByRequest.get(requestId);
        if (callbackHolder == null) {
            return;
        }

        callbackHolder.get().handleCall(requestId, params, response);
    }

    /**
     * Sets this class's loader on the first two bundles.
     */
    public static void setClassLoaders(Bundle... bundles) {
        // Only indexes 0 and 1 are visited; with fewer arguments the index error is caught after
        // the ones present are set.
        try {
            for (int index = 0; index < 2; index++) {
                Bundle bundle = bundles[index];
                if (bundle == null) {
                    continue;
                }
                bundle.setClassLoader(IpcClient.class.getClassLoader());
            }
        } catch (Throwable e) {
            Logger.noop();
        }
    }

    /**
     * A null map skips local storage and only registers remotely; updateCallbacks relies on this
     * to re-sync without touching the maps. Registering the same module and request again replaces
     * the earlier handler.
     */
    public int registerCallback(
            Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> targetCallbacks,
            int module, int requestId, LazyValue<IpcCallHandler> callback) {
        if (targetCallbacks != null) {
            synchronized (lock) {
                Map<Integer, LazyValue<IpcCallHandler>> handlersByRequest =
                        targetCallbacks.get(module);
                if (handlersByRequest == null) {
                    handlersByRequest = new HashMap<>();
                    targetCallbacks.put(module, handlersByRequest);
                }
                handlersByRequest.put(requestId, callback);
            }
        }

        // The local entry is already stored when this returns 2, so the next connection registers
        // it remotely.
        IIpcConnect connection = this.service;
        if (connection == null) {
            return 2;
        }
        try {
            return connection.registerCallback(1, module,
                    requestId, this);
        } catch (Throwable e) {
            Logger.noop();
        }
        return 3;
    }

    public int removeCallback(
            Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> targetCallbacks,
            int module, int requestId, LazyValue<IpcCallHandler> callback) {
        if (targetCallbacks != null) {
            synchronized (lock) {
                Map<Integer, LazyValue<IpcCallHandler>> handlersByRequest =
                        targetCallbacks.get(module);
                if (handlersByRequest != null) {
                    handlersByRequest.remove(requestId);
                }
            }
        }

        IIpcConnect connection = this.service;
        if (connection == null) {
            return 2;
        }
        // The remote side gets this client as the token, or null when no callback is given.
        IIpcCallback callbackToken = callback != null ? this : null;
        try {
            return connection.unregisterCallback(1, module,
                    requestId, callbackToken);
        } catch (Throwable e) {
            Logger.noop();
        }
        return 3;
    }

    /**
     * Returns early when already bound or connecting. connecting is reset when bindService returns
     * false or throws, so a later call can try again.
     */
    public synchronized void bindEngine(Context context) {
        if (bound.get()) {
            return;
        }
        if (connecting.get()) {
            return;
        }
        connecting.set(true);

        bindTime = System.currentTimeMillis();
        Intent intent = new Intent();
        Class<?> serviceClass = null;
        try {
            // The shell service class is tried first and the base service second; a
            // RuntimeException is thrown if neither loads.
            serviceClass = Class.forName("talvarix.shell.KcShellService");
        } catch (Throwable e) {
        }
        if (serviceClass == null) {
            try {
                serviceClass = Class.forName("pelmelix.common.KcBaseService");
            } catch (Throwable e) {
            }
        }
        if (serviceClass == null) {
            throw new RuntimeException("no BaseService");
        }
        ComponentName component = new ComponentName(context, serviceClass);
        intent.setComponent(component);
        intent.setPackage(context.getPackageName());
        intent.putExtra("hasPermmision", SdkEnv.hasPermission());
        intent.putExtra("logEnable", Logger.isDebugLogging());
        try {
            if (!context.bindService(intent, this, 1 /* BIND_AUTO_CREATE */)) {
                connecting.set(false);
            }
        } catch (Throwable e) {
            connecting.set(false);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logger.logInfo("IpcClient",
                "back engine is connected, " + name + " " + binder + " use: " + (System.currentTimeMillis() - bindTime));
        attachBinder(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.logInfo("IpcClient", "back engine is disconnected, " + name);
        try {
            // service is nulled before updateCallbacks, so each removeCallback there returns 2
            // with no remote call, and the local maps keep every handler for the next connection.
            connected = false;
            this.service = null;
            bound.set(false);
            connecting.set(false);
            updateCallbacks(bootCallbacks, false);
            updateCallbacks(callbacks, false);

            Context applicationContext = SdkEnv.getAppContext();
            applicationContext.unbindService(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void attachBinder(IBinder binder) {
        // A null binder clears service and connected but leaves bound and connecting unchanged.
        if (binder == null) {
            connected = false;
            this.service = null;
            return;
        }

        try {
            this.service = IIpcConnect.Stub.asInterface(binder);
        } catch (Throwable e) {
            Logger.noop();
        }

        // If conversion fails, the method returns before any flag, callback or queued listener is
        // touched.
        if (this.service == null) {
            return;
        }

        connected = true;
        // Every stored handler is registered with the new service before bound is set and queued
        // listeners run.
        updateCallbacks(bootCallbacks, true);
        updateCallbacks(callbacks, true);

        bound.set(true);
        connecting.set(false);

        try {
            synchronized (pendingTasks) {
                // Listeners run in queue order. If one throws, clear is skipped, so the whole
                // list, including those already run, stays queued.
                for (IpcClient2.IpcListener listener : pendingTasks) {
                    listener.onEvent();
                }
                pendingTasks.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateCallbacks(
            Map<Integer, Map<Integer, LazyValue<IpcCallHandler>>> targetCallbacks,
            boolean connected) {
        // The lock is held for the whole walk; the nested calls pass a null map, so they do not
        // touch the maps, and a failure on one entry is swallowed so the rest continue.
        synchronized (lock) {
            for (Map.Entry<Integer, Map<Integer, LazyValue<IpcCallHandler>>> moduleEntry
                    : targetCallbacks.entrySet()) {
                int module = moduleEntry.getKey();
                Map<Integer, LazyValue<IpcCallHandler>> handlersByRequest =
                        moduleEntry.getValue();
                if (handlersByRequest == null) {
                    continue;
                }
                for (Map.Entry<Integer, LazyValue<IpcCallHandler>> callbackEntry
                        : handlersByRequest.entrySet()) {
                    int requestId = callbackEntry.getKey();
                    try {
                        if (connected) {
                            registerCallback(null, module, requestId,
                                    callbackEntry.getValue());
                        } else {
                            removeCallback(null, module, requestId,
                                    callbackEntry.getValue());
                        }
                    } catch (Throwable e) {
                        Logger.noop();
                    }
                }
            }
        }
    }
}
