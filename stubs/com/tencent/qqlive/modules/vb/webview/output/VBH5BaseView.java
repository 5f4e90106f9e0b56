// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the
// H5 container view. It holds the jsapi CustomWebView on the system core (no X5 core, so the Mtt
// clients are null), its SysWebViewClient tells the loading listener of page events, and the
// progress and title come from a SysWebChromeClient on the jsapi bridge. The host's tip view,
// file upload, request interception, auto play and soft-keyboard helpers are not here.
package com.tencent.qqlive.modules.vb.webview.output;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.OnScrollChangedCallback;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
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

/**
 * Wraps one jsapi CustomWebView on the system core, which is created only in initView. Until that
 * call, each method that needs the web view does nothing or returns null, 0 or false, and
 * getWebViewManager returns null. initView wires in the page client and a chrome client that
 * passes progress (as arg1) and title (as obj) in Messages to the loading listener current at that
 * moment. It also adds a scroll callback that reports the web view's scrollY. A user agent set
 * before initView is only stored at first and is applied inside initView, unless it is "default".
 * Back and forward lookups read a copy of the platform history list; with no list, page info falls
 * back to the current URL. Many host hooks have empty bodies.
 */
public class VBH5BaseView extends FrameLayout {
    protected IVBWebManagerFeature mWebViewManager;
    private boolean ignoreError;
    private CustomWebView mWebView;
    private final SysWebViewClient mSysWebViewClient = new SysWebViewClient();
    private SysWebChromeClient mSysWebChromeClient;
    private BaseJsApi mJsApi;
    private String mUserAgent;
    private boolean mIsRelease;
    private IVBScrollYChangedListener mScrollYChangedListener;

    public VBH5BaseView(Context context) {
        super(context);
    }

    public VBH5BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VBH5BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context context, VBWebViewInitConfig config) {
        mWebView = new CustomWebView(context, CustomWebView.CORE_TYPE_SYSTEM);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(mSysWebViewClient);
        mJsApi = config != null ? config.jsApi : null;
        mSysWebChromeClient = new SysWebChromeClient(context, "TenvideoJSBridge", mJsApi,
                config != null ? config.jsCallJavaFactory : null) {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                IVBHtml5LoadingListener listener = mLoadingListener;
                if (listener != null) {
                    Message msg = Message.obtain();
                    msg.arg1 = newProgress;
                    listener.onPageLoadProgress(msg);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                IVBHtml5LoadingListener listener = mLoadingListener;
                if (listener != null) {
                    Message msg = Message.obtain();
                    msg.obj = title;
                    listener.onReceiveTitle(msg);
                }
            }
        };
        mWebView.setWebChromeClient(mSysWebChromeClient);
        mWebView.setOnScrollChangedCallback((dx, dy) -> {
            IVBScrollYChangedListener listener = mScrollYChangedListener;
            if (listener != null) {
                listener.onScrollYChanged(getWebViewManagerScrollY());
            }
        });
        if (mUserAgent != null && !"default".equals(mUserAgent)) {
            setUserAgent(mUserAgent);
        }
        mWebViewManager = new IVBWebManagerFeature() {
            @Override
            public int getWebScrollY() {
                return getWebViewManagerScrollY();
            }

            @Override
            public void stopLoading() {
                if (mWebView != null) {
                    mWebView.stopLoading();
                }
            }
        };
    }

    private volatile IVBHtml5LoadingListener mLoadingListener;

    private int getWebViewManagerScrollY() {
        View view = mWebView != null ? mWebView.getWebView() : null;
        return view != null ? view.getScrollY() : 0;
    }

    public void setWebViewClientCallback(IVBWebViewClientCallback callback) {
        mSysWebViewClient.setClientCallback(callback);
    }

    public void setHtmlLoadingListener(IVBHtml5LoadingListener listener) {
        mLoadingListener = listener;
        mSysWebViewClient.setLoadingListener(listener);
    }

    public void setWebChromeClientCallback(IVBWebChromeClientCallback callback) {
    }

    public void setWebFileUploadInterface(IVBWebFileUploadInterface fileUploadInterface) {
    }

    public void setInterceptListener(IVBWebInterceptRequestCallback interceptListener) {
    }

    public void setScrollYChangedListener(IVBScrollYChangedListener listener) {
        mScrollYChangedListener = listener;
    }

    public void setIgnoreError(boolean ignoreError) {
        this.ignoreError = ignoreError;
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        WebSettingsApi settings = getWebViewSetting();
        if (settings != null && userAgent != null && !"default".equals(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
    }

    public String getUserAgent() {
        WebSettingsApi settings = getWebViewSetting();
        return settings != null ? settings.getUserAgent() : mUserAgent;
    }

    public void injectExtraJsApi(BaseJsApi jsApi) {
        if (mWebView != null && jsApi != null) {
            mWebView.setJsApiInterface(jsApi);
        }
    }

    public IVBWebManagerFeature getWebViewManager() {
        return mWebViewManager;
    }

    public CustomWebView getWebView() {
        return mWebView;
    }

    public WebSettingsApi getWebViewSetting() {
        return mWebView != null ? mWebView.getSettings() : null;
    }

    public VBWebViewType getWebViewCoreType() {
        return VBWebViewType.WEB_VIEW_SYSTEM_CORE;
    }

    public void loadUrl(String url) {
        if (mWebView != null && WebUtils.checkUrlValid(url)) {
            mWebView.loadUrl(url);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data) {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void refresh() {
        reload();
    }

    public void onStart() {
    }

    public void onResume(boolean isSwitchNext) {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onDestroy() {
        mIsRelease = true;
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    public boolean isRelease() {
        return mIsRelease;
    }

    public void rebindAttachedContext(Activity activity) {
        if (mJsApi != null) {
            mJsApi.rebindAttachedContext(activity);
        }
    }

    public void clearView() {
        if (mWebView != null) {
            mWebView.clearView();
        }
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public void goBackOrForward(int steps) {
        if (mWebView != null) {
            mWebView.goBackOrForward(steps);
        }
    }

    public void gotoTopPage() {
        int size = getBackForwardListSize();
        if (size > 1) {
            goBackOrForward(-(size - 1));
        }
    }

    public void clearHistory() {
        if (mWebView != null) {
            mWebView.clearHistory();
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        if (mWebView != null) {
            mWebView.clearCache(includeDiskFiles);
        }
    }

    private WebBackForwardList backForwardList() {
        View view = mWebView != null ? mWebView.getWebView() : null;
        return view instanceof android.webkit.WebView ? ((android.webkit.WebView) view).copyBackForwardList() : null;
    }

    public int getBackForwardListSize() {
        WebBackForwardList list = backForwardList();
        return list != null ? list.getSize() : 0;
    }

    public WebPageInfo getPageInfoAtIndex(int dir) {
        WebBackForwardList list = backForwardList();
        if (list == null) {
            return new WebPageInfo(getUrl(), "");
        }
        WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() + dir);
        return item != null ? new WebPageInfo(item.getUrl(), item.getTitle()) : new WebPageInfo("", "");
    }

    public WebPageInfo getCurrentPageInfo() {
        return getPageInfoAtIndex(0);
    }

    public String getUrl() {
        return mWebView != null ? mWebView.getUrl() : null;
    }

    public void setWebViewOnScrollChangedCallback(OnScrollChangedCallback callback) {
        if (mWebView != null) {
            mWebView.setOnScrollChangedCallback(callback);
        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        if (mWebView != null) {
            mWebView.setDownLoadListener(downloadListener::onDownloadStart);
        }
    }

    public void addWebViewOnTouchListener(OnTouchListener onTouchListener) {
        if (mWebView != null) {
            mWebView.addOnTouchListener(onTouchListener);
        }
    }

    public void setWebViewFocusable(boolean isFocusable) {
        if (mWebView != null) {
            mWebView.setFocusable(isFocusable);
        }
    }

    public void setWebViewBackgroundColor(int color) {
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    public void publishMessageToH5(H5Message message) {
        if (mJsApi != null) {
            mJsApi.publishMessageToH5(message);
        }
    }

    public void notifyH5Visible(boolean isVisible) {
    }

    public MttWebViewClient getMttWebViewClient() {
        return null;
    }

    public SysWebViewClient getSysWebViewClient() {
        return mSysWebViewClient;
    }

    public MttWebChromeClient getMttWebChromeClient() {
        return null;
    }

    public SysWebChromeClient getSysWebChromeClient() {
        return mSysWebChromeClient;
    }

    public void setNeedAutoPlay(boolean isNeedAutoPlay) {
    }

    public void setIsNeedShowLoadingView(boolean isNeedShowLoadingView) {
    }

    public void setNeedOverScroll(boolean isNeedOverScroll) {
        setPageNeedOverScroll(isNeedOverScroll);
    }

    public void setPageNeedOverScroll(boolean isNeedOverScroll) {
        if (mWebView != null) {
            mWebView.setOverScrollMode(isNeedOverScroll ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
        }
    }

    public void showErrorInfo(String error) {
    }

    public void showNetworkErrorInfo(String error) {
    }

    public void showWaitingProgress(boolean isShow) {
    }

    public void clearSoftKeyboardStateHelper() {
    }

    public void hideCustomView() {
    }

    public void setTipsViewTransParent() {
    }

    public void setIsLocalPackage(boolean isFlag) {
    }

    public void setIsOutWeb(boolean isFlag) {
    }
}
