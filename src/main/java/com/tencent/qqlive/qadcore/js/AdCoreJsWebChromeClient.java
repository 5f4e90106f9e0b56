/*
 * Handles JavaScript dialogs for a WebView. prompt() calls are passed to an AdCoreJsBridge, and
 * the bridge's string reply is returned to the page as the prompt result. If that reply is JSON
 * with code 500 and an external client is set, the external client handles the prompt instead.
 * Alerts keep default behaviour only in debug builds and are otherwise confirmed silently.
 * Progress changes go to JsInjector before the default handling.
 */
package com.tencent.qqlive.qadcore.js;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreJsWebChromeClient extends WebChromeClient {
    private static final String TAG = "AdJs.AdJsWebChromeClient";
    private AdCoreJsBridge adJsBridge;
    private WebChromeClient mExternClient;

    public AdCoreJsWebChromeClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        // Outside debug builds, the alert is confirmed at once and true is returned, so no dialog
        // appears.
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(view, url, message, result);
        }

        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String targetObject, String message, String defaultValue, JsPromptResult result) {
        QAdLog.i(TAG, "request:" + message);
        // With no bridge, the default prompt handling applies.
        if (adJsBridge == null)
            return super.onJsPrompt(view, targetObject, message, defaultValue, result);

        // The prompt message carries the call, and the bridge's reply becomes the value that
        // prompt() returns to the page.
        String response = adJsBridge.invokeJavascriptInterface(message);
        try {
            JSONObject ret;
            ret = new JSONObject(response);
            // optInt gives 0 when "code" is missing, so only an explicit 500 defers. For example,
            // a reply of {"code":500} with an external client set returns that client's result,
            // and this reply is never confirmed.
            int nCode = ret.optInt("code");
            if (null != mExternClient && nCode == 500){
                return mExternClient.onJsPrompt(view, targetObject, message, defaultValue, result);
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object is only logged here and is still confirmed
            // unchanged below.
            QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
        }
        QAdLog.i(TAG, "response:" + response);
        result.confirm(response);
        return true;
    }
    
    /**
     * The external client is consulted only for prompts whose bridge reply carries code 500.
     */
    public void setExternClient(WebChromeClient mExternClient) {
        this.mExternClient = mExternClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view,newProgress);
        super.onProgressChanged(view,newProgress);
    }
}
