/*
 * Configures and installs the connectivity ANR measures. init stores three settings in static
 * fields that the cache handlers read, proxies the service and swaps the callback map. It then
 * registers an empty network callback and a broadcast receiver and turns on cache disabling after
 * network changes. When reporting is enabled, it also starts the cache reporter and submits its
 * report. hookRegisterNetworkCallback lets ConnectivityManagerHooker take a registration first and
 * falls back to the manager otherwise.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker;
import com.tencent.raft.raftframework.util.ProcessUtil;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * ConnectivityManager方法的ANR优化
 */
public class ConnectivityManagerAnrFixUtil {

    // 是否需要检查缓存正确性
    public static boolean needReportCache = false;
    // 禁用缓存的时长
    public static int sDisableCacheTimeMs = 5000;
    // 采样率，默认1%
    public static float diffCacheSampleRate = 0.01F;

    /**
     * 替换对ConnectivityManager.registerNetworkCallback的调用，优先交给ConnectivityManagerHooker处理，
     * 未处理时再调用原方法
     */
    @HookClass("android.net.ConnectivityManager")
    @HookCaller(value = "registerNetworkCallback")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ConnectivityManagerHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void hookRegisterNetworkCallback(ConnectivityManager manager, NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        // A false return means the hooker did not take the registration, so the manager registers
        // it directly.
        if (!ConnectivityManagerHooker.registerNetworkCallback(request, callback)) {
            manager.registerNetworkCallback(request, callback);
        }
    }

    @RequiresApi(api = 21)
    public static void init(Context context, boolean needReportCache, float sampleRate, int disableCacheTimeMs) {
        // The settings are stored before any hook is installed, so the first intercepted call
        // already sees them.
        sDisableCacheTimeMs = disableCacheTimeMs;
        ConnectivityManagerAnrFixUtil.needReportCache = needReportCache;
        diffCacheSampleRate = sampleRate;

        CMServiceProxy.init(context);
        // Runs after the service proxy is in place and before the callback below is registered. If
        // the swap succeeds, that registration is stored in the replacement map.
        CMNetworkCallbackHook.init(context);

        // Registered through hookRegisterNetworkCallback, so ConnectivityManagerHooker gets the
        // first chance to take it.
        registerNetworkCallback(context);

        registerNetworkReceiver(context);
        // 网络变化时禁用缓存
        NetworkInfoCache.disableCacheWhenNetworkChange();

        // 上报缓存正确性
        if (needReportCache) {
            // The reporter is created before reportNetworkCache calls getInstance.
            NetworkCacheReporter.init(true);
            reportNetworkCache(context);
        }
    }

    /**
     * 注册一个空实现的网络回调
     */
    @RequiresApi(api = 21)
    private static void registerNetworkCallback(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request has no constraints, and every override is empty, so network events are
        // received but not acted on.
        hookRegisterNetworkCallback(connectivityManager, new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
            }

            @Override
            public void onLost(Network network) {
            }

            @Override
            public void onUnavailable() {
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            }
        });
    }

    private static void registerNetworkReceiver(Context context) {
        WifiStateChangeReceiver networkChangeReceiver = new WifiStateChangeReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the given context for Wi-Fi state, network state and connectivity
        // broadcasts.
        context.registerReceiver(networkChangeReceiver, intentFilter);
    }

    private static void reportNetworkCache(Context context) {
        String processName = ProcessUtil.getProcessName(context);
        // Without a process name the report is skipped.
        if (TextUtils.isEmpty(processName)) {
            return;
        }

        // On the main thread the report runs as an IO task so it does not block; on any other
        // thread it runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            StabilityGuardProxy.execIOTask(new Runnable() {
                @Override
                public void run() {
                    NetworkCacheReporter.getInstance().reportWithoutToday();
                }
            });
        } else {
            NetworkCacheReporter.getInstance().reportWithoutToday();
        }
    }
}
