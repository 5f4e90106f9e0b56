package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.MethodInvokerProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts a MethodInvokerProxy in place of the system's WebViewFactoryProvider, so that the invokers
 * registered for "android.webkit.WebViewFactoryProvider" (for example getCookieManager) see its
 * calls. Runs once; a failure is logged and leaves the provider as it was.
 */
public class WebViewProviderFactoryHooker {
    private static final String TAG = "WebViewProviderFactoryHooker";
    private static final String FACTORY_CLASS = "android.webkit.WebViewFactory";
    private static final String PROVIDER_CLASS = "android.webkit.WebViewFactoryProvider";

    private static volatile boolean sHookStarted = false;

    public static boolean isHookStarted() {
        return sHookStarted;
    }

    public static synchronized void startHook() {
        if (sHookStarted) {
            return;
        }
        try {
            Class<?> factoryClass = Class.forName(FACTORY_CLASS);
            Method getProvider = factoryClass.getDeclaredMethod("getProvider");
            getProvider.setAccessible(true);
            Object provider = getProvider.invoke(null);
            if (provider == null || Proxy.isProxyClass(provider.getClass())) {
                return;
            }
            Field instanceField = factoryClass.getDeclaredField("sProviderInstance");
            instanceField.setAccessible(true);
            instanceField.set(null, MethodInvokerProxy.newProxy(PROVIDER_CLASS, provider));
            sHookStarted = true;
        } catch (Throwable t) {
            SGLogger.e(TAG, t, "hook web view provider factory failed");
        }
    }
}
