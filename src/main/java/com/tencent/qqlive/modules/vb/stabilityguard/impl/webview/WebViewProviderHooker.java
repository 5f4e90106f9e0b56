package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.webkit.WebView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.MethodInvokerProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Puts a MethodInvokerProxy in place of a WebView's WebViewProvider, so that the invokers
 * registered for "android.webkit.WebViewProvider" (for example loadUrl) see its calls.
 */
public class WebViewProviderHooker {
    private static final String TAG = "WebViewProviderHooker";
    private static final String PROVIDER_CLASS = "android.webkit.WebViewProvider";

    private static volatile boolean sHookStarted = false;
    private static Field sProviderField;

    public static boolean isWebViewProviderHookStarted() {
        return sHookStarted;
    }

    /** Looks up WebView's provider field once; replaceProvider does nothing until this worked. */
    public static synchronized void startHook() {
        if (sHookStarted) {
            return;
        }
        try {
            Field field = WebView.class.getDeclaredField("mProvider");
            field.setAccessible(true);
            sProviderField = field;
            sHookStarted = true;
        } catch (Throwable t) {
            SGLogger.e(TAG, t, "hook web view provider failed");
        }
    }

    /** Wraps the web view's provider, unless it is wrapped already. */
    public static void replaceProvider(WebView webView) {
        if (!sHookStarted || webView == null) {
            return;
        }
        try {
            Object provider = sProviderField.get(webView);
            if (provider == null || Proxy.isProxyClass(provider.getClass())) {
                return;
            }
            sProviderField.set(webView, MethodInvokerProxy.newProxy(PROVIDER_CLASS, provider));
        } catch (Throwable t) {
            SGLogger.e(TAG, t, "replace web view provider failed");
        }
    }
}
