/*
 * Bridges page JavaScript to a JS API object inside the platform android.webkit.WebView through
 * two channels: prompt dialogs handled in onJsPrompt, and an interface object registered as
 * "QQLiveJavaInterface". Both channels send the request string to mJsCallJava.call, parse the JSON
 * reply, return it unless its code is 100, and report the result. The factory builds the handler
 * only when a context, an inject name and an API are all set, so attachWebView and attachJSAPI can
 * run in either order. onProgressChanged injects the preload and image-saving scripts once per
 * page URL after progress passes 25, and a static flag can refuse every call.
 */
package com.tencent.qqlive.module.jsapi.webclient.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.IJsCallJava;
import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;
import com.tencent.qqlive.module.jsapi.api.JsCallJava;
import com.tencent.qqlive.module.jsapi.api.SaveImageJSUtils;
import com.tencent.qqlive.module.jsapi.export.ReportData;
import com.tencent.qqlive.module.jsapi.export.ReportHelper;
import com.tencent.qqlive.module.jsapi.export.TimeRecorder;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.webclient.ICustomChromeClient;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;

import org.json.JSONException;
import org.json.JSONObject;

public class InjectedChromeClient extends WebChromeClient implements ICustomChromeClient<WebView, JsPromptResult> {
    private IJsCallJava mJsCallJava;
    /**
     * Set after the scripts are injected for the current load; cleared at progress 25 or below,
     * when the URL changes, and after progress 100.
     */
    private boolean mIsInjectedJS;
    private String mInjectName;
    /**
     * URL seen at the last callback above 25; when it differs, the scripts are injected again.
     */
    private String latestUrl;
    private BaseJsApi mJsApi;
    private IWebViewFeature mWebView;
    /**
     * Prevents registering the interface twice; hasJSInjected reports it.
     */
    private boolean mHasAddJavaInterface = false;
    private boolean mIsNeedAddJavaInterface = true; // 是否需要添加JavaInterface
    private Context mContext;
    private IJsCallJavaFactory mIJsCallJavaFactory;
    private final static String TAG = "InjectedChromeClient";
    // 权限控制此Jsapi能否被获取
    private static boolean mJsapiGetPermission = true;

    /**
     * Registered on the web view; page scripts can call only the annotated invoke method.
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public String invoke(String request) {
            TimeRecorder.start("JavaScriptInterface invoke: Report" + request);
            JSAPILog.d(TAG,"JavaScriptInterface invoke:" + request);
            // Only a reply whose code is not 100 is returned; code 100, a null handler and any
            // exception, such as a reply that is not JSON, yield the empty string.
            String response = "";
            if(mJsCallJava != null) {
                try {
                    if (!mJsapiGetPermission) {
                        return JSApiUtils.getReturn(mInjectName, request, 500, "Permission Denied");
                    }

                    response = mJsCallJava.call(mWebView, request);
                    JSONObject object = new JSONObject(response);
                    if(object.optInt("code") != 100) {
                        invokeReport(request, response, object,"JavaScriptInterface invoke: Report");
                        return object.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ReportHelper.reportInvokeFail("JavaScriptInterface invoke: Report", "JavaScriptInterface invoke result fail :" + e.toString(), request);
                }
            } else {
                ReportHelper.reportInvokeFail("JavaScriptInterface invoke: Report", "jscalljava is null", request);
            }

            return "";
        }
    }

    /**
     * A null factory is replaced by the default; if the context, name and API are all given, the
     * handler is created immediately.
     */
    public InjectedChromeClient(Context context, String injectName, BaseJsApi api, IJsCallJavaFactory jsCallJavaFactory) {
        mContext = context;
        mInjectName = injectName;
        mJsApi = api;
        mIJsCallJavaFactory = jsCallJavaFactory == null ? JSApiUtils.sDefaultJsCallJavaFactory : jsCallJavaFactory;
        checkAndLoadJs();
    }

    public InjectedChromeClient(Context context, String injectName, BaseJsApi api) {
        this(context,injectName,api, null);
    }

    /**
     * Without a factory, checkAndLoadJs never swaps out this handler, even after attachJSAPI.
     */
    public InjectedChromeClient(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    /**
     * The handler is created once attachWebView gives a context and attachJSAPI gives an API and
     * name.
     */
    public InjectedChromeClient(){
        mIJsCallJavaFactory = JSApiUtils.sDefaultJsCallJavaFactory;
    }

    /**
     * Called on attach and on every progress change, so registration happens as soon as a web view
     * exists and JSApiUtils.shouldUseJavaInterface() permits it.
     */
    private void checkAddJavascriptInterface() {
        if(!mIsNeedAddJavaInterface){
            return;
        }
        if (JSApiUtils.shouldUseJavaInterface()) {
            if(!mHasAddJavaInterface && mWebView != null) {
                mWebView.addJavascriptInterface(new JavaScriptInterface(), "QQLiveJavaInterface");
                mHasAddJavaInterface = true;
            }
        }
    }

    /**
     * A new handler replaces the old one whenever all four inputs are present.
     */
    private void checkAndLoadJs() {

        if (mContext != null && mJsApi != null && !TextUtils.isEmpty(mInjectName) && mIJsCallJavaFactory != null) {
            mJsCallJava = mIJsCallJavaFactory.createJsCallJava(mContext, mInjectName, mJsApi);
            SaveImageJSUtils.getNativeJs(mContext);
        }
    }

    /**
     * 200 and 204 are reported as success; any other code, for example 500, is reported as a
     * failure.
     */
    private void invokeReport(String request, String response ,JSONObject object, String type){
        if( object.optInt("code") == 200 || object.optInt("code") == 204 ){
            ReportHelper.reportSuccess(type, response, request);
        }else{
            ReportHelper.reportInvokeFail(type, response, request);
        }
    }

    public static void setJsapiGetPermission(boolean jsapiGetPermission) {
        mJsapiGetPermission = jsapiGetPermission;
    }

    public void attachJSAPI(BaseJsApi api, String injectName){
        // A null API or an empty name returns early and changes nothing.
        if (null == api || TextUtils.isEmpty(injectName)) {
            return;
        }
        mJsApi = api;
        // If no web view is attached yet, the API is given null.
        mJsApi.attachWebView(mWebView);
        mInjectName = injectName;
        checkAndLoadJs();
    }

    public void attachWebView(IWebViewFeature webView) {
        // A null argument keeps the old view and context, yet null is still passed on to the API.
        if(webView != null) {
            mWebView = webView;
            mContext = webView.getContext();
            checkAddJavascriptInterface();
        }
        if(mJsApi != null) {
            mJsApi.attachWebView(webView);
        }
        checkAndLoadJs();
    }

    public IWebViewFeature getWebView() {
        return mWebView;
    }

    /**
     * True after the interface object is registered, regardless of whether the page scripts were
     * injected.
     */
    public boolean hasJSInjected() {
        return mHasAddJavaInterface;
    }

    public void injectExtraJsApi(BaseJsApi api) {
        if (null != mJsCallJava) {
            mJsCallJava.injectExtraJsApi(api);
        }
    }

    /**
     * 通过prompt方式执行jscall，JsApi返回码不是100时直接confirm结果，否则交给onCustomJsPrompt处理。
     */
    @Override
    final public boolean onJsPrompt(WebView webView, String url, String jsPrompt, String defaultValue,
                                    JsPromptResult jsPromptResult) {
        TimeRecorder.start("JsPrompt Report" + jsPrompt);
        try {
            // Unlike the interface channel's need for a view, this path calls the handler even
            // before a web view is attached, passing a null mWebView.
            if (null != mJsCallJava) {
                if (!mJsapiGetPermission) {
                    jsPromptResult.confirm(JSApiUtils.getReturn(mInjectName, jsPrompt, 500, "Permission Denied"));
                    return true;
                }
                String jscallBack = mJsCallJava.call(mWebView, jsPrompt);
                JSONObject resultObject = new JSONObject(jscallBack);
                // Code 100 continues to onCustomJsPrompt; other codes are confirmed and reported
                // here.
                if(resultObject.optInt("code") != 100){
                    jsPromptResult.confirm(jscallBack);
                    invokeReport(jsPrompt, jscallBack, resultObject,"JsPrompt Report");
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsPromptResult.confirm("");
            ReportHelper.reportInvokeFail("JsPrompt Report", "onJsPrompt result fail :" + e.toString(), jsPrompt);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ReportHelper.reportInvokeFail("JsPrompt Report", "onJsPrompt result fail :" + e.toString(), jsPrompt);
        }

        return onCustomJsPrompt(webView, url, jsPrompt, defaultValue, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The JsInjector receives every callback first.
        JsInjector.getInstance().onProgressChanged(webView, progress);
        // The reported URL is refreshed on every callback, not only when it changes.
        ReportData.setUrl(webView.getUrl());
        checkAddJavascriptInterface();
        if (mJsCallJava != null) {
            // Low progress marks a fresh load. For example, after one page finishes, a new page
            // reporting 20 clears the flag, and at 40 the scripts are injected.
            if (progress <= 25) {
                mIsInjectedJS = false;
            } else {
                if (latestUrl == null || !latestUrl.equals(webView.getUrl())) {
                    mIsInjectedJS = false;
                    latestUrl = webView.getUrl();
                    ReportData.setUrl(latestUrl);
                }

                if (!mIsInjectedJS) {
                    // Newer platforms use evaluateJavascript; older ones fall back to loadUrl,
                    // starting the WebViewHooker hook and notifying it before each of the two
                    // loads.
                    if (JSApiUtils.hasKitKat()) {
                        webView.evaluateJavascript(mJsCallJava.getPreloadInterfaceJS(), null);
                        webView.evaluateJavascript(SaveImageJSUtils.getNativeJs(webView.getContext()), null);
                    } else {
                        WebViewHooker.startWebViewHook(webView);
                        String preloadInterfaceJS = mJsCallJava.getPreloadInterfaceJS();
                        WebViewHooker.onLoadUrl(webView, preloadInterfaceJS);
                        webView.loadUrl(preloadInterfaceJS);

                        String saveImgJS = SaveImageJSUtils.getNativeJs(webView.getContext());
                        WebViewHooker.startWebViewHook(webView);
                        WebViewHooker.onLoadUrl(webView, saveImgJS);
                        webView.loadUrl(saveImgJS);
                    }

                    mIsInjectedJS = true;
                    Log.d(TAG, " inject js interface completely on progress " + progress);
                    ReportHelper.reportInjectTime("Js Injecting Report", "js inject success", progress);

                }

                // Resetting at 100 makes a second 100 callback for the same URL inject the scripts
                // once more.
                if (progress == 100) {
                    mIsInjectedJS = false;
                }
            }
        }
        // The base class runs after injection.
        super.onProgressChanged(webView, progress);
    }

    /**
     * 如果onJsPrompt返回的JsApi错误码不是100，那么直接就confirm相应的错误信息了，返回true
     * 这种情况下是不会执行onCustomJsPrompt回调的。
     * 如果需要在异常操作时增加上报监控，那么重写这个方法并返回false，
     * @see WebChromeClient#onJsPrompt(WebView, String, String, String, JsPromptResult)
     */
    @Override
    public boolean onCustomJsPrompt(WebView webView, String url, String jsPrompt, final String defaultValue,
                                    final JsPromptResult jsPromptResult){
        // By default an empty result is confirmed and true is returned, so the page gets an empty
        // answer and no dialog.
        jsPromptResult.confirm("");
        return true;
    }

    /**
     * Must be called before the interface is registered to stop registration; calling it
     * afterwards does not unregister the interface.
     */
    public void setIsNeedAddJavaInterface(boolean isNeedAddJavaInterface) {
        mIsNeedAddJavaInterface = isNeedAddJavaInterface;
    }
}
