/*
 * Merges app network callbacks that share an equal NetworkRequest behind a single
 * InnerNetworkCallback registered with ConnectivityManager. This happens on Android Q and later,
 * and only for callbacks whose overrides the inner class can forward. The inner callback fans
 * every event out to the app callbacks stored for its request and records the request's available
 * networks, so a callback that joins later is replayed onAvailable for each of them. Unregistering
 * removes one app callback; when the last one leaves, the network list is cleared and the inner
 * callback is unregistered. All shared maps and counters are guarded by the class monitor.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectivityManagerHooker {
    private static final String TAG = "ConnectivityManagerHooker";
    /**
     * Sample argument passed with every error report made in this class.
     */
    private static final int DEFAULT_ERROR_REPORT_SAMPLE = 1;
    /**
     * Number of merged callbacks at which the single too-many-callbacks report is sent.
     */
    private static final int MAX_CALLBACK_COUNT = 99;
    /**
     * Count of app callbacks currently held in merged lists. It rises on each merged registration
     * and falls on a failed first registration or on unregister.
     */
    private static int callbackCount = 0;
    /**
     * Set after the first too-many-callbacks report and never reset, so that report is sent once
     * per process.
     */
    private static boolean isErrorReported = false;
    /**
     * Cached config result; once true it stays true.
     */
    private static boolean needHook = false;

    /**
     * App callbacks per request. A list can become empty after unregistering and stay in the map;
     * registration treats an empty list like a missing one.
     */
    private static Map<NetworkRequest, List<ConnectivityManager.NetworkCallback>> originCallbackListMap = new HashMap<>();
    /**
     * The one callback actually registered with the system for each request.
     */
    private static Map<NetworkRequest, ConnectivityManager.NetworkCallback> innerCallbackMap = new HashMap<>();

    /**
     * Networks reported available and not yet lost for each request; they are replayed to newly
     * merged callbacks.
     */
    private static Map<NetworkRequest, List<Network>> availableNetworkListMap = new HashMap<>();

    /**
     * Adds a network only once, so a repeated onAvailable for the same network creates no second
     * entry.
     */
    private static synchronized void addAvailableNetworkForRequest(NetworkRequest request, Network network) {
        List<Network> networkList = findOrCreateAvailableNetworkListForRequest(request);
        if (!networkList.contains(network)) {
            networkList.add(network);
        }
    }

    /**
     * Finds the list by equals() over the map entries, and creates and stores a new list if the
     * request has none.
     */
    private static synchronized void addNetworkCallbackForRequest(NetworkRequest request, ConnectivityManager.NetworkCallback networkCallback) {
        List<ConnectivityManager.NetworkCallback> callbackList = null;

        for (Map.Entry<NetworkRequest, List<ConnectivityManager.NetworkCallback>> entry : originCallbackListMap.entrySet()) {
            if (entry.getKey().equals(request)) {
                callbackList = entry.getValue();
                break;
            }
        }

        if (callbackList == null) {
            // Copy-on-write, so a callback may unregister itself while the list is being walked.
            callbackList = new CopyOnWriteArrayList<>();
            originCallbackListMap.put(request, callbackList);
        }

        callbackList.add(networkCallback);
    }

    /**
     * Creates and stores an empty list for an unknown request, so even the remove helpers leave an
     * entry behind.
     */
    private static List<Network> findOrCreateAvailableNetworkListForRequest(NetworkRequest request) {
        for (Map.Entry<NetworkRequest, List<Network>> entry : availableNetworkListMap.entrySet()) {
            List<Network> networkList = entry.getValue();
            if (entry.getKey().equals(request)) {
                return networkList;
            }
        }

        List<Network> networkList = new ArrayList<>();
        availableNetworkListMap.put(request, networkList);

        return networkList;
    }

    /**
     * Returns the first request whose list contains the callback, or null when the callback is not
     * merged anywhere.
     */
    private static NetworkRequest findRequestForCallback(ConnectivityManager.NetworkCallback networkCallback) {
        for (Map.Entry<NetworkRequest, List<ConnectivityManager.NetworkCallback>> entry : originCallbackListMap.entrySet()) {
            if (entry.getValue().contains(networkCallback)) {
                return entry.getKey();
            }
        }

        return null;
    }

    /**
     * Counts merged callbacks by class name. For example, three instances of one class and one of
     * another give "{a.B=3, c.D=1}", in HashMap order.
     */
    private static String generateErrorExtras() {
        Map<String, Integer> map = new HashMap<>();

        for (List<ConnectivityManager.NetworkCallback> list : originCallbackListMap.values()) {
            for (ConnectivityManager.NetworkCallback callback : list) {
                Integer count = map.get(callback.getClass().getName());
                if (count == null) {
                    map.put(callback.getClass().getName(), 1);
                } else {
                    map.put(callback.getClass().getName(), count + 1);
                }
            }
        }

        return map.toString();
    }

    /**
     * Returns false when there is no app context, which the system-service calls need. While the
     * cached value is false, config is asked again on every call.
     */
    private static boolean needHook() {
        if (StabilityGuardGlobalConfig.getAppContext() == null) {
            return false;
        }
        if (!needHook) {
            needHook = StabilityGuardConfig.needHookNetworkCallbackRegister();
        }
        return needHook;
    }

    /**
     * Returns false without doing anything when hooking is off. Otherwise it returns true, even if
     * the direct registration in the else branch fails.
     */
    public static synchronized boolean registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback networkCallback) {
        if (!needHook()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && HookUtils.canTargetBeProxy(networkCallback, InnerNetworkCallback.class)) {
            callbackCount++;

            // Example: A registers for R, which creates and registers the inner callback. B then
            // registers for an equal R, joins the list, and at once gets onAvailable for each
            // recorded network, on the calling thread and under the class lock.
            List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
            // 如果原来已经存在注册，则为同一个request下的合并注册
            if (callbackList != null && !callbackList.isEmpty()) {
                addNetworkCallbackForRequest(request, networkCallback);
                List<Network> availableNetworkList = availableNetworkListMap.get(request);
                if (availableNetworkList != null) {
                    for (Network network : availableNetworkList) {
                        networkCallback.onAvailable(network);
                    }
                }
            } else {
                addNetworkCallbackForRequest(request, networkCallback);
                InnerNetworkCallback inner = new InnerNetworkCallback(request);
                innerCallbackMap.put(request, inner);
                // If the system registration fails, the request's entries are rolled back and the
                // count restored, so the next registration for the request starts over.
                if (!safeRegisterCallback(request, inner)) {
                    innerCallbackMap.remove(request);
                    originCallbackListMap.remove(request);
                    callbackCount--;
                }
            }
            // Example: the registration that brings the count to 99 triggers one sampled report
            // whose extras give callback counts by class.
            if (callbackCount >= MAX_CALLBACK_COUNT && !isErrorReported) {
                SGLogger.w(TAG, "Too may registered callbacks: " + callbackCount);
                ErrorReporter.reportErrorWithSample(new IllegalStateException("Too many network callbacks!: "), generateErrorExtras(), DEFAULT_ERROR_REPORT_SAMPLE);
                isErrorReported = true;
            }
        } else {
            // Older platforms, and callbacks with overrides the inner class cannot forward, are
            // registered directly and are not tracked.
            safeRegisterCallback(request, networkCallback);
        }
        return true;
    }

    private static synchronized void removeAllAvailableNetworkForRequest(NetworkRequest request) {
        List<Network> networkList = findOrCreateAvailableNetworkListForRequest(request);
        networkList.clear();
    }

    private static synchronized void removeAvailableNetworkForRequest(NetworkRequest request, Network network) {
        List<Network> networkList = findOrCreateAvailableNetworkListForRequest(request);
        networkList.remove(network);
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    private static boolean safeRegisterCallback(NetworkRequest networkRequest, ConnectivityManager.NetworkCallback callback) {
        try {
            ((ConnectivityManager) StabilityGuardGlobalConfig.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .registerNetworkCallback(networkRequest, callback);
            SGLogger.i(TAG, "safe register");
            return true;
        } catch (Throwable t) {
            SGLogger.e(TAG, t, t.getMessage());
            ErrorReporter.reportErrorWithSample(t, DEFAULT_ERROR_REPORT_SAMPLE);
            return false;
        }
    }

    @SuppressLint("NewApi")
    private static void safeUnregisterCallback(ConnectivityManager.NetworkCallback callback) {
        try {
            ((ConnectivityManager) StabilityGuardGlobalConfig.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(callback);
            SGLogger.i(TAG, "safe unregister");
        } catch (Throwable t) {
            SGLogger.e(TAG, t, t.getMessage());
        }
    }

    /**
     * Returns false when hooking is off. A callback not found in any merged list was registered
     * directly, so it is handed straight to the system.
     */
    public static synchronized boolean unregisterNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
        if (!needHook()) {
            return false;
        }
        if (!needHook) {
            safeUnregisterCallback(networkCallback);
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && HookUtils.canTargetBeProxy(networkCallback, InnerNetworkCallback.class)) {
            NetworkRequest request = findRequestForCallback(networkCallback);
            if (request == null) {
                safeUnregisterCallback(networkCallback);
                return true;
            }

            List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);

            if (callbackList == null || callbackList.isEmpty() || !callbackList.contains(networkCallback)) {
                safeUnregisterCallback(networkCallback);
                return true;
            }

            // The inner callback stays registered while at least one app callback remains. Only
            // removing the last one clears the recorded networks and unregisters it, leaving an
            // empty list under the request.
            callbackCount--;
            callbackList.remove(networkCallback);

            if (callbackList.isEmpty()) {
                List<Network> availableNetworkList = findOrCreateAvailableNetworkListForRequest(request);
                availableNetworkList.clear();
                ConnectivityManager.NetworkCallback inner = innerCallbackMap.remove(request);
                safeUnregisterCallback(inner);
            }
        } else {
            safeUnregisterCallback(networkCallback);
        }
        return true;
    }

    @SuppressLint("NewApi")
    public static class InnerNetworkCallback extends ConnectivityManager.NetworkCallback {
        private NetworkRequest request;

        private InnerNetworkCallback(NetworkRequest request) {
            this.request = request;
        }

        @Override
        public void onAvailable(Network network) {
            synchronized (ConnectivityManagerHooker.class) {
                // The network is recorded before forwarding, so the list is already current for
                // any replay triggered during dispatch.
                addAvailableNetworkForRequest(request, network);
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onAvailable(network);
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onBlockedStatusChanged(Network network, boolean blocked) {
            synchronized (ConnectivityManagerHooker.class) {
                // Blocked status, capabilities and link properties are forwarded but not stored,
                // so callbacks merged later are not replayed them.
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onBlockedStatusChanged(network, blocked);
                }
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            synchronized (ConnectivityManagerHooker.class) {
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onCapabilitiesChanged(network, networkCapabilities);
                }
            }
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            synchronized (ConnectivityManagerHooker.class) {
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onLinkPropertiesChanged(network, linkProperties);
                }
            }
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            synchronized (ConnectivityManagerHooker.class) {
                // Losing already drops the network from the replay list, so a callback merged
                // after this point is not told the network is available.
                removeAvailableNetworkForRequest(request, network);
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onLosing(network, maxMsToLive);
                }
            }
        }

        @Override
        public void onLost(Network network) {
            synchronized (ConnectivityManagerHooker.class) {
                removeAvailableNetworkForRequest(request, network);
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onLost(network);
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onUnavailable() {
            synchronized (ConnectivityManagerHooker.class) {
                // Clears every recorded network for the request before forwarding.
                removeAllAvailableNetworkForRequest(request);
                List<ConnectivityManager.NetworkCallback> callbackList = originCallbackListMap.get(request);
                for (ConnectivityManager.NetworkCallback networkCallback : callbackList) {
                    networkCallback.onUnavailable();
                }
            }
        }
    }
}
