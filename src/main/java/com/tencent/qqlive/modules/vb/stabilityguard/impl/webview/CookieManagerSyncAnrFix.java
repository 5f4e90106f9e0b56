/*
 * Installs, through the global method-invoker registry, a hook on
 * WebViewFactoryProvider.getCookieManager that wraps the returned CookieManager in
 * SysCookieManagerProxy so its flush waits at most sTimeout seconds. setTimeout turns the hook on
 * for positive values and off otherwise, and pushes new positive values into the most recent
 * proxy.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.os.Build;
import android.webkit.CookieManager;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.GlobalMethodInvokerRegistry;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.MethodInvoker;

/**
 * CookieManager.flush() 增加超时检测,避免anr
 */
public class CookieManagerSyncAnrFix {
    private static final String METHOD_GET_COOKIE_MANAGER = "getCookieManager";
    private static final String TAG = "CookieManagerSyncAnrFix";
    private static int sTimeout = 2;
    private static volatile boolean isInit;
    private static SysCookieManagerProxy cookieManagerProxy;

    public static int getTimeout() {
        return sTimeout;
    }

    /**
     * Synchronized so registration and the isInit flag change together; isInit stops a second
     * registration.
     */
    public static synchronized void setTimeout(int timeout) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        sTimeout = timeout;
        if (timeout > 0) {
            if (!isInit) {
                GlobalMethodInvokerRegistry.registerMethodInvoker(
                        methodInvoker, "android.webkit.WebViewFactoryProvider",
                        METHOD_GET_COOKIE_MANAGER);
                isInit = true;
            }
            if (cookieManagerProxy != null) {
                cookieManagerProxy.setTimeout(timeout);
            }
        } else {
            // A non-positive value only unregisters; a proxy already handed out keeps its last
            // positive timeout.
            if (isInit) {
                GlobalMethodInvokerRegistry.unregisterMethodInvoker(
                        "android.webkit.WebViewFactoryProvider", METHOD_GET_COOKIE_MANAGER);
                isInit = false;
            }
        }
    }

    private static MethodInvoker methodInvoker = (methodId, instance, origin, args) -> {
        CookieManager origObj = (CookieManager) origin.onInvoke(methodId, instance, null, args);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The latest proxy is remembered so later setTimeout calls can update it.
            cookieManagerProxy = new SysCookieManagerProxy(origObj, sTimeout);
            return cookieManagerProxy;
        }
        return origObj;
    };

}
