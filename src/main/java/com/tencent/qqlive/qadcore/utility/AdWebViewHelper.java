/*
 * Turns script text into a javascript: URL and loads it in an AdWebViewWrapper.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

/**
 * 向广告 WebView 注入 js 的辅助方法。
 */
public class AdWebViewHelper {
    private static final String JAVASCRIPT_SCHEME = "javascript:";

    public static boolean isJavascipt(String url) {
        // Trims and lowercases first, so " JavaScript:f()" counts as a script URL.
        return url != null && url.trim().toLowerCase().startsWith(JAVASCRIPT_SCHEME);
    }

    /**
     * 以 javascript: 地址加载 js；已带 javascript: 前缀的不再重复添加。
     */
    public static void injectJavaScript(AdWebViewWrapper webViewWrapper, String source) {
        if (webViewWrapper == null || TextUtils.isEmpty(source)) {
            return;
        }
        // For example, "f()" loads as "javascript:f()".
        webViewWrapper.loadUrl(isJavascipt(source) ? source : JAVASCRIPT_SCHEME + source);
    }
}
