/*
 * Implements IWebViewFeature by delegating to a CustomWebView, whose getWebView may be an X5
 * WebView or a system WebView. Script calls funnel through loadJavaScript, which either evaluates
 * the script or loads it as a javascript: URL. When evaluating, it posts through the main-looper
 * Handler or through the view, depending on setJSRunInvisible and whether JS was injected.
 * callJSFunction and publishEventToH5 build these script strings. X5-only features check for the
 * X5 extension and return 0 or false when it is absent. closeH5 removes child views through the
 * hooked helper before destroying the view.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.module.jsapi.JSAPILog;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.smtt.sdk.WebView;

public class WebViewFeatureImpl implements IWebViewFeature {
    public final static String TAG = "WebViewFeatureImpl";
    public final static String JAVASCRIPT_PREFIX = "javascript:";
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    /**
     * Handler bound to the main looper, used instead of the view's own post when JS may run while
     * the view is invisible.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    public final CustomWebView mCustomWebView;
    /**
     * Set through setJSRunInvisible and false by default, so scripts are posted through the view
     * until this is enabled.
     */
    private boolean mCanJSRunInvisible;

    public WebViewFeatureImpl(CustomWebView customWebView) {
        mCustomWebView = customWebView;
    }

    /**
     * Both branches run the evaluation later as a posted Runnable, never inline, and pass no
     * result callback.
     */
    private void evaluateJavascript(String jsContent) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mCustomWebView.evaluateJavascript(jsContent, null, null);
            }
        };
        //js在后台注入的WebView，通过主线程Handler执行
        if (mCanJSRunInvisible && mCustomWebView.hasJSInjected()) {
            mUiHandler.post(task);
        } else {
            mCustomWebView.post(task);
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // mCustomWebView is final, so this guard only matters if the constructor was given null.
        if(mCustomWebView == null) {
            return;
        }
        // The underlying view may be either WebView type; any other type is silently ignored.
        Object obj = mCustomWebView.getWebView();
        if(obj instanceof WebView) {
            ((WebView)obj).addJavascriptInterface(object, name);
        } else if(obj instanceof android.webkit.WebView) {
            ((android.webkit.WebView)obj).addJavascriptInterface(object, name);
        }
    }

    @Override
    public void callJSFunction(String function, String data) {
        if(mCustomWebView == null) {
            return;
        }
        JSAPILog.i(TAG, "callJSFunction "+ function + " param: "+ data);
        // data is Uri-encoded before it is placed in single quotes. For example, fn with "a b"
        // gives javascript:try{fn('a%20b');}catch(e){}, so the page receives the encoded form and
        // any JS exception is swallowed.
        String url = "javascript:try{" + function + "('" + Uri.encode(data) + "');}catch(e){}";
        loadJavaScript(url);
    }

    @Override
    public boolean canGoBack() {
        if(mCustomWebView == null) {
            return false;
        }
        return mCustomWebView.canGoBack();
    }

    @Override
    public void closeH5() {
        if ( mCustomWebView == null) {
            return;
        }
        //mCustomWebView.destroy()前先将自己内部加上去的View remove掉
        INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_WebViewFeatureImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(mCustomWebView);
        mCustomWebView.destroy();
    }


    @Override
    public Context getContext() {
        if (mCustomWebView == null) {
            return null;
        }
        return mCustomWebView.getContext();
    }

    @Override
    public int getTbsCoreVersion() {
        if(mCustomWebView == null){
            return 0;
        }
        // Returns 0 both when the view is not an X5 WebView and when its X5 extension is null.
        View webView = mCustomWebView.getWebView();
        if (webView instanceof WebView) {
            if (((WebView)webView).getX5WebViewExtension() != null) {
                return WebView.getTbsCoreVersion(getContext());
            }
        }
        return 0;
    }

    @Override
    public String getUrl() {
        if(mCustomWebView == null){
            // Returns an empty string, not null, when no view is held.
            return "";
        }
        return mCustomWebView.getUrl();
    }

    @Override
    public void goBack() {
        if(mCustomWebView == null){
            return;
        }
        mCustomWebView.goBack();
    }

    @Override
    public void hidden() {
        if(mCustomWebView == null){
            return ;
        }
        mCustomWebView.setVisibility(View.GONE);
    }

    @Override
    public boolean isTbsCore() {
        // True only when the view is an X5 WebView with a non-null X5 extension; setX5VideoParams
        // relies on this before touching the extension.
        View webView = mCustomWebView.getWebView();
        if (webView instanceof WebView) {
            if (((WebView) webView).getX5WebViewExtension() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadJavaScript(String javaScript) {
        if (mCustomWebView == null) {
            return;
        }
        // Null and empty scripts are dropped, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(javaScript)) {
            return;
        }
        // When hasKitKat is true the script is evaluated; otherwise the whole javascript: string
        // is loaded as a URL, which is why both builders here prepend that prefix.
        if (JSApiUtils.hasKitKat()) {
            evaluateJavascript(javaScript);
        } else {
            mCustomWebView.loadUrl(javaScript);
        }
    }

    @Override
    public void publishEventToH5(String jsonParams) {
        if (mCustomWebView == null) {
            return;
        }
        // jsonParams is inserted unquoted as a JS expression, e.g. {"a":1} yields
        // javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1}).
        String putToH5Event = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER
                + "(" + jsonParams +")";
        JSAPILog.d("WebViewFeatureImpl", putToH5Event);
        // Failures while loading or posting the script are logged rather than thrown to the
        // caller.
        try {
            loadJavaScript(putToH5Event);
        }catch (Exception e){
            JSAPILog.e(TAG, e);
        }
    }

    @Override
    public void reload() {
        if(mCustomWebView == null){
            return;
        }
        mCustomWebView.reload();
    }

    public void setJSRunInvisible(boolean canJSRunInvisible) {
        mCanJSRunInvisible = canJSRunInvisible;
    }

    @Override
    public boolean setX5VideoParams(String key, Object data) {
        // Only Boolean, String, Integer and Float values are packed into the Bundle; anything
        // else, such as a Long or Double, logs and returns false without calling into X5.
        if( !isTbsCore()){
            return false;
        }
        Object obj = mCustomWebView.getWebView();
        if (obj instanceof WebView) {
            Bundle bundle = new Bundle();
            if (data instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) data);
            } else if (data instanceof String) {
                bundle.putString(key, (String)data);
            } else if (data instanceof Integer) {
                bundle.putInt(key, (Integer)data);
            } else if (data instanceof Float) {
                bundle.putFloat(key, (Float)data);
            } else {
                JSAPILog.e(TAG, "type not support");
                return false;
            }
            // isTbsCore already confirmed the extension is non-null; exceptions from
            // invokeMiscMethod are logged and reported as false.
            try {
                ((WebView) obj).getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
                JSAPILog.i(TAG, "app call X5 invokeMiscMethod");
                return true;
            }catch (Exception e){
                JSAPILog.e(TAG, e);
                return  false;
            }
        }
        return false;
    }

    @Override
    public void show() {
        if(mCustomWebView == null){
            return ;
        }
        mCustomWebView.setVisibility(View.VISIBLE);
    }
    @HookClass(value="android.view.ViewGroup",scope = Scope.ALL_SELF)
    @HookCaller(value="removeAllViews")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_module_jsapi_webview_WebViewFeatureImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(final CustomWebView webView){
        ViewHooker.onRemoveAllViews(webView);
        webView.removeAllViews();
    }
}
