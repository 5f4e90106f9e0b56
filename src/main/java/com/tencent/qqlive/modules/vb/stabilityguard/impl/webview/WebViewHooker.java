/*
 * Entry points that the woven WebView call sites use. They start provider hooking, forward loads
 * to WebViewLoadHistory, and remember each WebView in a weak map. A later low-memory pass pauses
 * and resumes the tracked views that are not shown. A separate helper asks the native bridge to
 * patch render-process-gone handling.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.webview;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.report.MemoryCleanReport;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class WebViewHooker {
    private static final String TAG = "WebViewHooker";

    /**
     * Weak keys let tracked WebViews be collected once the app drops them; the hash-code values
     * are not read here.
     */
    private static final WeakHashMap<View, String> sWebViewMap = new WeakHashMap<>();

    /**
     * Returns the native result only on API 26 or higher with the native library loaded; otherwise
     * returns false.
     */
    public static boolean fixWebViewWithRJNI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (StabilityGuardJniBridge.isSoLoadSuccessful()) {
                return StabilityGuardJniBridge.nativeFixWebViewRenderProcessGone();
            }
        }
        return false;
    }

    public static void onLoadUrl(WebView webView, String url) {
        WebViewLoadHistory.onLoadUrl(webView, url);

        sWebViewMap.put(webView, String.valueOf(webView.hashCode()));
    }

    public static void onX5LoadUrl(com.tencent.smtt.sdk.WebView webView, String url) {
        sWebViewMap.put(webView, String.valueOf(webView.hashCode()));
        WebViewLoadHistory.onX5UrlLoad(webView, url);
    }

    private static void releaseWebViewMemory() {
        int originCount = sWebViewMap.size();
        int androidWvCount = 0;
        int x5Count = 0;
        for (Map.Entry<View, String> entry : sWebViewMap.entrySet()) {
            View v = entry.getKey();
            // Only views not currently shown are cycled through onPause and onResume and counted,
            // while originCount covers every tracked view of both kinds.
            if (!v.isShown()) {
                if (v instanceof WebView) {
                    WebView webView = (WebView) v;
                    webView.onPause();
                    webView.onResume();
                    androidWvCount++;
                } else if (v instanceof com.tencent.smtt.sdk.WebView) {
                    com.tencent.smtt.sdk.WebView x5Wv = (com.tencent.smtt.sdk.WebView) v;
                    x5Wv.onPause();
                    x5Wv.onResume();
                    x5Count++;
                }
            }
        }

        MemoryCleanReport.reportCleanWebViewResult(androidWvCount, x5Count, originCount);
    }

    public static void releaseWebViewMemoryInMainThread() {
        // The config switch is checked when the posted task runs on the main thread, which is also
        // where the View and WebView calls in releaseWebViewMemory are made.
        LooperUtils.runOnMainThread(() -> {
            if (StabilityGuardConfig.enableLowMemoryWebViewRelease()) {
                releaseWebViewMemory();
            }
        });
    }

    // 调用此方法开启WebView的Hook能力
    public static void startWebViewHook(WebView webView) {
        // Reached from every woven load call; while the switch is on, it hooks the provider
        // factory and provider, swaps this WebView's provider, then registers the load-history
        // invoker.
        if (StabilityGuardConfig.enableWebViewProviderHook()) {
            WebViewProviderFactoryHooker.startHook();
            WebViewProviderHooker.startHook();
            WebViewProviderHooker.replaceProvider(webView);
            WebViewLoadHistory.init();
        }
    }
}
