/*
 * Drives an AdCorePage's landing-page WebView. On page start it resets the loading state and
 * title, on finish it restores the title and hides the error layout, and on a load error it swaps
 * the WebView for the page's error layout. Every URL change goes through shouldOverrideUrlLoading,
 * which tries the auto-jump helper, blocks intercepted URLs with an error page, reloads http URLs
 * in the same WebView through the WebViewHooker-wrapped loadUrl, and sends other URLs to a native
 * jump. isRedirect and the page's isLoadFinished flag are shared across these callbacks to tell
 * redirects from user navigation. The page's quality tracker is ended on finish, error or click.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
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

public class QADAdCorePageWebViewClient extends QADAdCoreJsWebViewClient {

    private static final String TAG = "AdCorePageWebViewClient";
    private static final String AD_PAGE_TIME = "adPageTime";
    private long mLoadingTimeMillis = 0;
    private boolean isPageError = false;//标识页面加载是否出现异常
    private AdCorePage mAdCorePage;

    /**
     * Set in shouldOverrideUrlLoading when a URL change arrives before the current page has
     * finished, and cleared at the end of each onPageFinished. While it is set, doEndLoadLp does
     * nothing and jumpInWebView skips the isMindClick check.
     */
    private boolean isRedirect;

    /**
     * Built from the same AdCorePage. It is consulted first for every URL in
     * shouldOverrideUrlLoading and receives the URLs that are not http.
     */
    private final QAdMaxViewAutoJumpHelper mAutoJumpHelper;

    public QADAdCorePageWebViewClient(AdCoreJsBridge adJsBridge, AdCorePage adCorePage) {
        super(adJsBridge);
        mAdCorePage = adCorePage;
        mAutoJumpHelper = new QAdMaxViewAutoJumpHelper(adCorePage);
    }

    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCorePageWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(WebView webView,
            String url) {
        // Registers the WebView with WebViewHooker and reports the URL to it before the real
        // loadUrl, so each load started by jumpInWebView passes through the hook.
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        webView.loadUrl(url);
    }

    private boolean btnIsVisiable() {
        View imgButtonRight = mAdCorePage.mImgBtnRight;
        // True only when the right button exists and its tag is a Boolean equal to false; a
        // missing or non-Boolean tag gives false.
        return imgButtonRight != null && imgButtonRight.getTag() != null
                && imgButtonRight.getTag() instanceof Boolean && (!((boolean) (Boolean) mAdCorePage.mImgBtnRight.getTag()));
    }

    @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    public static boolean com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCorePageWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(QADAdCorePageWebViewClient client,
            WebView view, RenderProcessGoneDetail detail) {
        // 渲染进程退出后始终视为已处理
        client.QADAdCorePageWebViewClient__onRenderProcessGone$___twin___(view, detail);
        // The value returned by the superclass handler is dropped.
        return true;
    }

    private void doEndLoadLp() {
        // Skipped while a redirect is in flight, so a finish inside a redirect chain neither marks
        // the page finished nor ends the landing-page quality timer.
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            AdCoreQuality adQuality = mAdCorePage.mAdQuality;
            if (adQuality != null) {
                adQuality.endLoadLp();
            }
        }
    }

    private void jumpInWebView(WebView view, String url) {
        // 如果本次加载不是重定向跳转产生的，并且是预定位点击产生的URL，需要上报预定位
        if (!isRedirect && mAdCorePage.isMindClick(url)) {
            mAdCorePage.doMindPing();
        }
        //error页面在显示的时候，并不移除,onReceivedError回调后webview被设为不可见
        if (isPageError) {
            if (mAdCorePage.mLnrError != null) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }
        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }
        // Cleared here as well as in onPageStarted, so the next clean onPageFinished refreshes the
        // title through updateView.
        isPageError = false;
        // Loads through the hook wrapper rather than calling view.loadUrl directly.
        QADAdCorePageWebViewClient.INVOKEVIRTUAL_com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCorePageWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(view, url);
    }

    /**
     * 更新标题，隐藏error页面，设置webView可见
     */
    private void updateView(WebView view, String url) {
        // On KitKat an about:blank page does not overwrite the previous title; on other versions
        // view.getTitle() is copied unconditionally.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (!"about:blank".equals(url)) {
                mAdCorePage.mLastTitle = view.getTitle();
                if (mAdCorePage.mTitleView != null) {
                    mAdCorePage.mTitleView.setText(mAdCorePage.mLastTitle);
                }
            }
        } else {
            mAdCorePage.mLastTitle = view.getTitle();
            if (mAdCorePage.mTitleView != null) {
                mAdCorePage.mTitleView.setText(mAdCorePage.mLastTitle);
            }
        }
        if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
            mAdCorePage.mLnrError.setVisibility(View.GONE);
        }

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WebResourceResponse interceptRequest(WebView view, String url) { // 请求拦截
        // The superclass interceptor wins. The page's own interceptor only sees URLs the
        // superclass passed on, and null (a normal network load) results when neither answers or
        // there is no page.
        WebResourceResponse res = super.interceptRequest(view, url);
        if (res != null) {
            return res;
        }
        if (mAdCorePage != null) {
            return mAdCorePage.interceptSysRequest(url);
        }
        return res;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        QAdLog.i(TAG, "onPageFinished:" + url);
        mAdCorePage.onPageFinished(url);
        mAdCorePage.updateProgress(100);
        // Runs before isRedirect is cleared on the next line, so the finish that ends a redirected
        // load still counts as a redirect.
        doEndLoadLp();
        isRedirect = false;
        // The back button is hidden when there is no history, and on KitKat also when the finished
        // URL is about:blank.
        if (!view.canGoBack() || (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && "about:blank".equals(url))) {
            mAdCorePage.hidePreviousButton();
        }
        // After an error the error layout stays up; the title and WebView visibility are restored
        // only for a load without error.
        if (!isPageError) {
            updateView(view, url);
        }
        // Once the bridge reports MRAID readiness, every finish sends the app context and the
        // ready event.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }
        AdShareInfo shareInfo = mAdCorePage.shareInfo;
        // Share info processing runs only when the page has no share info yet. The callback shows
        // the right button only while btnIsVisiable holds and the page's share info validates.
        if (shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    if (btnIsVisiable() && mAdCorePage.validateShareInfo()) {
                        mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
                    }
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The JS injector is notified before the superclass handler.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        mAdCorePage.onPageStarted(url, favicon);
        mAdCorePage.updateProgress(0);
        mAdCorePage.isLoadFinished = false;
        // Per-load state is reset here: progress 0, not finished, no error.
        isPageError = false;
        QAdLog.i(TAG, "onPageStarted:" + url);

        mLoadingTimeMillis = System.currentTimeMillis();

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }
        // Posts message 1003 to the page's handler with a 3000 ms delay on every page start.
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000L);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mAdCorePage.onPageError(errorCode);

        AdCoreQuality adQuality = mAdCorePage.mAdQuality;
        if (adQuality != null) {
            adQuality.endLoadLp();
        }

        // Marks the error so that onPageFinished leaves the error layout showing and the next
        // jumpInWebView makes the WebView visible again.
        isPageError = true;

        QAdLog.i(TAG, "onReceivedError: " + failingUrl);

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText(null);
        }
        // Error type 1 marks load errors; shouldOverrideUrlLoading uses 2 for intercepted URLs.
        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();

        // INVISIBLE keeps the WebView's layout space while the error layout is shown.
        view.setVisibility(View.INVISIBLE);

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // A null response is reported as -1000. Unlike onReceivedError, HTTP and SSL errors are
        // only reported: they neither show the error page nor set isPageError.
        int errCode = errorResponse == null ? -1000 : errorResponse.getStatusCode();
        mAdCorePage.onPageError(errCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // A null SslError is reported as -1000; otherwise its primary error code is used.
        int errorCode = error == null ? -1000 : error.getPrimaryError();
        mAdCorePage.onPageError(errorCode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        QAdLog.i(TAG, "shouldOverrideUrlLoading: " + url);
        if (mAdCorePage.mContentView != null) {
            // Shows the target URL's domain in the content view's pull-down text before any
            // routing takes place.
            mAdCorePage.mContentView.setPullDownText("网页由" + " " + AdCoreUtils.getDomain(url) + " " + "提供");
        }

        WebView.HitTestResult result = view.getHitTestResult();
        // Any hit-test result other than UNKNOWN_TYPE is treated as a user click, which shows the
        // back button and ends the quality timer.
        if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            QAdLog.i(TAG, "shouldOverrideUrlLoading CLICK ");
            mAdCorePage.showPreviousButton();
            AdCoreQuality adQuality = mAdCorePage.mAdQuality;
            if (adQuality != null) {
                adQuality.endLoadLp();
            }
        }

        // 如果页面还未加载完成，利用这个标识来判断本次网络请求是否是重定向导致的
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }

        // The checks run in a fixed order: auto-jump helper, intercept list, in-place http load,
        // then native jump. For example, an https link clicked after the page has finished has
        // isRedirect false, so jumpInWebView checks isMindClick and may call doMindPing.
        if (mAutoJumpHelper.replaceJumpNative(url, isRedirect)) {
            return true;
        }

        if (AdCoreUtils.isIntercepted(url)) {
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }

        if (AdCoreUtils.isHttpUrl(url)) {
            jumpInWebView(view, url);
            return true;
        }
        mAutoJumpHelper.jumpToNativeView(url);
        // Every branch returns true, so the WebView never loads a URL on its own here; http URLs
        // are reloaded through jumpInWebView.
        return true;
    }

    public boolean QADAdCorePageWebViewClient__onRenderProcessGone$___twin___(WebView view,
            RenderProcessGoneDetail detail) {
        // Plain superclass call, invoked by the static handler so that its result can be
        // discarded.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Routes through the static handler, which returns true whatever the superclass says.
        return com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADAdCorePageWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(this,
                view, detail);
    }
}
