/*
 * Adapts a CustomWebView to the AdWebViewWrapper interface by forwarding navigation, lifecycle,
 * settings and client calls to it. Each method that touches the wrapped view first checks that it
 * is not null, and otherwise does nothing or returns null or false. The view it holds may be
 * backed by either the SDK WebView or android.webkit.WebView, so the methods that need the
 * concrete engine test both with instanceof and act on whichever matches. A feature object built
 * on the same view in the constructor is handed to any chrome client that implements
 * IWebViewFeatureAttach.
 */
package com.tencent.qqlive.qadcore.union;

import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.module.jsapi.webview.WebViewFeatureImpl;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcore.qadwrapper.web.IWebViewFeatureAttach;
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

public class QADUnionWebViewWrapper extends AdWebViewWrapper {
    private static final String TAG = "QADUnionWebViewWrapper";
    /**
     * Every forwarding call goes to this view. It is assigned only in the constructor.
     */
    private CustomWebView mWebView;
    /**
     * Wraps the same view as mWebView and is passed to chrome clients in setWebChromeClient.
     */
    private IWebViewFeature mWebViewFeature;


    public QADUnionWebViewWrapper(CustomWebView customWebView){
        mWebView = customWebView;
        mWebViewFeature = new WebViewFeatureImpl(customWebView);
    }

    @Override
    public boolean canGoBack() {
        if( mWebView != null){
            return mWebView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if(mWebView != null){
            mWebView.clearHistory();
            QAdLog.d(TAG,"clearHistory");
        }
    }

    /**
     * Returned as Object because the list type depends on which engine backs the view. If the
     * inner view is missing or is neither WebView type, the result is null.
     */
    @Override
    public Object copyBackForwardList() {
        if( mWebView != null ) {
            View systemWebView = mWebView.getWebView();
            if( systemWebView != null ){
                if( systemWebView instanceof WebView ){
                    return ((WebView) systemWebView).copyBackForwardList();
                }
                if( systemWebView instanceof android.webkit.WebView ){
                    return ((android.webkit.WebView) systemWebView).copyBackForwardList();
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        if( mWebView != null){
            mWebView.destroy();
            QAdLog.d(TAG,"destroy");
        }
    }

    @Override
    public void evaluateJavascript(String javaScript, ValueCallback<String> callback, com.tencent.smtt.sdk.ValueCallback valueCallback) {
        if( mWebView != null){
            mWebView.evaluateJavascript(javaScript, callback, valueCallback);
        }
    }

    @Override
    public WebView.HitTestResult getHitTestResult() {
        if( mWebView != null){
            return mWebView.getHitTestResult();
        }
        return null;
    }

    /**
     * Returns the extra of the current hit test, such as a link or image URL, or null if there is
     * no view or no result.
     */
    @Override
    public String getHitTestResultExtra() {
        if( mWebView != null){
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if( result != null){
                return result.getExtra();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        if( mWebView != null){
            return mWebView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if( mWebView != null){
            // Reads the agent through the settings' getUserAgent, which pairs with
            // setUserAgentString below.
            return mWebView.getSettings().getUserAgent();
        }
        return null;
    }

    @Override
    public View getWebview() {
        if( mWebView != null){
            return mWebView.getWebView();
        }
        return null;
    }

    @Override
    public void goBack() {
        if( mWebView != null ){
            mWebView.goBack();
            QAdLog.d(TAG,"goBack");
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if( mWebView != null){
            WebView.HitTestResult result = mWebView.getHitTestResult();
            if( result != null ){
                int type = result.getType();
                return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if( mWebView != null){
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            QAdLog.d(TAG,"loadDataWithBaseURL: "+baseUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        if( mWebView != null ){
            mWebView.loadUrl(url);
            QAdLog.d(TAG,"loadUrl: "+url);
        }
    }

    @Override
    public void onPause() {
        // Pause is forwarded only on API 11 (HONEYCOMB) and above, while onResume below has no
        // version gate.
        if( mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            mWebView.onPause();
            QAdLog.d(TAG,"onPause");
        }
    }

    @Override
    public void onResume() {
        if( mWebView != null ){
            mWebView.onResume();
            QAdLog.d(TAG,"onResume");
        }
    }

    @Override
    public void reload() {
        if( mWebView != null ){
            mWebView.reload();
            QAdLog.d(TAG,"reload");
        }
    }

    @Override
    public void removeAllViews() {
        if( mWebView != null ){
            // Children are removed through the static helper so ViewHooker is told before the
            // removal.
            INVOKEVIRTUAL_com_tencent_qqlive_qadcore_union_QADUnionWebViewWrapper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mWebView);
            QAdLog.d(TAG,"removeAllViews");
        }
    }
    /**
     * Calls ViewHooker.onRemoveAllViews and then removeAllViews on the given view. It has no null
     * check of its own, so callers must pass a non-null view.
     */
    @HookCaller(value = "removeAllViews")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcore_union_QADUnionWebViewWrapper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(CustomWebView webView){
        ViewHooker.onRemoveAllViews(webView);
        webView.removeAllViews();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean flag) {
        // Applies only on API 21 and above, and only when the inner view is the SDK WebView. For
        // an android.webkit.WebView the call is ignored.
        if( mWebView != null && Build.VERSION.SDK_INT >= 21){
            View systemWebView = mWebView.getWebView();
            if( systemWebView instanceof WebView ){
                CookieManager.getInstance().setAcceptThirdPartyCookies( ((WebView) systemWebView), flag);
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean flag) {
        // Unlike the other setters, this one also checks that the settings object is not null.
        if( mWebView != null && mWebView.getSettings() != null ){
            mWebView.getSettings().setBuiltInZoomControls(flag);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        if( mWebView != null ){
            mWebView.getSettings().setDatabaseEnabled(flag);
            QAdLog.d(TAG,"setDatabaseEnabled: " + flag);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        if( mWebView != null ){
            mWebView.getSettings().setDatabasePath(databasePath);;
            QAdLog.d(TAG,"setDatabasePath: " + databasePath);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        if( mWebView != null ){
            mWebView.getSettings().setDomStorageEnabled(flag);
            QAdLog.d(TAG,"setDomStorageEnabled: " + flag);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener adDownloadListener) {
        if( mWebView != null ){
            // Adapts the SDK listener to AdDownloadListener by passing all five arguments straight
            // through. A null adDownloadListener still installs a listener, which drops every
            // event.
            mWebView.setDownLoadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    if( adDownloadListener != null){
                        adDownloadListener.onDownloadStart(url, s1, s2, s3, l);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        if( mWebView != null){
            mWebView.getSettings().setJavaScriptEnabled(flag);
            QAdLog.d(TAG,"setJavaScriptEnabled: " + flag);
        }
    }


    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean flag) {
        // Forwarded only on API 17 (JELLY_BEAN_MR1) and above, and ignored otherwise.
        if( mWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(flag);
            QAdLog.d(TAG,"setMediaPlaybackRequiresUserGesture: " + flag);
        }
    }

    @Override
    public void setPluginState(AdPluginState state) {
        if( mWebView != null ){
            WebSettings.PluginState pluginState;
            // Maps OFF, ON and ON_DEMAND one to one. Any other value, including null, is logged
            // and leaves the settings unchanged.
            if( AdPluginState.OFF == state ){
                pluginState = WebSettings.PluginState.OFF;
            }
            else if( AdPluginState.ON == state ) {
                pluginState = WebSettings.PluginState.ON;
            }
            else if( AdPluginState.ON_DEMAND == state ){
                pluginState = WebSettings.PluginState.ON_DEMAND;
            }
            else {
                QAdLog.e(TAG,"setPluginState, WebSettings.PluginState not found.");
                return;
            }

            mWebView.getSettings().setPluginState(pluginState);
            QAdLog.d(TAG,"setPluginState");
        }
    }


    @Override
    public void setSupportMultipleWindows(boolean flag) {
        if( mWebView != null ){
            mWebView.getSettings().setSupportMultipleWindows(flag);
            QAdLog.d(TAG,"setSupportMultipleWindows: " + flag);
        }
    }

    @Override
    public void setUserAgentString(String userAgentString) {
        if( mWebView != null ){
            mWebView.getSettings().setUserAgentString(userAgentString);;
            QAdLog.d(TAG,"setUserAgentString: " + userAgentString);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        if( mWebView == null ){
            return;
        }
        // The two engine checks are independent, so an object matching neither is silently not
        // installed.
        if( webChromeClient instanceof WebChromeClient){
            mWebView.setWebChromeClient((WebChromeClient) webChromeClient);
            QAdLog.d(TAG,"setWebChromeClient");
        }
        if( webChromeClient instanceof android.webkit.WebChromeClient ){
            mWebView.setWebChromeClient((android.webkit.WebChromeClient) webChromeClient);
            QAdLog.d(TAG,"setWebChromeClient");
        }

        // The feature is attached whenever the object implements the interface, even if it was not
        // installed as a chrome client.
        if( webChromeClient instanceof IWebViewFeatureAttach){
            ((IWebViewFeatureAttach) webChromeClient).attachWebView(mWebViewFeature);
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        if( mWebView == null ){
            return;
        }
        // Same two-engine dispatch as setWebChromeClient, but with no feature attach step. An
        // object matching neither type is ignored.
        if( webViewClient instanceof WebViewClient){
            mWebView.setWebViewClient((WebViewClient) webViewClient);
            QAdLog.d(TAG,"setWebViewClient");
        }
        if( webViewClient instanceof android.webkit.WebViewClient ){
            mWebView.setWebViewClient((android.webkit.WebViewClient) webViewClient);
            QAdLog.d(TAG,"setWebViewClient");
        }
    }

    @Override
    public void setOverScrollHandler(AdOverScrollHandler overScrollHandler) {

    }
}
