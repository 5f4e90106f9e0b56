/*
 * Declares the operations of an ad web view wrapper, starting from onCreate with an
 * IQAdWebInitConfig and followed by lifecycle hooks, loading, navigation, history and cache
 * clearing. Callers attach client callbacks, scroll, touch, download, loading and intercept
 * listeners through setters, and send messages to H5. The wrapper exposes its CustomWebView, its
 * WebSettingsApi, the manager feature and paired Mtt and Sys client getters alongside the core
 * type in use. Error, network-error and waiting-progress views can also be shown through it.
 */
package com.tencent.qqlive.qadcore.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.DownloadListener;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebManagerFeature;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;
import com.tencent.qqlive.modules.vb.webview.output.WebPageInfo;
import com.tencent.qqlive.modules.vb.webview.output.client.MttWebChromeClient;
import com.tencent.qqlive.modules.vb.webview.output.client.MttWebViewClient;
import com.tencent.qqlive.modules.vb.webview.output.client.SysWebChromeClient;
import com.tencent.qqlive.modules.vb.webview.output.client.SysWebViewClient;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebChromeClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebFileUploadInterface;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebInterceptRequestCallback;
import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBHtml5LoadingListener;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBScrollYChangedListener;

import com.tencent.qqlive.module.jsapi.api.H5Message;

import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;

import com.tencent.qqlive.module.jsapi.webview.OnScrollChangedCallback;

public interface IQAdWebView {
    /**
     * Receives the whole IQAdWebInitConfig at once, so cache use, reuse, user agent and core type
     * arrive together rather than through separate setters.
     */
    void onCreate(IQAdWebInitConfig iqAdWebInitConfig);

    /**
     * Takes only a base URL and the data; mime type, encoding and history URL are not parameters
     * here.
     */
    void loadDataWithBaseURL(String baseUrl, String data);

    void loadUrl(String url);

    void onDestroy();

    void reload();

    void onResume(boolean immediately);

    void onPause();

    void rebindAttachedContext(Activity act);

    void clearView();

    boolean canGoBack();

    void goBack();

    /**
     * Takes the same int dir as goBackOrForward, so the page info for one value can be checked
     * before navigating with it.
     */
    WebPageInfo getPageInfoAtIndex(int dir);

    void goBackOrForward(int dir);

    void gotoTopPage();

    void clearHistory();

    WebPageInfo getCurrentPageInfo();

    void clearCache(boolean includeDiskFiles);

    void setWebViewOnScrollChangedCallback(OnScrollChangedCallback scrollChangeListener);

    void setDownloadListener(DownloadListener downloadListener);

    void setNeedAutoPlay(boolean isNeedAutoPlay);

    String getUserAgent();

    void setUserAgent(String userAgent);

    void refresh();

    /**
     * Client getters come in Mtt and Sys pairs; getWebViewCoreType below returns the VBWebViewType
     * a caller can check to pick a pair.
     */
    MttWebViewClient getMttWebViewClient();

    SysWebViewClient getSysWebViewClient();

    MttWebChromeClient getMttWebChromeClient();

    SysWebChromeClient getSysWebChromeClient();

    /**
     * Exposes the underlying CustomWebView directly for callers that need the view beyond this
     * interface.
     */
    CustomWebView getWebView();

    WebSettingsApi getWebViewSetting();

    void setWebViewFocusable(boolean isFocusable);

    /**
     * Sends an H5Message to the page; visibility goes separately through notifyH5Visible.
     */
    void publishMessageToH5(H5Message message);

    void setIsNeedShowLoadingView(boolean isNeedShowLoadingView);

    void setWebViewClientCallback(IVBWebViewClientCallback webViewClientCallback);

    void setWebChromeClientCallback(IVBWebChromeClientCallback webChromeClientCallback);

    void setNeedOverScroll(boolean isNeedOverScroll);

    void setWebFileUploadInterface(IVBWebFileUploadInterface fileUploadInterface);

    int getBackForwardListSize();

    void showErrorInfo(String error);

    void showNetworkErrorInfo(String error);

    void showWaitingProgress(boolean isShow);

    String getUrl();

    boolean isRelease();

    void setInterceptListener(IVBWebInterceptRequestCallback interceptListener);

    void notifyH5Visible(boolean isVisible);

    /**
     * Registers the listener for clicks on the retry view that goes with the error displays.
     */
    void setRetryViewClickInterceptListener(IQAdOnRetryViewClickInterceptListener iqAdOnRetryViewClickInterceptListener);

    void clearSoftKeyboardStateHelper();

    void addWebViewOnTouchListener(View.OnTouchListener onTouchListener);

    void hideCustomView();

    void setWebViewBackgroundColor(int color);

    void setHtmlLoadingListener(IVBHtml5LoadingListener html5LoadingListener);

    void setTipsViewTransParent();

    IVBWebManagerFeature getWebViewManager();

    /**
     * setIgnoreError, setIsLocalPackage and setIsOutWeb are boolean switches with no matching
     * getters here, so their state can be set but not read back through this interface.
     */
    void setIgnoreError(boolean isFlag);

    void setIsLocalPackage(boolean isFlag);

    void onStart();

    VBWebViewType getWebViewCoreType();

    void setIsOutWeb(boolean isFlag);

    void setScrollYChangedListener(IVBScrollYChangedListener vbScrollYChangedListener);
}
