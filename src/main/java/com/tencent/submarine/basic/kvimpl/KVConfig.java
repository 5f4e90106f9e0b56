/*
 * Holds the JSON and thread proxies that KV's object methods use, and wires the storage layer
 * together. init installs the cache proxy in KV and replaces the JSON and thread proxies only when
 * they are non-null. It then starts KVObserver with 1000L. Until init runs, JSON goes through
 * JSONProxyEmpty and async work through ThreadProxyEmpty over ThreadManager's IO executor.
 */
package com.tencent.submarine.basic.kvimpl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.submarine.basic.injector.proxy.JSONProxy;
import com.tencent.submarine.basic.injector.proxy.JSONProxyEmpty;
import com.tencent.submarine.basic.injector.proxy.ThreadProxy;
import com.tencent.submarine.basic.injector.proxy.ThreadProxyEmpty;
import com.tencent.submarine.basic.kvimpl.observer.KVObserver;

public class KVConfig {

    private static JSONProxy sJSONProxy = new JSONProxyEmpty();
    private static ThreadProxy sThreadProxy = new ThreadProxyEmpty(ThreadManager.getInstance().getIoExecutor());

    public static JSONProxy getJSONProxy() {
        return sJSONProxy;
    }

    public static ThreadProxy getThreadProxy() {
        return sThreadProxy;
    }

    public static void init(@NonNull CacheProxy cacheProxy, JSONProxy jsonProxy, ThreadProxy threadProxy) {
        // The cache proxy is installed and initialised before the JSON and thread proxies change,
        // so the first object reads can still use the previous proxies.
        KV.init(cacheProxy);
        if (jsonProxy != null) {
            sJSONProxy = jsonProxy;
        }
        if (threadProxy != null) {
            sThreadProxy = threadProxy;
        }
        KVObserver.init(1000L);
    }
}
