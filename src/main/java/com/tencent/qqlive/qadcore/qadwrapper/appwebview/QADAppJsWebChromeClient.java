/*
 * Chrome client that answers page prompt calls through an AdCoreJsBridge and handles alerts
 * according to the debug setting. A prompt's text goes to the bridge, and the bridge's JSON result
 * is normally returned to the page. A result with code 500 is handed to an optional external
 * client instead.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class QADAppJsWebChromeClient extends MttInjectedChromeClient {
    private static final String TAG = "AdJs.AppJsWebChromeClient";
    private AdCoreJsBridge adJsBridge;
    public WebChromeClient mExternClient;

    public QADAppJsWebChromeClient(AdCoreJsBridge adCoreJsBridge) {
        super(null, null, null);
        this.adJsBridge = adCoreJsBridge;
    }

    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(webView, url, message, jsResult);
        }
        // Outside debug builds the alert is confirmed at once without showing a dialog, and true
        // tells the WebView it was handled.
        jsResult.confirm();
        return true;
    }

    public void setExternClient(WebChromeClient webChromeClient) {
        this.mExternClient = webChromeClient;
    }

    @Override
    public boolean onCustomJsPrompt(WebView webView, String url, String jsPrompt, String defaultValue, JsPromptResult jsPromptResult) {
        QAdLog.i(TAG, "request:" + jsPrompt);
        // Without a bridge, the superclass handles the prompt.
        if (this.adJsBridge == null) {
            return super.onCustomJsPrompt(webView, url, jsPrompt, defaultValue, jsPromptResult);
        }
        String invokeJavascriptInterface = this.adJsBridge.invokeJavascriptInterface(jsPrompt);
        try {
            // The bridge result is parsed as JSON, and a missing code reads as 0. If parsing
            // fails, the error is logged and the raw result is still confirmed below.
            int optInt = new JSONObject(invokeJavascriptInterface).optInt("code");
            // Code 500 goes to the external client only when one is set. With no external client,
            // a 500 result is returned to the page like any other.
            if (this.mExternClient != null && optInt == 500) {
                return this.mExternClient.onJsPrompt(webView, url, jsPrompt, defaultValue, jsPromptResult);
            }
        } catch (JSONException e) {
            QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
        }
        QAdLog.i(TAG, "response:" + invokeJavascriptInterface);
        jsPromptResult.confirm(invokeJavascriptInterface);
        return true;
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        // The injector sees each progress value before the superclass handles it.
        JsInjector.getInstance().onProgressChanged(webView, newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
