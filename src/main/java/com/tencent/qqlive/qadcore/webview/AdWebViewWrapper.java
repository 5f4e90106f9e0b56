/*
 * Abstract facade over a web view, plus a factory that picks an X5-backed or system-backed
 * implementation. create turns priorChoice into a yes/no for X5, either forced by the caller or
 * read from the loading-view config, then builds the matching implementation. The choice is
 * recorded in a static flag that isX5 reports. The abstract methods are the loading, settings,
 * navigation, hit-test, scroll and download operations every implementation must supply.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view.QADAdSysWebViewWrapperImpl;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppWebViewWrapperImpl;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.WebView;

/**
 * 此包装类用于包装WebView
 */
public abstract class AdWebViewWrapper {
    private static final String TAG = "AdWebViewWrapper";
    /**
     * Any value other than 1 or 2 falls into the else branch of create and is treated like this
     * one.
     */
    public static final int PRIOR_CHOICE_NONE = 0;//未指定时由配置决定是否使用X5
    public static final int PRIOR_CHOICE_X5 = 1;
    public static final int PRIOR_CHOICE_SYS = 2;

    public enum AdPluginState {
        ON,
        ON_DEMAND,
        OFF
    }

    public interface AdDownloadListener {
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                             long contentLength);
    }

    public interface AdOverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                          int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    /**
     * Static, so every wrapper shares it: isX5 on any instance reports the most recent successful
     * create. For example, after an X5 create followed by a system create, the first wrapper's
     * isX5 returns false.
     */
    private static boolean isX5WebViewInUse = false;

    /**
     * enableX5WebView is only passed on to the implementation; it plays no part in choosing X5.
     */
    public static AdWebViewWrapper create(Context context, boolean enableX5WebView) {
        return create(context, enableX5WebView, PRIOR_CHOICE_NONE);
    }

    public static AdWebViewWrapper create(Context context, boolean enableX5WebView, int priorChoice) {
        boolean configX5 = false;
        // Example: priorChoice 2 gives the system view even if the config says useX5, 1 gives X5,
        // and 0 or 5 follow the config.
        if (priorChoice == PRIOR_CHOICE_SYS) {
            configX5 = false;
        } else if (priorChoice == PRIOR_CHOICE_X5) {
            configX5 = true;
        } else {//未指定时按配置决定
            configX5 = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().useX5;
        }

        QAdLog.i(TAG, "create, isConfigX5: " + configX5 + ", priorChoice: " + priorChoice);
        AdWebViewWrapper adWebViewWrapper = null;
        if (configX5) {
            // Any Throwable from the constructor is logged and leaves the result null with the
            // flag unchanged; there is no fallback to the other implementation, so callers must
            // handle a null return.
            try {
                adWebViewWrapper = new QADAppWebViewWrapperImpl(context, enableX5WebView);
                isX5WebViewInUse = true;
            } catch (Throwable t) {
                QAdLog.e(TAG, "create forName x5 error." + t.getMessage());
            }
        } else {
            try {
                adWebViewWrapper = new QADAdSysWebViewWrapperImpl(context, enableX5WebView);
                isX5WebViewInUse = false;
            } catch (Throwable t) {
                QAdLog.e(TAG, "create forName sys error." + t.getMessage());
            }
        }

        QAdLog.i(TAG, "create, adWebViewWrapper: " + adWebViewWrapper + ", isX5WebViewInUse: " + isX5WebViewInUse);
        return adWebViewWrapper;
    }

    public boolean isX5() {
        return isX5WebViewInUse;
    }

    public abstract View getWebview();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void destroy();

    public abstract void loadUrl(String url);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                             String encoding, String historyUrl);

    public abstract String getUrl();

    /**
     * Takes both a platform ValueCallback and an X5 ValueCallback, so a single call site can serve
     * either implementation.
     */
    public abstract void evaluateJavascript(String js, ValueCallback<String> valueCallback,
                                            com.tencent.smtt.sdk.ValueCallback valueCallback2);

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setSupportMultipleWindows(boolean support);

    public abstract void setBuiltInZoomControls(boolean enabled);

    public abstract void setPluginState(AdPluginState pluginState);

    public abstract void setAcceptThirdPartyCookies(boolean accept);

    public abstract void setDatabaseEnabled(boolean enabled);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean require);

    public abstract void setDatabasePath(String databasePath);

    public abstract void setUserAgentString(String ua);

    /**
     * Typed as Object, so the client's type is not checked at compile time and is left to the
     * implementation.
     */
    public abstract void setWebViewClient(Object webViewClient);

    public abstract void setWebChromeClient(Object client);

    public abstract String getUserAgentString();

    public abstract void reload();

    public abstract boolean canGoBack();

    public abstract void goBack();

    public abstract void clearHistory();

    public abstract Object copyBackForwardList();

    /**
     * Returns the X5 HitTestResult type whichever implementation is in use.
     */
    public abstract WebView.HitTestResult getHitTestResult();

    public abstract String getHitTestResultExtra();

    public abstract boolean isHitTestResultInImageOrImageAnchor();

    public abstract void setOverScrollHandler(AdOverScrollHandler scrollHandler);

    public abstract void setDownloadListener(AdDownloadListener listener);

    public abstract void removeAllViews();
}
