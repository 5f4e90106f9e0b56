package com.tencent.webview.Web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page's jsbridge call: calls the page's callback function with one JSON object that
 * holds "code" and the values put.
 */
public class JsCallbackResponse {

    private static final String TAG = "JsCallbackResponse";

    private final WebView webView;
    private final JSONObject result = new JSONObject();
    private String callback;

    public JsCallbackResponse(WebView webView) {
        this.webView = webView;
    }

    public JsCallbackResponse setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public JsCallbackResponse setCode(int code) {
        return put("code", code);
    }

    public JsCallbackResponse put(String key, Object value) {
        try {
            result.put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, "put " + key + " failed: " + e.getMessage());
        }
        return this;
    }

    /**
     * Does nothing without a callback name or a web view.
     */
    public void send() {
        if (webView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        webView.loadUrl("javascript:" + callback + "(" + result + ")");
    }
}
