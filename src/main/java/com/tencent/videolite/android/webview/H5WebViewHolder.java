/*
 * Builds a CustomWebView on the core that is ready, configures its settings, user agent and
 * listeners once in the constructor, and then forwards loads, navigation, lifecycle and cache
 * calls to it. Every choice that depends on the core is made by getCoreType(): 1 for the smtt SDK
 * view and 0 for the system android.webkit view. The download and scroll listeners installed at
 * construction only forward to the downloadListener and scrollCallback fields, so callers may set
 * those later. Most wrappers catch exceptions from the view, log them and return a default.
 */
package com.tencent.videolite.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.qqlive.module.jsapi.webview.OverScrollByCallBack;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.StackTraceUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.log2.TraceLog;

public class H5WebViewHolder {

    /**
     * Set once in initWebView and used by every public method; its core type, 1 or 0, decides
     * which inner view class getWebView() returns.
     */
    private CustomWebView webView;
    /**
     * Read at each download start by the forwarding listener of either core, so it can be set or
     * replaced after construction; while it is null a download start is ignored.
     */
    private DownloadListener downloadListener;
    /**
     * Read at each over-scroll event rather than captured, so setScrollCallback works at any time
     * after construction.
     */
    private ScrollCallback scrollCallback;
    private boolean scrollCallbackEnabled = true;
    private boolean scrollbarVisible = true;
    private boolean scrollListening = false;

    /**
     * scrollbarVisible must be stored before init, because initWebView reads it to decide whether
     * to clear the vertical scrollbar track on core type 1.
     */
    public H5WebViewHolder(Context context, boolean cacheEnable, String ua, boolean scrollListening, boolean scrollbarVisible) {
        downloadListener = null;
        this.scrollbarVisible = scrollbarVisible;
        init(context, cacheEnable, ua, scrollListening);
    }

    private void init(Context context, boolean cacheEnable, String ua, boolean scrollListening) {
        initWebView(context, cacheEnable, ua, scrollListening);
    }

    private void initWebView(Context context, boolean cacheEnable, String ua, boolean scrollListening) {
        // The over-scroll callback checks this field, so it is set before the callback is created
        // and attached.
        this.scrollListening = scrollListening;

        // Forwards the view's over-scroll notifications to scrollCallback only when listening was
        // requested at construction and a callback is set.
        OverScrollByCallBack defaultScrollByCallback = new OverScrollByCallBack() {

            @Override
            public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                     int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                if (H5WebViewHolder.this.scrollListening && scrollCallbackEnabled && null != scrollCallback) {
                    scrollCallback.onScrollChanged(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                            maxOverScrollX, maxOverScrollY, isTouchEvent);
                }
            }
        };

        // When the core reports ready the view is built with core type 1; otherwise it falls back
        // to type 0, the system view, and later code tells the two apart by getCoreType().
        if (H5InitHelper.isCoreReady()) {
            TraceLog.trace("H5InitHelper", "WebView Core Type", "Mtt");
            webView = new CustomWebView(context, 1);
            // Hiding the scrollbar is only done on core type 1, by clearing its vertical track
            // drawable through the extension, which may be null; on type 0 the flag has no effect.
            if (!scrollbarVisible) {
                IX5WebViewExtension mX5WebViewExtension = ((ObservableWebView) webView.getWebView()).getX5WebViewExtension();
                if (null != mX5WebViewExtension) {
                    mX5WebViewExtension.setVerticalTrackDrawable(null);
                }
            }

        } else {
            TraceLog.trace("H5InitHelper", "WebView Core Type", "Sys");
            webView = new CustomWebView(context, 0);
        }

        webView.setScrollByCallBack(defaultScrollByCallback);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Settings may be null, in which case every setting below, the user agent included, is
        // skipped, while the listeners further down are still attached.
        WebSettingsApi webSettingsApi = webView.getSettings();
        if (webSettingsApi != null) {
            // Same mapping as setCacheEnabled: caching on uses LOAD_DEFAULT, caching off uses
            // LOAD_NO_CACHE.
            if (cacheEnable) {
                webSettingsApi.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettingsApi.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            // Each core takes its own LayoutAlgorithm enum, so the value comes from the smtt
            // WebSettings for type 1 and from android.webkit for type 0.
            if (webView.getCoreType() == 1) {
                webSettingsApi
                        .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } else {
                webSettingsApi.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }
            webSettingsApi.setAllowFileAccess(true);
            webSettingsApi.setDatabaseEnabled(true);
            webSettingsApi.setBuiltInZoomControls(true);//设置内置的缩放控件
            webSettingsApi.setSupportZoom(true);//支持缩放
            webSettingsApi.setTextZoom(100);
            webSettingsApi.setDisplayZoomControls(false);//隐藏原生的缩放控件
            webSettingsApi.setJavaScriptEnabled(true);
            // 根据页面的meta标签属性自适应
            webSettingsApi.setUseWideViewPort(true);
            // 启用应用缓存
            webSettingsApi.setAppCacheEnabled(true);
            // 不支持多窗口
            webSettingsApi.setSupportMultipleWindows(false);
            // 设置dom storage可用
            webSettingsApi.setDomStorageEnabled(true);
            // 设置地理位置可用
            webSettingsApi.setGeolocationEnabled(true);
            // 设置应用缓存最大容量
            webSettingsApi.setAppCacheMaxSize(Long.MAX_VALUE);
            // 设置缓存存放路径
            webSettingsApi.setAppCachePath(context.getDir("appcache", 0).getPath());
            // 设置DB路径
            webSettingsApi.setDatabasePath(context.getDir("databases", 0).getPath());
            // 设置Geolocation路径
            webSettingsApi.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
            webSettingsApi.setLoadWithOverviewMode(true);
            // Script in pages loaded from file URLs may not reach other files or any other origin,
            // even though file access itself is turned on above.
            webSettingsApi.setAllowFileAccessFromFileURLs(false);
            webSettingsApi.setAllowUniversalAccessFromFileURLs(false);
            // setMixedContentMode only exists from API 21, hence the Lollipop check; compatibility
            // mode lets an https page load some http content.
            if (ContextUtils.isLollipopOrAbove()) {
                webSettingsApi.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // A non-blank ua replaces the user agent, the exact string "default" keeps the core's
            // own one, and null or blank gets the three app tokens appended to the core's current
            // one.
            if (isNotBlank(ua)) {
                if (!ua.equals("default")) {
                    webSettingsApi.setUserAgentString(ua);
                }
            } else {
                webSettingsApi.setUserAgentString(appendUserAgent(getUserAgent()));
            }

            // Plugin state, form-data and password saving and render priority are set on the
            // system core only; setPluginState appeared in API 8, the FROYO level.
            if (webView.getCoreType() == 0) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    webSettingsApi.setPluginState(android.webkit.WebSettings.PluginState.ON);
                }
                webSettingsApi.setSaveFormData(false);
                webSettingsApi.setSavePassword(false);
                webSettingsApi.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
            }
        }
        // Both branches attach the same forwarding download listener, but each core needs its own
        // listener interface, from the smtt SDK for type 1 and android.webkit for type 0.
        if (webView.getCoreType() == 1) {
            ObservableWebView mttWebView = (ObservableWebView) webView.getWebView();
            // Removed on both cores, each through the overload that matches its view class.
            removeSearchBoxBridge(mttWebView);
            mttWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            mttWebView.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent,
                                contentDisposition, mimetype, contentLength);
                    }
                }
            });
            // 低版本系统使用软件渲染
            if (!ContextUtils.isLollipopOrAbove()) {
                mttWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            H5Utils.syncCookies(mttWebView.getContext(), mttWebView);
        } else {
            CustomSysWebView sysWebView = (CustomSysWebView) webView.getWebView();
            sysWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            sysWebView.requestFocus();
            sysWebView.setFocusableInTouchMode(true);
            removeSearchBoxBridge(sysWebView);
            sysWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent,
                                contentDisposition, mimetype, contentLength);
                    }
                }
            });
            // Returning true consumes every long press, so the system view's default long-press
            // handling never runs.
            sysWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // 低版本系统使用软件渲染
            if (!ContextUtils.isLollipopOrAbove()) {
                sysWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            H5Utils.syncCookies(sysWebView.getContext(), sysWebView);
        }
    }

    // 解决searchBox 远程代码执行漏洞
    @SuppressLint("NewApi")
    public static void removeSearchBoxBridge(WebView webView) {

        // Only on Honeycomb and above and for a non-null view; an exception from
        // removeJavascriptInterface is logged, not thrown.
        if (ContextUtils.isHoneycombOrAbove() && webView != null) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            } catch (Exception e) {
                LogUtil.info("AndroidUtils", StackTraceUtils.getStackTrace(e));
            }
        }
    }

    // 解决searchBox 远程代码执行漏洞
    @SuppressLint("NewApi")
    public static void removeSearchBoxBridge(android.webkit.WebView webView) {

        // Same steps as the overload above, for the system android.webkit.WebView.
        if (ContextUtils.isHoneycombOrAbove() && webView != null) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            } catch (Exception e) {
                LogUtil.info("AndroidUtils", StackTraceUtils.getStackTrace(e));
            }
        }
    }

    /**
     * Null, empty and whitespace-only strings count as blank.
     */
    private static boolean isNotBlank(String value) {
        return value != null && value.trim().length() > 0;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    public void setWebViewClient(android.webkit.WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * A URL that H5Utils.isUrlValid rejects loads about:blank instead, so a blank page is shown in
     * its place.
     */
    public void loadUrl(String url) {
        if (H5Utils.isUrlValid(url)) {
            loadWithUserAgent(url);
        } else {
            loadWithUserAgent("about:blank");
        }
    }

    /**
     * The empty check only matters for direct callers, since loadUrl always passes a non-empty
     * string.
     */
    private void loadWithUserAgent(String url) {
        if (!TextUtils.isEmpty(url)) {
            String ua = null;
            // Only URLs containing .qq.com get the appended user agent set again before loading,
            // which also replaces a custom ua given to the constructor; other URLs keep whatever
            // user agent is current.
            if (url.contains(".qq.com")) {
                ua = appendUserAgent(getUserAgent());
            }
            WebSettingsApi webSettingsApi = webView.getSettings();
            if (webSettingsApi != null && !TextUtils.isEmpty(ua)) {
                webSettingsApi.setUserAgentString(ua);
            }
            // A failed load is logged at debug level and not rethrown.
            try {
                H5Utils.loadUrlOrScript(webView, url);
            } catch (Exception e) {
                LogUtil.debug("H5InitHelper", e);
            }
        }
    }

    /**
     * Appends each of three tokens, each followed by the app version name, only when that token is
     * absent, so a second run leaves the string unchanged; with version name v, "Mozilla/5.0"
     * becomes "Mozilla/5.0 QQLiteBrowser/v QQLiveBrowser/v thirdChannel_QQLiveLite/v".
     */
    private String appendUserAgent(String ua) {
        if (!ua.contains("QQLiteBrowser/")) {
            ua += " QQLiteBrowser/" + AppUtils.getVersionName();
        }
        if (!ua.contains("QQLiveBrowser/")) {
            ua += " QQLiveBrowser/" + AppUtils.getVersionName();
        }

        if (!ua.contains("thirdChannel_QQLiveLite/")) {
            ua += " thirdChannel_QQLiveLite/" + AppUtils.getVersionName();
        }
        return ua;
    }

    /**
     * This and the lifecycle and navigation wrappers below forward to webView and log any
     * exception at debug level instead of throwing it.
     */
    public void stopLoading() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void clearHistory() {
        try {
            webView.clearHistory();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }


    public void clearCache(boolean b) {
        try {
            webView.clearCache(b);
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void removeWebViewChildren() {
        try {
            View tempWebView = webView.getWebView();
            // Only the inner view's children are removed, and only when it is a ViewGroup; the
            // inner view itself stays.
            if (tempWebView != null && tempWebView instanceof ViewGroup) {
                ((ViewGroup) tempWebView).removeAllViews();
            }
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void freeMemory() {
        try {
            webView.freeMemory();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void destroy() {
        try {
            webView.destroy();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void onResume() {
        try {
            webView.onResume();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void onPause() {
        try {
            webView.onPause();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void reload() {
        try {
            webView.reload();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    /**
     * Reports false when the call throws.
     */
    public boolean canGoBack() {
        try {
            return webView.canGoBack();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
            return false;
        }
    }

    public void goBack() {
        try {
            webView.goBack();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    /**
     * Reports false when the call throws.
     */
    public boolean canGoForward() {
        try {
            return webView.canGoForward();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
            return false;
        }
    }

    public void goForward() {
        try {
            webView.goForward();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    public void clearView() {
        try {
            webView.clearView();
        } catch (Exception e) {
            LogUtil.debug("H5InitHelper", e);
        }
    }

    /**
     * Returns the empty string when the settings are null or the call throws, since any Throwable
     * is caught; appendUserAgent then builds on that empty string.
     */
    public String getUserAgent() {
        String result = "";
        try {
            result = webView.getSettings().getUserAgent();
        } catch (Throwable e) {
            LogUtil.debug("H5InitHelper", e);
        }
        return result;
    }

    /**
     * The callback only fires if scroll listening was on at construction.
     */
    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    public interface ScrollCallback {

        void onScrollChanged(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                             int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);

    }

    /**
     * Changes only the cache mode; nothing happens when the settings are null.
     */
    public void setCacheEnabled(boolean enabled) {
        WebSettingsApi webSettingsApi = webView.getSettings();
        if (webSettingsApi != null) {
            if (enabled) {
                webSettingsApi.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettingsApi.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }
    }
}
