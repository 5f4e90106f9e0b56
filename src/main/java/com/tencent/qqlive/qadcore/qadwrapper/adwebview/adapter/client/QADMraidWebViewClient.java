/*
 * Connects an MRAID ad WebView to its AdCoreMraidWebViewHelper. Page start and finish flip the
 * helper's loaded flag, and start, finish, error and URL-loading events are passed to the helper's
 * handler together with the helper's AdWebViewWrapper. The helper or its handler may be null; in
 * that case events only run the base class handling, and URL loads are left to the WebView.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QADMraidWebViewClient extends QADAdCoreJsWebViewClient {

    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    public QADMraidWebViewClient(AdCoreJsBridge adJsBridge, AdCoreMraidWebViewHelper adCoreMraidWebViewHelper, boolean ignoreAbTest) {
        super(adJsBridge);
        mAdCoreMraidWebViewHelper = adCoreMraidWebViewHelper;
        // Unless ignoreAbTest is set, H5 resources come from the common config's rich media
        // settings. A missing config manager or rich media config leaves them unset.
        if (!ignoreAbTest) {
            if (QAdCommonConfigManager.shareInstance() != null
                    && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
                setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
            }
        }
    }

    @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    public static boolean com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADMraidWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(QADMraidWebViewClient client,
            WebView view, RenderProcessGoneDetail detail) {
        // 渲染进程退出后始终视为已处理
        client.QADMraidWebViewClient__onRenderProcessGone$___twin___(view, detail);
        // The superclass result is not returned.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Lets the page take focus from touch once it has loaded.
        view.setFocusableInTouchMode(true);
        if (mAdCoreMraidWebViewHelper != null) {
            // loaded is set before the handler hears of the finish, so the handler already sees
            // true.
            mAdCoreMraidWebViewHelper.loaded = true;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mAdCoreMraidWebViewHelper != null) {
            // Cleared on each start before the handler is told, so loaded is true only between a
            // finish and the next start.
            mAdCoreMraidWebViewHelper.loaded = false;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageStarted(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                // Errors reach the handler but leave loaded unchanged.
                mAdCoreMraidWebViewHelper.handler.webViewReceivedError(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base class is not consulted here and the handler's answer is final. Without a helper
        // or handler, false lets the WebView load the URL itself.
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                return mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
            }
        }
        return false;
    }

    public boolean QADMraidWebViewClient__onRenderProcessGone$___twin___(WebView view, RenderProcessGoneDetail detail) {
        // Direct superclass call, used by the static handler.
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Routes through the static handler, so render-process loss reports true regardless of the
        // superclass.
        return com_tencent_qqlive_qadcore_qadwrapper_adwebview_adapter_client_QADMraidWebViewClient_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onRenderProcessGone(this,
                view, detail);
    }
}
