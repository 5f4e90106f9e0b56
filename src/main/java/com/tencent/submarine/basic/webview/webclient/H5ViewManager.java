/*
 * Wraps a CustomWebView that runs on one of two engine cores, picked once at construction: core
 * type 1 (Mtt) when H5InitHelper reports its setup finished, otherwise core type 0, the platform
 * WebView. The constructor sets up cache, zoom, storage, file access and the user agent, then
 * wires download forwarding, cookie sync and the over-scroll hook for that core. Most public
 * methods pass one call to the wrapped view and log and swallow exceptions, returning false, 0 or
 * an empty string where a value is due. Methods that need core-specific APIs cast the inner view
 * according to getCoreType(). Listener and over-scroll fields are read when events fire, so their
 * setters work at any time after construction.
 */
package com.tencent.submarine.basic.webview.webclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.OverScrollByCallBack;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ExceptionHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

public class H5ViewManager {
    private static final String TAG = "H5InitHelper";

    /**
     * Both fields start as empty strings, so getCurrentPageInfo hands back non-null text when
     * there is no current history item.
     */
    public static class WebPageInfo {
        public String url = "";
        public String title = "";
    }

    /**
     * Gets the view's over-scroll arguments unchanged, and only while both over-scroll flags are
     * on.
     */
    public interface IWebViewOverScrollCallback {
        void onWebViewOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent);
    }

    /**
     * Assigned only in initWebView, which runs once from the constructor, so every method may
     * assume it is set.
     */
    private CustomWebView mWebView;
    /**
     * Target of the download hooks on both cores; it is read for each download, and a null value
     * drops the event.
     */
    private DownloadListener downloadListener;
    private IWebViewOverScrollCallback mWebViewOverScrollCallback;
    /**
     * Per-page gate that defaults to true; setPageNeedOverScroll changes it.
     */
    private boolean mIsPageNeedOverScroll = true;
    // 滚动条显示/隐藏
    private boolean showTrack = true;
    /**
     * Overall gate for over-scroll forwarding, taken from the constructor argument and changed by
     * setNeedOverScroll.
     */
    private boolean mNeedOverScroll;

    /**
     * Defaults to no over-scroll forwarding and a visible scroll track.
     */
    public H5ViewManager(Context context, boolean useDefaultCache, String extraUserAgent) {
        this(context, useDefaultCache, extraUserAgent, false, true);
    }

    /**
     * showTrack has to be stored before init, because initWebView reads it when it builds the Mtt
     * core.
     */
    public H5ViewManager(Context context, boolean useDefaultCache, String extraUserAgent, boolean needOverScroll, boolean showTrack) {
        this.downloadListener = null;
        this.mNeedOverScroll = false;
        this.showTrack = showTrack;
        init(context, useDefaultCache, extraUserAgent, needOverScroll);
    }

    /**
     * Appends only the tokens that are missing. "Mozilla/5.0 (Linux; Android 10)" already contains
     * Android, so only " Submarine/" and the version name are added, and a second pass over that
     * output changes nothing.
     */
    private String getAppUA(String userAgent) {
        if (!userAgent.contains("Android")) {
            userAgent += " Android";
        }
        if (!userAgent.contains("Submarine/")) {
            userAgent += " Submarine/" + AppUtils.getVersionName();
        }
        return userAgent;
    }

    private void init(Context context, boolean useDefaultCache, String extraUserAgent, boolean needOverScroll) {
        initWebView(context, useDefaultCache, extraUserAgent, needOverScroll);
    }

    private void initWebView(Context context, boolean useDefaultCache, String extraUserAgent, boolean needOverScroll) {
        this.mNeedOverScroll = needOverScroll;
        // It forwards only while mNeedOverScroll, mIsPageNeedOverScroll and a callback are all
        // set; the fields are read on each call, so the setters work after construction.
        OverScrollByCallBack overScrollByCallBack = (deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
                ->{
                    if (mNeedOverScroll && mIsPageNeedOverScroll && mWebViewOverScrollCallback != null) {
                        mWebViewOverScrollCallback.onWebViewOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
        };

        // Try to use the Mtt one first (core type 1: Mtt, 0: Sys)
        if (H5InitHelper.isInitFinish()) {
            // Core type : Mtt
            SimpleTracer.trace(TAG, "WebView Core Type", "Mtt");
            // Every later branch on getCoreType() casts the inner view to the class of the core
            // chosen here.
            mWebView = new CustomWebView(context, 1);

            //去掉滚动条
            if (!showTrack) {
                // The cast holds because this branch built a core-1 view; a null extension leaves
                // the track drawn.
                CustomMttWebView webView1 = (CustomMttWebView) mWebView.getWebView();
                IX5WebViewExtension iX5WebViewExtension = webView1.getX5WebViewExtension();
                if (null != iX5WebViewExtension) {
                    iX5WebViewExtension.setVerticalTrackDrawable(null);
                }
            }
        } else {
            SimpleTracer.trace(TAG, "WebView Core Type", "Sys");
            // Core type : Sys
            mWebView = new CustomWebView(context, 0);
        }

        // Installed on both cores; the lambda above decides for each event whether anything
        // reaches the caller.
        mWebView.setScrollByCallBack(overScrollByCallBack);
        //去掉多余滑动效果和滚动条
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A null settings object skips all configuration in this block, but the view setup after
        // it still runs.
        WebSettingsApi settings = mWebView.getSettings();

        if (settings != null) {
            // With useDefaultCache false, every load bypasses the cache.
            if (useDefaultCache) {//默认缓存策略
                settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            } else {//无缓存
                settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            }

            // Each core takes the layout enum from its own settings class, so the constant is
            // chosen by core type.
            if (mWebView.getCoreType() == 1) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } else {
                settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }
            settings.setAllowFileAccess(true);

            settings.setDatabaseEnabled(true);

            // Built-in zoom is on but zoom support is off, with no on-screen controls and text at
            // 100 percent, so page text keeps a fixed size.
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(false);
            settings.setTextZoom(100);
            settings.setDisplayZoomControls(false);

            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAppCacheEnabled(true);
            settings.setSupportMultipleWindows(false);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            // Puts no practical cap on the app cache. Its files and the database and geolocation
            // stores go into app-private directories, which getDir with mode 0 creates if they are
            // absent.
            settings.setAppCacheMaxSize(Long.MAX_VALUE);

            String appCachePath = context.getDir("appcache", 0).getPath();
            settings.setAppCachePath(appCachePath);

            String databasePath = context.getDir("databases", 0).getPath();
            settings.setDatabasePath(databasePath);
            settings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());

            settings.setLoadWithOverviewMode(true);

            // File URLs may not read other files or other origins by default;
            // setAllowFileAccessFromFileURLs switches both together.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);

            if (AndroidUtils.hasLollipop()) {
                // On Lollipop and later, the mixed-content mode is set to the platform's
                // compatibility mode.
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // A non-blank value is used as given, except "default", which keeps the engine's own
            // agent. A null or blank value gets the engine's agent with the app tokens added by
            // getAppUA.
            boolean needSetUA = isValidUserAgent(extraUserAgent);

            if (needSetUA) {
                if (!extraUserAgent.equals("default")) {
                    settings.setUserAgentString(extraUserAgent);
                }
            } else {
                String ua = getAppUA(getUserAgent());
                settings.setUserAgentString(ua);
            }

            // Plugin, form-data, password and render-priority settings apply only to the platform
            // core.
            if (mWebView.getCoreType() == 0) {

                if (Build.VERSION.SDK_INT >= 8) {
                    settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
                }

                settings.setSaveFormData(false);
                settings.setSavePassword(false);
                settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
            }
        }

        // Both branches forward downloads through the field, remove the named JavaScript
        // interface, use software layers below Lollipop and sync cookies last.
        if (mWebView.getCoreType() == 1) {
            CustomMttWebView webView1 = (CustomMttWebView) mWebView.getWebView();
            removeJavascriptInterface(webView1);
            webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            //统一下载方案
            webView1.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
            if (!AndroidUtils.hasLollipop()) {
                webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Cookies are synced through the view's own context once it is configured.
            H5Utils.syncCookies(webView1.getContext(), webView1);
        } else {
            CustomSysWebView webView2 = (CustomSysWebView) mWebView.getWebView();
            webView2.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // Only the platform core takes focus here and consumes long clicks.
            webView2.requestFocus();
            webView2.setFocusableInTouchMode(true);
            removeJavascriptInterface(webView2);

            webView2.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });

            // Returning true consumes every long click, so the WebView's own long-press handling
            // does not run.
            webView2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            if (!AndroidUtils.hasLollipop()) {
                webView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            H5Utils.syncCookies(webView2.getContext(), webView2);
        }
    }

    /**
     * True for any string with a non-whitespace character: "  " gives false and " a " gives true.
     */
    private static boolean isValidUserAgent(String extraUserAgent) {
        return extraUserAgent != null && extraUserAgent.trim().length() > 0;
    }

    /**
     * A null or empty URL does nothing. Before loading, a URL containing the checked domain
     * fragment gets getAppUA applied to the current agent; any other URL keeps the agent already
     * set. A failed load is logged, not thrown.
     */
    private void loadUrlImpl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String userAgent = null;
            if (url.contains(".qq.com")) {
                userAgent = getAppUA(getUserAgent());
            }
            WebSettingsApi settings = mWebView.getSettings();
            if (settings != null) {
                if (!TextUtils.isEmpty(userAgent)) {
                    settings.setUserAgentString(userAgent);
                }
            }
            try {
                H5Utils.loadUrl(mWebView, url);
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
            }
        }
    }

    public boolean canGoBack() {
        try {
            return mWebView.canGoBack();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
            return false;
        }
    }

    public boolean canGoForward() {
        try {
            return mWebView.canGoForward();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
            return false;
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        try {
            mWebView.clearCache(includeDiskFiles);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void clearHistory() {
        try {
            mWebView.clearHistory();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void clearView() {
        try {
            mWebView.clearView();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * mWebView is never rebuilt, so after destroy the other methods still reach the destroyed view
     * and log what it throws.
     */
    public void destroy() {
        try {
            mWebView.destroy();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Fling is called on the core's own view class; a null inner view is ignored.
     */
    public void flingScroll(int vx, int vy) {
        try {
            if (mWebView.getCoreType() == 1) {
                com.tencent.smtt.sdk.WebView tencentWebView = (com.tencent.smtt.sdk.WebView) mWebView.getWebView();
                if (tencentWebView != null) {
                    tencentWebView.flingScroll(vx, vy);
                }
            } else {
                WebView sysWebView = (WebView) mWebView.getWebView();
                if (sysWebView != null) {
                    sysWebView.flingScroll(vx, vy);
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void freeMemory() {
        try {
            mWebView.freeMemory();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Reads the current entry of a copied back/forward list for either core; with no current
     * entry, url and title stay empty.
     */
    public WebPageInfo getCurrentPageInfo() {
        WebPageInfo webPageInfo = new WebPageInfo();
        if (mWebView.getCoreType() == 1) {
            CustomMttWebView tencentWebView = (CustomMttWebView) mWebView.getWebView();
            if (tencentWebView != null) {
                WebHistoryItem currentItem = tencentWebView.copyBackForwardList().getCurrentItem();
                if (currentItem != null) {
                    webPageInfo.url = currentItem.getUrl();
                    webPageInfo.title = currentItem.getTitle();
                }
            }
        } else {
            CustomSysWebView sysWebView = (CustomSysWebView) mWebView.getWebView();
            if (sysWebView != null) {
                android.webkit.WebHistoryItem currentItem = sysWebView.copyBackForwardList().getCurrentItem();
                if (currentItem != null) {
                    webPageInfo.url = currentItem.getUrl();
                    webPageInfo.title = currentItem.getTitle();
                }
            }
        }
        return webPageInfo;
    }

    public CustomWebView getCustomWebView() {
        return mWebView;
    }

    public String getTitle() {
        try {
            return mWebView.getTitle();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
            return "";
        }
    }

    /**
     * Reaches the empty string only when getUrl throws.
     */
    public String getUrl() {
        try {
            return mWebView.getUrl();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
        return "";
    }

    /**
     * Catches Throwable, so a null settings object or an engine error gives an empty string.
     */
    public String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = mWebView.getSettings().getUserAgent();
        } catch (Throwable th) {
            QQLiveLog.e(TAG, th);
        }
        return userAgent;
    }

    /**
     * The Mtt core reports content scroll through getWebScrollY and the platform core through
     * getScrollY; the result is 0 when there is no inner view.
     */
    public int getWebScrollY() {
        if (mWebView.getCoreType() == 1) {
            CustomMttWebView tencentWebView = (CustomMttWebView) mWebView.getWebView();
            if (tencentWebView != null) {
                return tencentWebView.getWebScrollY();
            }
            return 0;
        }
        CustomSysWebView sysWebView = (CustomSysWebView) mWebView.getWebView();
        if (sysWebView != null) {
            return sysWebView.getScrollY();
        }
        return 0;
    }

    public void goBack() {
        try {
            mWebView.goBack();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void goForward() {
        try {
            mWebView.goForward();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Step count is minus the current index. Example: with 4 entries and the last one current,
     * goBackOrForward(-3) reaches entry 0; at entry 0 the step is 0.
     */
    public void gotoTopPage() {
        try {
            if (mWebView.getCoreType() == 1) {
                com.tencent.smtt.sdk.WebView tencentWebView = (com.tencent.smtt.sdk.WebView) mWebView.getWebView();
                if (tencentWebView != null) {
                    tencentWebView.goBackOrForward(-tencentWebView.copyBackForwardList().getCurrentIndex());
                }
            } else {
                WebView sysWebView = (WebView) mWebView.getWebView();
                if (sysWebView != null) {
                    sysWebView.goBackOrForward(-sysWebView.copyBackForwardList().getCurrentIndex());
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * A URL that fails H5Utils.checkUrlValid loads the blank page instead, so a load always takes
     * place.
     */
    public void loadUrl(String url) {
        if (H5Utils.checkUrlValid(url)) {
            loadUrlImpl(url);
        } else {
            loadUrlImpl("about:blank");
        }
    }

    public void onPause() {
        try {
            mWebView.onPause();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void onResume() {
        try {
            mWebView.onResume();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    public void reload() {
        try {
            mWebView.reload();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * Only an inner view that is a ViewGroup has its children removed; any other view type is left
     * as it is.
     */
    public void removeAllViews() {
        try {
            View rootView = mWebView.getWebView();
            if (rootView instanceof ViewGroup) {
                removeAllViewsWithHook((ViewGroup) rootView);
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * ViewHooker is given the view before its children are removed, and only then does the removal
     * run.
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(ViewGroup view) {
        ViewHooker.onRemoveAllViews(view);
        view.removeAllViews();
    }

    /**
     * Switches file-URL access to other files and universal access together, overriding the false
     * set at construction; does nothing without settings.
     */
    public void setAllowFileAccessFromFileURLs(boolean enable) {
        WebSettingsApi webSetting = mWebView.getSettings();
        if (webSetting != null) {
            webSetting.setAllowFileAccessFromFileURLs(enable);
            webSetting.setAllowUniversalAccessFromFileURLs(enable);
        }
    }

    /**
     * Alpha goes to the background drawable that setBackgroundColor leaves, from 0 (transparent)
     * to 255 (opaque). For example, color 0xFFFFFFFF with alpha 128 gives half-transparent white.
     * Exceptions here are only printed.
     */
    public void setBgWithAlpha(int color, int alpha) {
        try {
            View rootView = mWebView.getWebView();
            if (rootView != null) {
                rootView.setBackgroundColor(color);
                if (rootView.getBackground() != null) {
                    rootView.getBackground().setAlpha(alpha);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * On the Mtt core the first child view, if there is one, gets the same focusable flag as the
     * outer view.
     */
    public void setFocusable(boolean focusable) {
        if (mWebView.getCoreType() == 1) {
            com.tencent.smtt.sdk.WebView tencentWebView = (com.tencent.smtt.sdk.WebView) mWebView.getWebView();
            if (tencentWebView != null) {
                tencentWebView.setFocusable(focusable);
                try {
                    View childAt = tencentWebView.getChildAt(0);
                    if (childAt != null) {
                        childAt.setFocusable(focusable);
                    }
                } catch (Exception e) {
                    QQLiveLog.e(TAG, e);
                }
            }
        } else {
            WebView sysWebView = (WebView) mWebView.getWebView();
            if (sysWebView != null) {
                sysWebView.setFocusable(focusable);
            }
        }
    }

    /**
     * Below API 17, or without settings, nothing changes; otherwise needAutoPlay true means media
     * plays without a user gesture.
     */
    public void setNeedAutoPlay(boolean needAutoPlay) {
        if (ContextUtils.isApi17OrAbove()
                && mWebView.getSettings() != null) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(!needAutoPlay);
        }
    }

    public void setNeedOverScroll(boolean needOverScroll) {
        this.mNeedOverScroll = needOverScroll;
    }

    public void setPageNeedOverScroll(boolean isPageNeedOverScroll) {
        this.mIsPageNeedOverScroll = isPageNeedOverScroll;
    }

    /**
     * "default" becomes null, so no agent is set and the current one stays. A null or blank value
     * appends " Submarine/" and the version name to the current agent. Any other value replaces
     * the agent.
     */
    public void setUserAgent(String useragent) {
        try {
            boolean needSetUA = isValidUserAgent(useragent);
            if (needSetUA) {
                if (useragent.equals("default")) {
                    useragent = null;
                }
            } else {
                useragent = mWebView.getSettings().getUserAgent()
                        + " Submarine/" + AppUtils.getVersionName();
            }
            if (!TextUtils.isEmpty(useragent)) {
                mWebView.getSettings().setUserAgentString(useragent);
            }
        } catch (Throwable e) {
            QQLiveLog.e(TAG, ExceptionHelper.PrintStack(e));
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public void setVisibility(boolean visible) {
        try {
            mWebView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * The two overloads take the platform and the engine client types and both pass straight to
     * CustomWebView.
     */
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    /**
     * As with the chrome client, the two overloads cover the platform and engine client types.
     */
    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void setWebViewClient(com.tencent.smtt.sdk.WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    /**
     * Read on every over-scroll event; null stops forwarding.
     */
    public void setWebViewOverScrollCallback(IWebViewOverScrollCallback callback) {
        this.mWebViewOverScrollCallback = callback;
    }

    public void stopLoading() {
        try {
            mWebView.stopLoading();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    /**
     * The three overloads take the wrapper, the platform view and the engine view. Each returns
     * early below Honeycomb or on null, and logs a failed removal of the named interface.
     */
    public static void removeJavascriptInterface(CustomWebView customWebView) {
        if (!AndroidUtils.hasHoneycomb() || customWebView == null) {
            return;
        }
        try {
            customWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            QQLiveLog.e("AndroidUtils", ExceptionHelper.PrintStack(e));
        }
    }

    @SuppressLint({"NewApi"})
    public static void removeJavascriptInterface(WebView sysWebView) {
        if (!AndroidUtils.hasHoneycomb() || sysWebView == null) {
            return;
        }
        try {
            sysWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            QQLiveLog.e("AndroidUtils", ExceptionHelper.PrintStack(e));
        }
    }

    @SuppressLint({"NewApi"})
    public static void removeJavascriptInterface(com.tencent.smtt.sdk.WebView x5WebView) {
        if (!AndroidUtils.hasHoneycomb() || x5WebView == null) {
            return;
        }
        try {
            x5WebView.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            QQLiveLog.e("AndroidUtils", ExceptionHelper.PrintStack(e));
        }
    }

    /**
     * Returns false on null params, a missing view or extension, or an exception from the call;
     * returns true only after "setVideoParams" was invoked on the extension.
     */
    public static boolean setX5VideoParams(com.tencent.smtt.sdk.WebView x5WebView, Bundle videoParams) {
        if (videoParams == null) {
            return false;
        }
        if (x5WebView == null || x5WebView.getX5WebViewExtension() == null) {
            return false;
        }
        try {
            x5WebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", videoParams);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
            return false;
        }
        QQLiveLog.i("X5Test", "app call X5 invokeMiscMethod");
        return true;
    }
}
