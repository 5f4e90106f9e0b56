/*
 * Serves the page's JS bridge: prompt messages go to AdCoreJsBridge, and its JSON reply becomes
 * the prompt result. A reply with code 500 hands the prompt to an optional external
 * WebChromeClient instead. Outside debug builds, alerts become toasts, and progress updates are
 * reported to JsInjector.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QADAdCoreJsWebChromeClient extends WebChromeClient {
    private static final String TAG = "AdJs.AdJsWebChromeClient";

    public WebChromeClient mExternClient;

    private AdCoreJsBridge adJsBridge;

    public QADAdCoreJsWebChromeClient(AdCoreJsBridge bridge) {
        adJsBridge = bridge;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Debug builds keep the default alert handling; otherwise the alert text is shown as a
        // toast and confirmed at once so the page continues.
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(view, url, message, result);
        }
        
        Toast.makeText(QADUtilsConfig.getAppContext(), message, Toast.LENGTH_LONG).show();
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        QAdLog.i(TAG, "request:" + message);
        if (null != adJsBridge) {
            // The bridge reply is parsed only to read "code". If parsing fails, the raw reply is
            // still returned to the page.
            String ret = adJsBridge.invokeJavascriptInterface(message);
            try {
                int code = new JSONObject(ret).optInt("code");
                if (mExternClient != null && code == 500){
                    return mExternClient.onJsPrompt(view, url, message, defaultValue, result);
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
            }
            QAdLog.i(TAG, "response:" + ret);
            result.confirm(ret);
            return true;
        }
        // Without a bridge, prompts get the framework's default handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void setExternClient(WebChromeClient client) {
        mExternClient = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
