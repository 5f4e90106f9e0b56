/*
 * Serves getActiveNetwork through the shared NetworkInfoCache in the same way as the NetworkInfo
 * handler. A disabled cache passes every call to the service. Background threads query the service
 * and refresh the cache under the ActiveNetworkCache class lock. The main thread refreshes only
 * when an update is due, otherwise reads the cache. In reporting mode the main thread returns the
 * live value and records whether it matched the cache.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.annotation.SuppressLint;
import android.net.Network;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 包装ConnectivityManager的getActiveNetwork方法
 */
class ActiveNetworkInvokeHandler {

    private Object realService;

    public ActiveNetworkInvokeHandler(Object realService) {
        this.realService = realService;
    }

    @RequiresApi(api = 21)
    private Object invokeNoCacheAndReportCacheInfo(Object proxy, Method method, Object[] args)
            throws InvocationTargetException, IllegalAccessException {
        // The cache is only compared, not updated, so reporting mode returns fresh data without
        // changing the cache.
        Object result = method.invoke(realService, args);

        Network networkCache = NetworkInfoCache.getActiveNetwork();
        reportNetworkDiff((Network) result, networkCache);

        return result;
    }

    private void reportNetworkDiff(Network newNetwork, Network cacheNetwork) {
        boolean same;
        if (newNetwork == null) {
            // A null live network matches only a null cache entry; otherwise Network.equals
            // decides, and it returns false when the cached value is null.
            same = cacheNetwork == null;
        } else {
            same = newNetwork.equals(cacheNetwork);
        }
        NetworkCacheReporter.getInstance().incrementActiveNetworkInvoke(same);
    }

    @SuppressLint("NewApi")
    public Object getActiveNetwork(Object proxy, Method method, Object[] args)
            throws InvocationTargetException, IllegalAccessException {
        if (NetworkInfoCache.shouldDisableCache()) {
            // No cache read or write happens while the cache is disabled.
            return method.invoke(realService, args);
        }

        // 非主线程直接调用服务并更新缓存，主线程优先读缓存
        if (!ThreadUtils.isMainThread()) {
            // The service call is made under the class lock, so concurrent refreshes from
            // different threads are written one at a time.
            synchronized (NetworkInfoCache.ActiveNetworkCache.class) {
                Object result = method.invoke(realService, args);
                NetworkInfoCache.updateActiveNetwork((Network) result);
                return result;
            }
        }

        if (NetworkInfoCache.isActiveNetworkNeedUpdate()) {
            synchronized (NetworkInfoCache.ActiveNetworkCache.class) {
                // 拿到锁后再次判断一下是否需要同步
                if (NetworkInfoCache.isActiveNetworkNeedUpdate()) {
                    Object result = method.invoke(realService, args);
                    NetworkInfoCache.updateActiveNetwork((Network) result);
                    return result;
                }
            }
        }

        // This is reached only with a fresh cache, which reporting mode bypasses for the
        // comparison.
        if (ConnectivityManagerAnrFixUtil.needReportCache) {
            return invokeNoCacheAndReportCacheInfo(proxy, method, args);
        }

        Object result = NetworkInfoCache.getActiveNetwork();
        if (result == null) {
            // 缓存为空时直接从服务拿数据
            result = method.invoke(realService, args);
        }
        return result;
    }
}
