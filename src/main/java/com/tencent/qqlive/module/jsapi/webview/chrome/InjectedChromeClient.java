/*
 * Connects a WebView to a JsApiDispatcher through two channels: JavaScript prompt() calls land in
 * onJsPrompt, and an optional object named QQLiveJavaInterface routes to JsBridge.invoke. The
 * dispatcher is built only once context, bridge name and host are all known, which can happen in
 * the constructor, attachView or bindHost. onProgressChanged injects the bridge script and then
 * the JsApiInjector script into each page. Both channels treat a result whose code is 100 as
 * unhandled.
 */
package com.tencent.qqlive.module.jsapi.webview.chrome;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.JsApiLog;
import com.tencent.qqlive.module.jsapi.config.JsApiConfig;
import com.tencent.qqlive.module.jsapi.api.JsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiDispatcher;
import com.tencent.qqlive.module.jsapi.api.JsApiInjector;

import org.json.JSONException;
import org.json.JSONObject;

public class InjectedChromeClient extends WebChromeClient {
    private Context context;
    /**
     * True once the scripts have been injected for the current page. It is cleared at progress 25
     * or below, when the URL changes, and at progress 100.
     */
    private boolean jsInjected;
    /**
     * Ensures addJavascriptInterface runs at most once per client, on the first WebView it learns
     * of.
     */
    private boolean interfaceAdded = false;
    private JsApi host;
    private String bridgeName;
    private JsApiDispatcher dispatcher;
    /**
     * URL seen at the last injection check. A change forces the scripts to be injected again.
     */
    private String lastUrl;
    private WebView webView;

    public InjectedChromeClient() {
    }

    public InjectedChromeClient(Context context, String bridgeName, JsApi host) {
        this.context = context;
        this.bridgeName = bridgeName;
        this.host = host;
        createDispatcher();
    }

    /**
     * A non-WebView or null view leaves webView unset, but createDispatcher still runs with
     * whatever context was already held.
     */
    public void attachView(View view) {
        if (view != null && view instanceof WebView) {
            webView = (WebView) view;
            context = view.getContext();
            addJsInterface();

        }
        createDispatcher();
    }

    /**
     * 绑定Host的接口及bridge名
     */
    public void bindHost(JsApi host, String name) {
        // Replacing the host or name rebuilds the dispatcher, provided a context is already known.
        this.host = host;
        this.bridgeName = name;
        createDispatcher();
    }

    private void createDispatcher() {
        // All three inputs must be present. Otherwise any existing dispatcher is kept unchanged.
        // The getScript result is discarded here.
        if (!(context == null || host == null || TextUtils.isEmpty(bridgeName))) {
            dispatcher = new JsApiDispatcher(context, bridgeName, host);
            JsApiInjector.getScript(context);
        }
    }


    private void addJsInterface() {
        // Exits before the flag is set, so enabling the config later lets a subsequent call add
        // the interface.
        if (!JsApiConfig.useJavascriptInterface()) {
            return;
        }
        if (interfaceAdded) {
            return;
        }
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(),
                    "QQLiveJavaInterface");
            interfaceAdded = true;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView == null) {
            webView = view;
        }
        addJsInterface();
        if (dispatcher != null) {
            dispatcher.attachWebView(view);
            // Example: progress 10 clears the flag, 30 injects once, 60 does nothing, and 100
            // clears it again. A page that jumps from 10 straight to 100 is injected at 100.
            if (newProgress <= 25) {
                jsInjected = false;
            } else {
                // Catches navigations within one load: a new URL forces re-injection even if
                // scripts were already injected.
                if (lastUrl == null || !lastUrl.equals(view.getUrl())) {
                    jsInjected = false;
                    lastUrl = view.getUrl();
                }
                if (!jsInjected) {
                    if (JsApiConfig.useEvaluateJavascript()) {
                        // The bridge script is evaluated before the injector script, and both go
                        // through the same mechanism selected by the config.
                        view.evaluateJavascript(dispatcher.getBridgeScript(), null);
                        view.evaluateJavascript(JsApiInjector.getScript(view.getContext()), null);
                    } else {
                        view.loadUrl(dispatcher.getBridgeScript());
                        view.loadUrl(JsApiInjector.getScript(view.getContext()));
                    }
                    jsInjected = true;
                    Log.d("InjectedChromeClient", " inject js interface completely on progress " + newProgress);
                }
                // Clearing at 100 lets a later progress event above 25 inject again, even for the
                // same URL.
                if (newProgress == 100) {
                    jsInjected = false;
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * 先交由dispatcher分发js调用，结果code为100时表示未处理，交给defaultJsPrompt
     */
    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            if (dispatcher != null) {
                String str = dispatcher.dispatch(webView, message);
                JSONObject jObject = new JSONObject(str);

                // optInt returns 0 when "code" is missing, so such a reply counts as handled and
                // is passed back to the page.
                int codeInt = jObject.optInt("code");
                if (codeInt != 100) { // 处理结果
                    result.confirm(str);
                    return true;
                }
            }


        } catch (JSONException e) {
            // An unparsable dispatcher reply is answered with an empty string and is not passed to
            // defaultJsPrompt.
            e.printStackTrace();
            result.confirm("");
            return true;
        } catch (Exception e) {
            // Any other failure falls through to defaultJsPrompt.
            e.printStackTrace();
        }
        return defaultJsPrompt(webView, url, message, defaultValue, result);
    }

    /**
     * JsApi调用不触发，子类可复写，来分发非JsApi
     */
    public boolean defaultJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // Returning true after confirm tells the WebView the prompt is answered, so no dialog is
        // shown. Subclasses override this to handle prompts that are not JsApi calls.
        result.confirm("");
        return true;
    }

    /**
     * Inner class so that it reads the enclosing client's current dispatcher and webView on every
     * call.
     */
    class JsBridge {
        /**
         * 分发js调用，结果code为100时表示未处理，返回空串
         */
        @JavascriptInterface
        public String invoke(final String str) {
            JsApiLog.log("InjectedChromeClient", "JavaScriptInterface invoke:" + str);
            if ((dispatcher != null)) {
                try {
                    // The WebView invokes this on a thread other than the UI thread, while the
                    // dispatcher fields are written from the client's own callbacks.
                    String resultStr = dispatcher.dispatch(webView, str);
                    JSONObject jObject = new JSONObject(resultStr);
                    int codeInt = jObject.optInt("code");
                    if (codeInt != 100) { // 处理结果
                        // Returns the re-serialized JSONObject, so its formatting may differ from
                        // the dispatcher's original string.
                        return jObject.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when there is no dispatcher, when code is 100, or when any exception occurs.
            return "";
        }

    }
}
