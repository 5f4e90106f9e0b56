/*
 * Watches connectivity through a ConnectivityManager.NetworkCallback. On each available,
 * link-properties-changed or lost event it asks VBNetworkStateManager to re-read the overall
 * network state, and the manager drops repeats. start registers the callback for a NetworkRequest
 * built with builder defaults, and stop unregisters it. isRegistered blocks double registration
 * and is cleared again if registration throws. The two static helpers give
 * ConnectivityManagerHooker the first chance to handle register and unregister, and they call the
 * ConnectivityManager themselves only when the hooker does not answer true.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

class VBNetworkStateMonitorApiGreaterThan20 implements IVBNetworkStateMonitor {

    public Context mContext;
    public ConnectivityManager.NetworkCallback mNetworkStateChangeCallback;
    public volatile boolean isRegistered;

    public VBNetworkStateMonitorApiGreaterThan20(Context context) {
        mContext = context;
        // The callback is only built on API 21 or later; on older platforms
        // mNetworkStateChangeCallback stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNetworkStateChangeCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onAvailable()");
                    // The captured constructor argument is used, which is the same object as
                    // mContext. Repeated events for an unchanged state cause no listener calls in
                    // the manager.
                    VBNetworkStateManager.getInstance().updateNetworkState(context);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onLinkPropertiesChanged()");
                    // Link changes such as a new address or DNS server can alter the state without
                    // the network being lost, so the state is re-read here too.
                    VBNetworkStateManager.getInstance().updateNetworkState(context);
                }


                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onLost()");
                    // 网络丢失时重新读取整体网络状态，其他网络可能仍然可用
                    VBNetworkStateManager.getInstance().updateNetworkState(context);
                }
            };
        }

    }

    /**
     * This may return null, which both start and stop check before use.
     */
    public ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A Boolean TRUE from ConnectivityManagerHooker means it handled the registration and the
     * platform call is skipped. Null or false falls through to cm.registerNetworkCallback.
     */
    @HookCaller("registerNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_networkservice_impl_VBNetworkStateMonitorApiGreaterThan20_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_registerNetworkCallback(ConnectivityManager cm, NetworkRequest r, ConnectivityManager.NetworkCallback callback) {
        Boolean result = ConnectivityManagerHooker.registerNetworkCallback(r, callback);
        // The null check comes before unboxing, so a null result cannot throw here.
        if (result != null && result)
            return;
        cm.registerNetworkCallback(r, callback);
    }

    /**
     * Mirrors the register helper: a TRUE from the hooker skips the platform unregister, and
     * anything else calls cm.unregisterNetworkCallback.
     */
    @HookCaller("unregisterNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_networkservice_impl_VBNetworkStateMonitorApiGreaterThan20_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_unregisterNetworkCallback(ConnectivityManager cm, ConnectivityManager.NetworkCallback callback){
        Boolean result = ConnectivityManagerHooker.unregisterNetworkCallback(callback);
        if (result != null && result)
            return;
        cm.unregisterNetworkCallback(callback);
    }

    @Override
    @SuppressLint("NewApi")
    public void start() {
        ConnectivityManager connectivityManager = getConnectivityManager(mContext);

        if (null == connectivityManager) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
            return;
        }

        // A second start without a stop only logs and keeps the existing registration.
        if (isRegistered) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start fail, network callback is registered");
            return;
        }

        // The flag is set before the call so an overlapping start is refused. It is reset on
        // failure so a later start can retry.
        isRegistered = true;
        NetworkRequest build = new NetworkRequest.Builder().build();

        try {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_networkservice_impl_VBNetworkStateMonitorApiGreaterThan20_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_registerNetworkCallback(connectivityManager, build, mNetworkStateChangeCallback);
        } catch (Exception e) {
            isRegistered = false;
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor start fail, ", e);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void stop() {
        ConnectivityManager connectivityManager = getConnectivityManager(mContext);

        if (null == connectivityManager) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor stop fail, ConnectivityManager is null");
            return;
        }

        // Calling stop before any start is a logged no-op. This is the normal path, because
        // VBNetworkStateMonitor.start always calls stop first.
        if (!isRegistered) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor stop fail, network callback is not registered");
            return;
        }

        try {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_networkservice_impl_VBNetworkStateMonitorApiGreaterThan20_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_unregisterNetworkCallback(connectivityManager, mNetworkStateChangeCallback);
            // The flag is cleared only after unregistering returns. If it throws, isRegistered
            // stays true and start keeps refusing until a stop succeeds.
            isRegistered = false;
        } catch (Exception e) {
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor stop fail,", e);
        }
    }
}
