/*
 * Serves getActiveNetworkInfo from either the real service or the shared NetworkInfoCache. When
 * the cache is disabled, every call goes straight to the service. Background threads always query
 * the service and refresh the cache. The main thread reads the cache unless it needs updating or
 * is empty. In reporting mode, a main-thread call that would hit the cache instead queries the
 * service and records whether the cached value matched. Service calls that write the cache run
 * under the ActiveNetworkInfoCache class lock.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.net.NetworkInfo;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 包装 {@link android.net.ConnectivityManager#getActiveNetworkInfo()} 方法
 */
class ActiveNetworkInfoInvokeHandler {

    private Object realService;

    public ActiveNetworkInfoInvokeHandler(Object realService) {
        this.realService = realService;
    }

    private Object activeNetworkInfoNoCacheAndReportCacheInfo(Object proxy, Method method, Object[] args)
            throws InvocationTargetException, IllegalAccessException {
        // The live result is what gets returned, so reporting mode never serves a stale value; the
        // cache is only read for comparison and is not updated here.
        Object result = method.invoke(realService, args);

        NetworkInfo cacheInfo = NetworkInfoCache.getActiveNetworkInfo();
        reportNetworkInfoDiff((NetworkInfo) result, cacheInfo);

        return result;
    }

    /**
     * Two nulls count as a match and a single null as a miss. Two non-null infos are compared by
     * their toString text, so any difference in the printed fields counts as a miss.
     */
    private void reportNetworkInfoDiff(NetworkInfo newInfo, NetworkInfo cacheInfo) {
        boolean same;
        if (newInfo == null && cacheInfo == null) {
            same = true;
        } else if (newInfo != null && cacheInfo != null) {
            String newInfoStr = newInfo.toString();
            String cacheInfoStr = cacheInfo.toString();
            same = newInfoStr.equals(cacheInfoStr);
        } else {
            same = false;
        }

        NetworkCacheReporter.getInstance().incrementActiveNetworkInfoInvoke(same);
    }

    public Object getActiveNetworkInfo(Object proxy, Method method, Object[] args)
            throws InvocationTargetException, IllegalAccessException {
        if (NetworkInfoCache.shouldDisableCache()) {
            // A disabled cache is neither read nor written, so nothing fetched during that time is
            // stored.
            return method.invoke(realService, args);
        }

        // 非主线程直接调用服务并更新缓存，主线程优先读缓存
        if (!ThreadUtils.isMainThread()) {
            // The binder call runs inside the lock, so this refresh cannot interleave with a
            // main-thread refresh of the same cache.
            synchronized (NetworkInfoCache.ActiveNetworkInfoCache.class) {
                Object result = method.invoke(realService, args);
                NetworkInfoCache.updateActiveNetworkInfo((NetworkInfo) result);
                return result;
            }
        }

        // 加锁前后各判断一次是否需要更新，避免重复更新
        if (NetworkInfoCache.isActiveNetworkInfoNeedUpdate()) {
            synchronized (NetworkInfoCache.ActiveNetworkInfoCache.class) {
                // A thread that waited for the lock may find the cache already refreshed and falls
                // through to read it, avoiding a second binder call.
                if (NetworkInfoCache.isActiveNetworkInfoNeedUpdate()) {
                    Object result = method.invoke(realService, args);
                    NetworkInfoCache.updateActiveNetworkInfo((NetworkInfo) result);
                    return result;
                }
            }
        }

        // This is reached only when the cache is fresh.
        if (ConnectivityManagerAnrFixUtil.needReportCache) {
            return activeNetworkInfoNoCacheAndReportCacheInfo(proxy, method, args);
        }

        Object result = NetworkInfoCache.getActiveNetworkInfo();
        if (result == null) {
            // 缓存为空时直接从服务拿数据
            result = method.invoke(realService, args);
        }
        return result;
    }
}
