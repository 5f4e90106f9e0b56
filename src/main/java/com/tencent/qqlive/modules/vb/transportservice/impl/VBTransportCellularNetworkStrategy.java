/*
 * Asks Android for a cellular network with internet capability and reports, through a callback,
 * either the network it got or failure after a timeout. switchCellularNetwork registers
 * mSwitchSuccCallback and posts mSwitchFailRunnable with the timeout on a shared handler thread.
 * Whichever runs first reports through onNetworkSwitch, which calls the business callback and then
 * releaseNetworkCallback. That unregisters the request and nulls the callback, so a later success
 * or timeout returns early. Failures before the request is registered are reported at once on the
 * caller's thread.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

class VBTransportCellularNetworkStrategy {

    /**
     * One handler thread is shared by every instance, so success and timeout handling run one at a
     * time on it.
     */
    private static HandlerThread sHandlerThread = new HandlerThread("VBTransportCellularNetworkManager");
    private static Handler sHandler;

    static {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(sHandlerThread);
        sHandler = new Handler(sHandlerThread.getLooper());
    }

    //切网回调
    public interface CellularNetworkSwitchCallback {

        /**
         * @param isSuccess 是否切网成功 , 成功需要业务私有参数，需要将cellular network 赋值到okHttpbuilder中
         */
        void onSwitch(boolean isSuccess, Network network);

    }

    /**
     * Cleared once a release succeeds. While null, switchCellularNetwork refuses to start and
     * pending runnables return early.
     */
    private CellularNetworkSwitchCallback mNetSwitchCallback;
    /**
     * Passed to postDelayed, so it is in milliseconds.
     */
    private long mTimeOut;

    public VBTransportCellularNetworkStrategy(CellularNetworkSwitchCallback cellularNetSwitchCallback, long timeOut) {
        mNetSwitchCallback = cellularNetSwitchCallback;
        mTimeOut = timeOut;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final NetworkCallback mSwitchSuccCallback = new NetworkCallback() {

        @Override
        public void onAvailable(@NonNull final Network network) {
            logi("onAvailable");
            // The work is moved onto the shared handler thread so it cannot run at the same time
            // as the timeout runnable.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    logi("onSwitchSuccess");
                    if (mNetSwitchCallback == null) {
                        logi("onSwitchSuccess, net switch callback is null");
                        return;
                    }

                    onNetworkSwitch(true, network);
                    // Cancels the pending timeout once success has been reported, so the failure
                    // path does not also fire.
                    sHandler.removeCallbacks(mSwitchFailRunnable);
                }
            });
        }
    };

    public final Runnable mSwitchFailRunnable = new Runnable() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void run() {
            logi("onSwitchFail");
            if (mNetSwitchCallback == null) {
                logi("onSwitchFail, net switch callback is null");
                return;
            }

            // Reports failure with a null network after the delay set in switchCellularNetwork.
            onNetworkSwitch(false, null);
        }
    };

    private void loge(String text, Throwable throwable) {
        VBTransportLog.e("NXNetwork_Transport_CellularNetStrategy", text, throwable);
    }

    private void logi(String text) {
        VBTransportLog.i("NXNetwork_Transport_CellularNetStrategy", text);
    }

    public ConnectivityManager getConnectivityManager() {
        // Needs VBTransportInitTask.sContext to be set before any request or release.
        return (ConnectivityManager) VBTransportInitTask.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNetworkSwitch(boolean isSwitchSucc, Network network) {
        // The business callback runs first, and the network request is released after it returns.
        mNetSwitchCallback.onSwitch(isSwitchSucc, network);
        releaseNetworkCallback();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean releaseNetworkCallback() {
        logi("releaseNetworkCallback()");

        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            logi("switchCellularNetwork(), connectivity manager is null");
            return false;
        }

        // Unregister errors are logged and swallowed, so the callback field is still cleared
        // below.
        try {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_unregisterNetworkCallback(connectivityManager, mSwitchSuccCallback);
        } catch (Exception e) {
            loge("releaseNetworkCallback()", e);
        }
        // When the manager is missing, the method returns before reaching here, so the callback
        // stays set.
        mNetSwitchCallback = null;

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean switchCellularNetwork() {
        //如果需要流量切网并且没有切网管理器,本次请求 使用WIFI请求
        logi("switchCellularNetwork()");

        // A null callback means this instance was already released, so no request is made.
        if (mNetSwitchCallback == null) {
            logi("switchCellularNetwork(), net switch callback is null");
            return false;
        }

        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            logi("switchCellularNetwork(), connectivity manager is null");
            // The failure is reported synchronously on the caller's thread, not through the
            // handler.
            onNetworkSwitch(false, null);
            return false;
        }

        NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
        networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        try {
            connectivityManager.requestNetwork(networkRequestBuilder.build(), mSwitchSuccCallback);
            //postDelay返回超时
            sHandler.postDelayed(mSwitchFailRunnable, mTimeOut);
            // True means only that the request and timeout were registered; the outcome arrives
            // later through the callback.
            return true;
        } catch (RuntimeException e) {
            loge("switchCellularNetwork() exception,", e);
            onNetworkSwitch(false, null);
            return false;
        }
    }

    @HookCaller("unregisterNetworkCallback")
    @HookClass("android.net.ConnectivityManager")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ConnectivityManagerWeaver_unregisterNetworkCallback(ConnectivityManager manager, NetworkCallback callback) {
        // ConnectivityManagerHooker is tried first, and the direct unregister call is made only
        // when it returns false.
        boolean isValid = ConnectivityManagerHooker.unregisterNetworkCallback(callback);
        if (!isValid) {
            manager.unregisterNetworkCallback(callback);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        // ThreadHooker.startHandlerThread is tried first. When it returns false, the start goes
        // through the plain-thread helper below.
        boolean isValid = ThreadHooker.startHandlerThread(thread);
        if (!isValid) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportCellularNetworkStrategy_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        // As a last resort, Thread.start is called directly when ThreadHooker.startThread returns
        // false.
        boolean isValid = ThreadHooker.startThread(thread);
        if (!isValid) {
            thread.start();
        }
    }
}
