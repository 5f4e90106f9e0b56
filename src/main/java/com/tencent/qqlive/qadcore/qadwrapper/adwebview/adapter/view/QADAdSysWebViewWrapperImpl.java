/*
 * Wraps a system QADAdWebView behind the AdWebViewWrapper interface so that ad pages can drive it
 * through one API. Most overrides check the wrapped view for null and then forward to the view or
 * to its WebSettings; calls the running Android version cannot handle are skipped. URL loads and
 * removeAllViews go through static caller hooks, which notify WebViewHooker or ViewHooker before
 * making the real call. Listener and client arguments given in wrapper types are adapted to system
 * WebView types, or filtered out when they are not of those types.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QADAdSysWebViewWrapperImpl extends AdWebViewWrapper {

    private static final String TAG = "AdWebViewWrapperImpl";

    /**
     * Created by each constructor and never reassigned in this class; getWebview hands it out
     * without a null check.
     */
    private QADAdWebView webView;

    /**
     * 构造函数
     *
     * @param ctx   上下文
     */
    public QADAdSysWebViewWrapperImpl(Context ctx, boolean debug) {
        // The debug flag is only passed on to QADAdWebView.
        webView = new QADAdWebView(ctx, debug);
    }

    /**
     * 构造函数
     *
     * @param ctx 上下文
     */
    public QADAdSysWebViewWrapperImpl(Context ctx) {
        webView = new QADAdWebView(ctx);
    }

    /**
     * Caller hook for loadDataWithBaseURL: it starts WebViewHooker tracking on the view and
     * reports baseUrl as the loaded URL, then performs the real load.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @HookCaller(value = "loadDataWithBaseURL")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void loadDataWithBaseUrlHooked(QADAdWebView view, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, baseUrl);
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Same pattern for loadUrl: the hooker learns the URL before the view starts loading it.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @HookCaller(value = "loadUrl")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void loadUrlHooked(QADAdWebView view, String url) {
        WebViewHooker.startWebViewHook(view);
        WebViewHooker.onLoadUrl(view, url);
        view.loadUrl(url);
    }

    /**
     * ViewHooker is told about the removal before the view's children are actually removed.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    @HookCaller(value = "removeAllViews")
    public static void removeAllViewsHooked(QADAdWebView view) {
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public Object copyBackForwardList() {
        return webView != null ? webView.copyBackForwardList() : null;
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback, com.tencent.smtt.sdk.ValueCallback sysValueCallback) {
        // Needs KitKat; on older versions the script does not run and resultCallback is never
        // called. sysValueCallback is not used by this implementation.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult() {
        if (webView != null) {
            // Wraps the system hit-test result in the com.tencent.smtt HitTestResult type that the
            // interface returns.
            return new com.tencent.smtt.sdk.WebView.HitTestResult(webView.getHitTestResult());
        }
        return null;
    }

    @Override
    public String getHitTestResultExtra() {
        // Null when there is no view or no current hit-test result.
        if (webView != null) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                return hitTestResult.getExtra();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @Override
    public String getUserAgentString() {
        return webView != null ? webView.getSettings().getUserAgentString() : null;
    }

    @Override
    public View getWebview() {
        return webView;
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            // Only plain images and image anchors count; a text link yields false.
            if (hitTestResult != null
                    && (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding, final String historyUrl) {
        if (webView != null) {
            QAdLog.i("AdJs.AdJsWebViewClient", "loadDataWithBaseURL --> baseUrl = "
                    + baseUrl + " , data = " + data + " , mimeType = " + mimeType + " , encoding = " + encoding + " failUrl = " + historyUrl);
            // The load goes through the static hook rather than the view directly, so
            // WebViewHooker is notified.
            loadDataWithBaseUrlHooked(webView, baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            loadUrlHooked(webView, url);
        }
    }

    @Override
    public void onPause() {
        // Gated on Honeycomb; below it the call does nothing.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            removeAllViewsHooked(webView);
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // The third-party cookie policy is set per view through CookieManager and needs Lollipop;
        // on older versions nothing changes.
        if(webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean accept) {
        // The only setter here that also checks getSettings() for null.
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(accept);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean databaseEnabled) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(databaseEnabled);
        }
    }

    @Override
    public void setDatabasePath(String path) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(path);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean domStorageEnabled) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(domStorageEnabled);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // Adapts the wrapper listener to the system DownloadListener. With a null
            // adDownloadListener the adapter is still installed and drops every download event.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (adDownloadListener != null) {
                        adDownloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enable) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(enable);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean mediaPlaybackRequiresUserGesture) {
        // Gated on Jelly Bean MR1; on older versions the setting is left as it is.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler adOverScrollHandler) {
        if (webView != null) {
            // Same adapter pattern for over-scroll callbacks: every argument is forwarded
            // unchanged, and a null handler makes them no-ops.
            webView.setOverScrollHandler(new QADAdWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    if (adOverScrollHandler != null) {
                        adOverScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdPluginState adPluginState) {
        if (webView != null) {
            WebSettings.PluginState pluginState;
            // Maps each wrapper state to the WebSettings state of the same name. Null or any other
            // value logs an error and leaves the setting unchanged.
            if (adPluginState == AdPluginState.OFF) {
                pluginState = WebSettings.PluginState.OFF;
            } else if (adPluginState == AdPluginState.ON) {
                pluginState = WebSettings.PluginState.ON;
            } else if (adPluginState == AdPluginState.ON_DEMAND) {
                pluginState = WebSettings.PluginState.ON_DEMAND;
            } else {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            webView.getSettings().setPluginState(pluginState);
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        // Anything that is not a system WebChromeClient, including null, is ignored without a log,
        // so the previous client stays in place.
        if (webView != null && webChromeClient instanceof WebChromeClient) {
            webView.setWebChromeClient((WebChromeClient) webChromeClient);
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        // Likewise, only a system WebViewClient is applied; any other object, or null, leaves the
        // current client unchanged.
        if (webView != null && webViewClient instanceof WebViewClient) {
            webView.setWebViewClient((WebViewClient) webViewClient);
        }
    }
}
