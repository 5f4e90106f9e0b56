/*
 * Implements AdWebViewWrapper on top of one QADAppWebView created in the constructor, so callers
 * drive an X5-backed web view through the wrapper's API. Most methods check the view for null,
 * delegate, and log. Getters return null or false when there is no view. Settings go through
 * getSettings(), and the listener and handler methods wrap wrapper callback types in adapters of
 * the X5 or QADAppWebView types. Chrome and page clients are accepted only when they are X5 types;
 * anything else is ignored without a log. removeAllViews is routed through a static method
 * carrying the weaver hook annotations.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QADAppWebViewWrapperImpl extends AdWebViewWrapper {
    private static final String TAG = "QADAppWebViewWrapperImpl";

    /**
     * Assigned once in the constructor and never changed in this class, including by destroy.
     */
    private QADAppWebView webView;

    public QADAppWebViewWrapperImpl(Context context) {
        this(context, false);
    }

    public QADAppWebViewWrapperImpl(Context context, boolean useX5) {
        // The check runs before the view is built. The version here returns true, so construction
        // fails with UnsupportedOperationException only if an override returns false.
        if (!isSupportX5()) {
            throw new UnsupportedOperationException("can't find class: com.tencent.qqlive.module.jsapi.webview.CustomWebView");
        }
        // Mode 1 matches the single-argument QADAppWebView constructor, and the useX5 argument is
        // not consulted.
        webView = new QADAppWebView(context, 1);
    }

    public boolean isSupportX5() {
        return true;
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            // This goes through the static method so the hook annotations apply, instead of
            // calling removeAllViews on the view directly.
            hookRemoveAllViews(webView);
            QAdLog.d(TAG, "removeAllViews");
        }
    }

    @HookCaller("removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void hookRemoveAllViews(QADAppWebView instance) {
        ViewHooker.onRemoveAllViews(instance);
        instance.removeAllViews();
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
            QAdLog.d(TAG, "clearHistory");
        }
    }

    @Override
    public Object copyBackForwardList() {
        if (webView != null) {
            return webView.copyBackForwardList();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            QAdLog.d(TAG, "destroy");
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback, com.tencent.smtt.sdk.ValueCallback x5callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback, x5callback);
        }
    }

    @Override
    public View getWebview() {
        // Returns the QADAppWebView container itself, not the inner view that its getWebView
        // returns.
        return webView;
    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        if (webView != null) {
            return webView.getHitTestResult();
        }
        return null;
    }

    @Override
    public String getHitTestResultExtra() {
        // Returns null both when there is no view and when the hit-test result is null.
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
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if (webView != null) {
            // Reads through getUserAgent, while setUserAgentString below writes through
            // setUserAgentString on the same settings object.
            return webView.getSettings().getUserAgent();
        }
        return null;
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
            QAdLog.d(TAG, "goBack");
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                int type = hitTestResult.getType();
                // Only the image and image-anchor types return true; other types such as a plain
                // link return false.
                return WebView.HitTestResult.IMAGE_TYPE == type || WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == type;
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String s, String data, String s2, String s3, String s4) {
        if (webView != null) {
            // The first argument is the base URL in loadDataWithBaseURL order, and only that
            // argument is logged.
            webView.loadDataWithBaseURL(s, data, s2, s3, s4);
            QAdLog.d(TAG, "loadDataWithBaseURL: " + s);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            // This passes through QADAppWebView.loadUrl, which adds the Referer header for
            // non-JavaScript URLs.
            webView.loadUrl(url);
            QAdLog.d(TAG, "loadUrl: " + url);
        }
    }

    @Override
    public void onPause() {
        // Pausing happens only on API 11 and above.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
            QAdLog.d(TAG, "onPause");
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            QAdLog.d(TAG, "onResume");
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
            QAdLog.d(TAG, "reload");
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean allowTP) {
        if (webView != null) {
            // The cookie setting applies only on API 21 and above and only when the inner view is
            // an X5 WebView. Otherwise the request does nothing and nothing is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View realWebView = webView.getWebView();
                if (realWebView instanceof WebView) {
                    // The X5 CookieManager is given the inner view, not the container.
                    CookieManager.getInstance().setAcceptThirdPartyCookies((WebView) realWebView, allowTP);
                }
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        if (webView != null) {
            // Only this settings method checks getSettings() for null before using it.
            if (webView.getSettings() != null) {
                webView.getSettings().setBuiltInZoomControls(enabled);
            }
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(enabled);
            QAdLog.d(TAG, "setDatabaseEnabled: " + enabled);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(databasePath);
            QAdLog.d(TAG, "setDatabasePath: " + databasePath);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(enabled);
            QAdLog.d(TAG, "setDomStorageEnabled: " + enabled);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // Each call installs a new adapter that replaces the previous listener. The five
            // download arguments are forwarded unchanged, and events are dropped when the captured
            // listener is null.
            webView.setDownLoadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                    if (null != adDownloadListener) {
                        adDownloadListener.onDownloadStart(s, s1, s2, s3, l);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(enabled);
            QAdLog.d(TAG, "setJavaScriptEnabled: " + enabled);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean requires) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(requires);
                QAdLog.d(TAG, "setMediaPlaybackRequiresUserGesture: " + requires);
            }
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler adOverScrollHandler) {
        if (webView != null) {
            // The adapter is installed even when adOverScrollHandler is null, so QADAppWebView
            // always has a handler, but that handler does nothing.
            webView.setOverScrollHandler(new QADAppWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    if (null != adOverScrollHandler) {
                        adOverScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdPluginState pluginState) {
        if (webView != null) {
            WebSettings.PluginState pS;
            // Each AdPluginState maps to the X5 value of the same name. Any other value, including
            // null, logs an error and returns without touching the settings.
            if (pluginState == AdPluginState.OFF) {
                pS = WebSettings.PluginState.OFF;
            } else if (pluginState == AdPluginState.ON) {
                pS = WebSettings.PluginState.ON;
            } else if (pluginState == AdPluginState.ON_DEMAND) {
                pS = WebSettings.PluginState.ON_DEMAND;
            } else {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }

            webView.getSettings().setPluginState(pS);
            QAdLog.d(TAG, "setPluginState");
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
            QAdLog.d(TAG, "setSupportMultipleWindows: " + support);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
            QAdLog.d(TAG, "setUserAgentString: " + userAgent);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        // Objects that are not X5 WebChromeClient instances, such as an android.webkit client, are
        // ignored.
        if (webView != null && (webChromeClient instanceof WebChromeClient)) {
            webView.setWebChromeClient((WebChromeClient) webChromeClient);
            QAdLog.d(TAG, "setWebChromeClient");
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        // As with the chrome client, only X5 WebViewClient instances are installed; any other
        // object is ignored.
        if (webView != null && (webViewClient instanceof WebViewClient)) {
            webView.setWebViewClient((WebViewClient) webViewClient);
            QAdLog.d(TAG, "setWebViewClient");
        }
    }

}
