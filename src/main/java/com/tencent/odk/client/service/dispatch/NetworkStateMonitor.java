/*
 * Tracks whether the device is on a non-mobile network, a mobile network or none, as the codes 1,
 * 2 and 3, starting at 3. The single instance reads the state once when it is built, then
 * registers a system network callback or a connectivity broadcast receiver that refreshes it on
 * changes. Each refresh writes the state with compareAndSet from the value read at its start, and
 * calls every registered NetworkStateListener when that succeeds. needsRefresh lets callers such
 * as RecordCountReporter skip network work while the state is 3, with a re-read at most once every
 * 60 seconds.
 */
package com.tencent.odk.client.service.dispatch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.odk.client.repository.AppInfo;
import com.tencent.odk.client.utils.Logger;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkStateMonitor {
    private static volatile NetworkStateMonitor instance;
    private Context context;
    // 1: wifi 等非移动网络, 2: 移动网络, 3: 无网络
    private volatile AtomicInteger networkState = new AtomicInteger(3);
    /**
     * Time of the last refresh attempt, set even when the attempt failed; needsRefresh uses it to
     * space out re-reads.
     */
    private volatile long lastUpdateTime = 0;
    /**
     * Raw list of NetworkStateListener objects; the cast in notifyNetworkChanged relies on
     * addListener being the only writer.
     */
    private CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    private NetworkStateMonitor(Context context) {
        // Prefers the application context; the given context is kept only if getApplicationContext
        // returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        // The state is read before the listener is registered, so it is already set when the first
        // callback arrives.
        updateCurrentNetwork(this.context);
        registerNetworkListener(this.context);
    }

    public static Context getContext(NetworkStateMonitor monitor) {
        return monitor.context;
    }

    public static NetworkStateMonitor getInstance(Context context) {
        // Double-checked locking on the volatile field. The context argument matters only to the
        // call that creates the instance and is ignored afterwards.
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    instance = new NetworkStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public void updateCurrentNetwork(Context context) {
        // Snapshot of the state. Each compareAndSet below succeeds only if no other refresh
        // changed the state since then, so two concurrent refreshes never both notify from the
        // same old value. A compareAndSet to the same value still succeeds and notifies: listeners
        // get (2, 2) when a mobile network is seen again.
        int networkStateOld = networkState.get();
        boolean updateSuccess = false;
        try {
            // 检查权限
            if (!AppInfo.hasPermission(context, android.Manifest.permission.INTERNET)
                    || !AppInfo.hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
                // Missing either permission leaves updateSuccess false, which sets the state to 3
                // below.
                Logger.warn("can not get the permission of " + android.Manifest.permission.ACCESS_WIFI_STATE);
            } else {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();

                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    String netType = NetworkMonitor.getTypeName(activeNetInfo);
                    if (netType != null) {
                        // Any type name containing "MOBILE" gives 2, and every other connected
                        // type, such as "WIFI", gives 1. A null type name falls through to 3.
                        if (netType.contains("MOBILE")) {
                            if (networkState.compareAndSet(networkStateOld, 2)) {
                                notifyNetworkChanged(networkStateOld, 2);
                            }
                        } else {
                            if (networkState.compareAndSet(networkStateOld, 1)) {
                                notifyNetworkChanged(networkStateOld, 1);
                            }
                        }
                        updateSuccess = true;
                    }
                }
            }
        } catch (Throwable e) {

            Logger.error("updateCurrentNetwork", e);
        } finally {

            lastUpdateTime = System.currentTimeMillis();
        }
        // Reached after a missing permission, no connected active network, a null type name or an
        // exception. Unlike the notifications inside the try, a listener exception here is not
        // caught.
        if (!updateSuccess) {
            if (networkState.compareAndSet(networkStateOld, 3)) {
                notifyNetworkChanged(networkStateOld, 3);
            }
        }
    }

    public boolean isMobileNetwork() {
        return networkState.get() == 2;
    }

    public boolean isWifiNetwork() {
        return networkState.get() == 1;
    }

    /**
     * Returns true whenever the state is 1 or 2. When it is 3, the state is read again only if the
     * last attempt was at least 60000 ms ago. For example, 30 s after a failed read it returns
     * false without checking again.
     */
    public boolean needsRefresh() {
        if (networkState.get() == 3) {
            if (System.currentTimeMillis() - lastUpdateTime >= 60 * 1000) {
                updateCurrentNetwork(this.context);
            }
            if (networkState.get() == 3) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void registerNetworkListener(Context context) {
        try {
            // Registration failures are only logged; the state then changes only through later
            // updateCurrentNetwork calls, such as those from needsRefresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // API 不小于23时使用 registerNetworkCallback 监听网络
                NetworkStateMonitor.hookRegisterNetworkCallback(cm, new NetworkRequest.Builder().build(), new NetworkCallbackImpl(this));
            } else {
                // API小于23时使用 CONNECTIVITY_ACTION 监听网络
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } catch (Throwable e) {
            Logger.error("registerNetworkCallback", e);
        }
    }

    public void addListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are not filtered, so a listener added twice is called twice per change.
        listeners.add(listener);
    }

    private void notifyNetworkChanged(int oldState, int newState) {
        // Calls listeners in order on the thread that ran the refresh.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            NetworkStateListener listener = (NetworkStateListener) listeners.get(i);
            listener.onNetworkChanged(oldState, newState);
        }
    }

    @HookCaller("registerNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void hookRegisterNetworkCallback(ConnectivityManager cm, NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        // ConnectivityManagerHooker gets the first chance to register; the manager registers the
        // callback itself only when that call returns false.
        if (!ConnectivityManagerHooker.registerNetworkCallback(request, callback)) {
            cm.registerNetworkCallback(request, callback);
        }
    }
}
