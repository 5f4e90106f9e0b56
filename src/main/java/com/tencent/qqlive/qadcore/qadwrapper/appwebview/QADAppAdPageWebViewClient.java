/*
 * Drives the ad detail page's web view by turning X5 WebViewClient callbacks into updates on the
 * shared AdCorePage: title text, error layout, previous button, progress and landing-page timing.
 * Each navigation request goes through shouldOverrideUrlLoading, which tries a native jump, shows
 * an error page for intercepted URLs, reloads http links in place through jumpInWebView, and hands
 * every other scheme to native. Two flags carry state between callbacks: isRedirect marks
 * navigations that arrive before the current page finished, and isPageError marks a failed load so
 * the next load or finish can restore the web view.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QAdMaxViewAutoJumpHelper;
import com.tencent.qqlive.qadcore.service.AdCoreQuality;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 在广告详情页 webview 中使用，需要处理广告详情页的回调
 */
public class QADAppAdPageWebViewClient extends QADAppJsWebViewClient {

    private static final String TAG = "AdCorePageWebViewClient";
    private static final String AD_PAGE_TIME = "adPageTime";

    /**
     * Set when a navigation arrives while the page's isLoadFinished is false; cleared on every
     * onPageFinished.
     */
    private boolean isRedirect;
    /**
     * True from onReceivedError until the next onPageStarted or jumpInWebView; while set,
     * onPageFinished leaves the error layout in place.
     */
    private boolean isPageError;

    //页面开始加载的时间
    private long mLoadingTimeMillis = 0;

    //跳转辅助类
    private QAdMaxViewAutoJumpHelper mAutoJumpHelper;

    private AdCorePage mAdCorePage;

    public QADAppAdPageWebViewClient(AdCoreJsBridge adJsBridge, AdCorePage page) {
        super(adJsBridge);
        mAdCorePage = page;
        mAutoJumpHelper = new QAdMaxViewAutoJumpHelper(mAdCorePage);
    }

    /**
     * Weaver hook point: it reports the URL to WebViewHooker, then calls the real loadUrl, and
     * jumpInWebView loads through it.
     */
    @HookCaller("loadUrl")
    @HookClass(value = "com.tencent.smtt.sdk.WebView", scope = Scope.ALL_SELF)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void hookLoadUrl(WebView ref, String url) {
        WebViewHooker.onX5LoadUrl(ref, url);
        ref.loadUrl(url);
    }

    /**
     * Runs the superclass handling but always returns true, whatever the superclass returned, so
     * the render process loss is reported as handled.
     */
    @HookClass(value = "com.tencent.smtt.sdk.WebViewClient", scope = Scope.LEAF)
    @HookImpl(value = "onRenderProcessGone", mayCreateSuper = true)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.X5SafeWebViewClient")
    public static boolean hookOnRenderProcessGone(QADAppAdPageWebViewClient webViewClient, WebView view, WebViewClient.RenderProcessGoneDetail detail){
        webViewClient.__qq_origin_onRenderProcessGone(view, detail);
        return true;
    }

    private boolean __qq_origin_onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * Sends the mind ping only for a first, non-redirect click, and hides the error layout again
     * if the previous load failed. It clears isPageError before loading.
     */
    private void jumpInWebView(WebView webView, String url) {
        if (!isRedirect && mAdCorePage.isMindClick(url)) {
            mAdCorePage.doMindPing();
        }

        if (isPageError) {
            if (mAdCorePage.mLnrError != null) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
        }

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }

        isPageError = false;
        hookLoadUrl(webView, url);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
        return hookOnRenderProcessGone(this, view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        QAdLog.d(TAG, "shouldOverrideUrlLoading: " + url);
        if (mAdCorePage.mContentView != null) {
            mAdCorePage.mContentView.setPullDownText("网页由 " + AdCoreUtils.getDomain(url) + " 提供");
        }

        // A non-null hit test whose type is not UNKNOWN_TYPE is taken as a tap by the user. That
        // shows the previous button and ends the landing-page timing.
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();

        if (hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            QAdLog.d(TAG, "shouldOverrideUrlLoading CLICK ");
            mAdCorePage.showPreviousButton();
            AdCoreQuality adQuality = mAdCorePage.mAdQuality;
            if (adQuality != null) {
                adQuality.endLoadLp();
            }
        }

        // A request that arrives before the page finished counts as a redirect. The flag stays set
        // until doPageFinishIsRedirect clears it.
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }

        //判断是否是能否跳转到 native
        if (mAutoJumpHelper.replaceJumpNative(url, isRedirect)) {
            return true;
        }

        // 被拦截则显示错误页
        if (AdCoreUtils.isIntercepted(url)) {
            // Error type 2 marks an intercepted URL, while onReceivedError uses type 1 for a
            // failed load.
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }

        if (AdCoreUtils.isHttpUrl(url)) {
            jumpInWebView(webView, url);
            return true;
        }

        //非 http 链接交给 native 处理
        mAutoJumpHelper.jumpToNativeView(url);
        // Every branch returns true, so the web view never loads a URL by itself. http pages load
        // only through jumpInWebView.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Passes -1000 when no response object is given.
        mAdCorePage.onPageError(null != errorResponse ? errorResponse.getStatusCode() : -1000);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Reports the SSL primary error as the code, or -1000 when the error is null.
        mAdCorePage.onPageError(null != error ? error.getPrimaryError() : -1000);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        mAdCorePage.onPageError(errorCode);
        AdCoreQuality adQuality = mAdCorePage.mAdQuality;
        if (adQuality != null) {
            adQuality.endLoadLp();
        }

        // Once set, the next jumpInWebView or onPageFinished restores visibility. Making the web
        // view invisible leaves only the error page showing.
        isPageError = true;
        QAdLog.d(TAG, "onReceivedError: " + failingUrl);
        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText(null);
        }

        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, bitmap);
        mAdCorePage.onPageStarted(url, bitmap);
        mAdCorePage.updateProgress(0);
        // Resetting this flag means any navigation during this load is treated as a redirect.
        mAdCorePage.isLoadFinished = false;
        isPageError = false;
        QAdLog.d(TAG, "onPageStarted:" + url);

        mLoadingTimeMillis = System.currentTimeMillis();

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3 * 1000);
    }

    /**
     * Hides the button when there is no history. On KITKAT, a finish on about:blank also hides it
     * even if canGoBack is true.
     */
    private void tryHidePreviousButton(WebView webView, String url) {

        if (!webView.canGoBack() ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && "about:blank".equals(url))) {
            mAdCorePage.hidePreviousButton();
        }
    }


    /**
     * Acts only when a bridge exists and reports MRAID ready. The app context is set before the
     * ready event fires.
     */
    private void doAdJsBridge() {
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }
    }


    /**
     * Runs share processing only while the page has no shareInfo. The listener's onUpdateUI leads
     * to doOnUpdateUI.
     */
    private void doShareInfo() {
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    doOnUpdateUI();
                }
            });
        }
    }

    /**
     * Changes the right button only when its tag is Boolean false and the share info validates.
     * With no tag, or Boolean.TRUE, nothing happens.
     */
    private void doOnUpdateUI() {
        View rightView = mAdCorePage.mImgBtnRight;
        if (rightView != null && rightView.getTag() != null
                && rightView.getTag() instanceof Boolean && !((Boolean) rightView.getTag())) {
            if (mAdCorePage.validateShareInfo()) {
                mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
            }
        }
    }

    /**
     * Example: page A redirects to B before A finishes, so isRedirect is true. A's finish neither
     * marks the page finished nor ends timing, but it clears the flag, so B's finish marks it.
     */
    private void doPageFinishIsRedirect() {
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            AdCoreQuality adQuality = mAdCorePage.mAdQuality;
            if (adQuality != null) {
                adQuality.endLoadLp();
            }
        }

        isRedirect = false;
    }

    /**
     * Skipped after an error so the error layout stays up. On KITKAT the title is not taken from
     * about:blank.
     */
    private void doPageNotError(WebView webView, String url) {
        if (!isPageError) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT
                    || !"about:blank".equals(url)) {
                mAdCorePage.mLastTitle = webView.getTitle();
                if (mAdCorePage.mTitleView != null) {
                    mAdCorePage.mTitleView.setText(mAdCorePage.mLastTitle);
                }
            }
            if (mAdCorePage.mLnrError != null
                    && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            if (webView.getVisibility() != View.VISIBLE) {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        QAdLog.d(TAG, "onPageFinished:" + url);

        mAdCorePage.onPageFinished(url);
        mAdCorePage.updateProgress(100);

        // Redirect bookkeeping runs before the later steps, so isLoadFinished is already updated
        // when they run.
        doPageFinishIsRedirect();

        tryHidePreviousButton(webView, url);

        doPageNotError(webView, url);

        doAdJsBridge();

        doShareInfo();
    }

    @Override
    public WebResourceResponse interceptRequest(WebView webView, String url) {
        WebResourceResponse response = super.interceptRequest(webView, url);
        if (response != null) {
            return response;
        }
        // Asks the page's interceptMttRequest only when the superclass gives no response. With no
        // page, it returns null.
        return mAdCorePage != null ? mAdCorePage.interceptMttRequest(url) : response;
    }
}
