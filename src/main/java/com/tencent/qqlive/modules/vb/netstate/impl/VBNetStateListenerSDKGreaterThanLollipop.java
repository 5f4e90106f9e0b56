/*
 * Watches connectivity through one ConnectivityManager.NetworkCallback and turns each callback
 * into a call on the VBNetStateManager singleton. The callback keeps the id of the last network it
 * accepted in mNetworkId and compares each incoming network against it. A newer network on
 * onAvailable leads to updateNetState(true), and a lost network at or above the tracked id leads
 * to onLost(0). Every other event leads to updateNetState(false). startListen and stopListen
 * register and unregister the callback, trying ConnectivityManagerHooker first each time.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 *  5.0 以上系统监听手机网络状态变化
 */
class VBNetStateListenerSDKGreaterThanLollipop implements IVBNetStateMonitor {

    /**
     * Starting value of mNetworkId. Any parsed id above -1 compares GREATER against it, so the
     * first onAvailable counts as a new network.
     */
    private static final String DEFAULT_NETWORK_ID = "-1";
    private static final int EQUAL = 0;
    private static final int GREATER = 1;
    private static final int LOWER = -1;

    /**
     * The Nougat subclass reads these fields to register the same callback. The manager may be
     * null, and both start and stop check for that.
     */
    public ConnectivityManager mConnectivityManager;
    public ConnectivityManager.NetworkCallback mNetworkStateChangeCallback;
    public String mNetworkId = DEFAULT_NETWORK_ID;

    public VBNetStateListenerSDKGreaterThanLollipop(Context context) {
        mConnectivityManager =  VBNetUtils.getConnectivityManager(context);
        mNetworkStateChangeCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                String newNetworkId = network != null ? network.toString() : null;
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onAvailable() newNetwork:" + newNetworkId + " mNetworkId:" + mNetworkId);

                // Example: with mNetworkId "100", a network whose id is "101" gives GREATER, so
                // "101" is stored and updateNetState(true) runs. The same network reported again
                // gives EQUAL and only updateNetState(false).
                int value = compareNetworkId(network, mNetworkId);
                if (value == GREATER) {
                    mNetworkId = newNetworkId;
                    VBNetStateManager.getInstance().updateNetState(true);
                } else {
                    VBNetStateManager.getInstance().updateNetState(false);
                }
            }

            // Capability, link, losing and unavailable events never change mNetworkId; they only
            // ask the manager to refresh with false.
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                String newNetworkId = network != null ? network.toString() : null;
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onCapabilitiesChanged() newNetwork:" + newNetworkId + " mNetworkId:" + mNetworkId);

                VBNetStateManager.getInstance().updateNetState(false);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                String newNetworkId = network != null ? network.toString() : null;
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onLinkPropertiesChanged()  newNetwork:" + newNetworkId + " mNetworkId:" + mNetworkId);

                VBNetStateManager.getInstance().updateNetState(false);
            }

            @Override
            public void onLosing(@NonNull Network network, int maxMsToLive) {
                String newNetworkId = network != null ? network.toString() : null;
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onLosing() newNetwork:" + newNetworkId + " mNetworkId:" + mNetworkId);
                VBNetStateManager.getInstance().updateNetState(false);
            }

            @Override
            public void onLost(Network network) {
                final String newNetworkId = network != null ? network.toString() : null;
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onLost() newNetwork:" + newNetworkId + " mNetworkId:" + mNetworkId);

                // A lost network at or above the tracked id is treated as the current one: its id
                // is stored and onLost(0) runs. An older id, for example "99" while "100" is
                // tracked, gives LOWER and only refreshes the state. A null network with an empty
                // tracked id counts as EQUAL and stores null.
                int value = compareNetworkId(network, mNetworkId);
                if (value >= EQUAL) {
                    mNetworkId = newNetworkId;
                    VBNetStateManager.getInstance().onLost(0);
                } else {
                    VBNetStateManager.getInstance().updateNetState(false);
                }
            }

            @Override
            public void onUnavailable() {
                VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                        "onUnavailable() mNetworkId:" + mNetworkId);
                VBNetStateManager.getInstance().updateNetState(false);
            }
        };
    }

    @Override
    public void startListen() {
        if (mConnectivityManager == null) {
            VBNetLog.i(VBNetLog.SERVICE_NAME + "StateMonitor",
                    "net state monitor start listen fail, ConnectivityManager is null");
            return;
        }

        // A builder with no extra criteria. The callback is registered against this request, not
        // as the default-network callback that the Nougat subclass uses.
        final NetworkRequest request = new NetworkRequest.Builder().build();
        try {
            // Registration failures, including Errors, are caught and logged instead of reaching
            // the caller.
            registerNetworkCallbackSafely(mConnectivityManager, request, mNetworkStateChangeCallback);
        } catch (Exception| Error e) {
            VBNetLog.e(VBNetLog.SERVICE_NAME + "StateMonitor", "network state monitor start fail, ", e);
        }
    }

    @Override
    public void stopListen() {
        if (mConnectivityManager == null) {
            VBNetLog.w(VBNetLog.SERVICE_NAME + "StateMonitor",
                    "net state monitor stop listen fail, ConnectivityManager is null");
            return;
        }

        try {
            // Unregistering a callback that was never registered makes the framework throw; that
            // case is caught and logged here.
            unregisterNetworkCallbackSafely(mConnectivityManager, mNetworkStateChangeCallback);
        } catch (Exception | Error e) {
            VBNetLog.e(VBNetLog.SERVICE_NAME + "StateMonitor", "net state monitor stop listen exception : ,", e);
        }
    }

    /**
     * 比较网络id大小
     * @param newNetwork 新的网络
     * @param networkId 当前网络id
     * @return 1表示新的网络id大于当前网络id或无法解析，0表示两者相等，-1表示比当前网络id小
     */
    private int compareNetworkId(Network newNetwork, String networkId) {
        // The checks run in order. If both values are missing the result is EQUAL; if only the new
        // network is missing it is LOWER; if only the tracked id is missing it is GREATER.
        // Otherwise both strings are parsed as ints and compared numerically, so "10" beats "9"
        // even though it sorts lower as text.
        if (newNetwork == null
                && TextUtils.isEmpty(networkId)) {
            return EQUAL;
        }

        if (newNetwork == null) {
            return LOWER;
        }

        String newNetworkId = newNetwork.toString();
        if (TextUtils.isEmpty(networkId)) {
            return GREATER;
        }

        try {
            int newId = Integer.parseInt(newNetworkId);
            int oldId = Integer.parseInt(networkId);
            if (newId > oldId) {
                return GREATER;
            } else if (newId == oldId) {
                return EQUAL;
            } else {
                return LOWER;
            }
        } catch ( Exception e) {
            e.printStackTrace();
            return GREATER;
        }
    }

    @HookCaller("registerNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void registerNetworkCallbackSafely(android.net.ConnectivityManager instance, android.net.NetworkRequest request, android.net.ConnectivityManager.NetworkCallback callback) {
        // ConnectivityManagerHooker gets the first attempt. The framework method is called on the
        // given instance only when the hooker returns false.
        if (!ConnectivityManagerHooker.registerNetworkCallback(request, callback)) {
            instance.registerNetworkCallback(request, callback);
        }

    }

    @HookCaller("unregisterNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void unregisterNetworkCallbackSafely(android.net.ConnectivityManager instance, android.net.ConnectivityManager.NetworkCallback callback) {
        // Uses the same fallback order as registration: the hooker first, and the framework
        // unregister only when the hooker returns false.
        if (!ConnectivityManagerHooker.unregisterNetworkCallback(callback)) {
            instance.unregisterNetworkCallback(callback);
        }
    }

}
