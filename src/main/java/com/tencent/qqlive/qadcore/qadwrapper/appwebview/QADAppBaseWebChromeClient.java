/*
 * Wraps the X5 WebChromeClient so that JavaScript prompt messages are answered by an
 * InvokeJavascriptListener. An optional extern client, set through setExternClient, receives
 * forwarded callbacks. The video poster and loading view come from the extern client instead of
 * the defaults; custom view, progress and title callbacks run the default handling first and then
 * forward. Geolocation prompts go through QAdLocationUtil, and alerts are confirmed silently
 * outside debug builds.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.InvokeJavascriptListener;
import com.tencent.qqlive.qadcore.utility.privacyfield.location.QAdLocationUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class QADAppBaseWebChromeClient extends WebChromeClient {

    private static final String TAG = "AdJs.AppJsWebChromeClient";

    /**
     * Public and possibly null. When it is null, every forwarding step is skipped and the default
     * behaviour applies.
     */
    public WebChromeClient mExternClient;
    private InvokeJavascriptListener mListener;

    public QADAppBaseWebChromeClient(InvokeJavascriptListener listener) {
        mListener = listener;
    }

    @Override
    @Nullable
    public Bitmap getDefaultVideoPoster() {
        if (mExternClient != null) {
            return mExternClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Nullable
    @Override
    public View getVideoLoadingProgressView() {
        if (mExternClient != null) {
            return mExternClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissionsCallback callback) {

        // Answers the web view's callback with whatever origin and decision the location utility
        // reports.
        QAdLocationUtil.checkAndRequestLocationPermission(origin, new QAdLocationUtil.IPermissionCallback() {
            @Override
            public void invoke(String origin, boolean allowed, boolean retain) {
                callback.invoke(origin, allowed, retain);
            }
        });
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (mExternClient != null) {
            mExternClient.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        // Only debug builds show the default alert. Otherwise the alert is confirmed at once and
        // true is returned, so no dialog appears.
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(webView, s, s1, jsResult);
        } else {
            jsResult.confirm();
            return true;
        }
    }

    /**
     * Passes the prompt message to the listener and parses the reply as JSON. Example:
     * {"code":500} with an extern client set hands the whole prompt to that client, while
     * {"code":0}, a missing code (optInt gives 0) or non-JSON text returns the reply to the page
     * through confirm.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, JsPromptResult result) {
        QAdLog.i(TAG, "request:" + message);
        if (mListener != null) {
            String ret = mListener.invokeJavascriptInterface(message);
            try {
                JSONObject jsonObject = new JSONObject(ret);
                int code = jsonObject.optInt("code");
                //code 为 500 时交给外部 client 处理
                if (mExternClient != null && code == 500) {
                    return mExternClient.onJsPrompt(view, url, message, defaultValue, result);
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
            }
            QAdLog.i(TAG, "response:" + ret);
            result.confirm(ret);
            return true;
        } else {
            // Without a listener, prompts get the default handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // JsInjector sees the progress before the default handling and the extern client do.
        JsInjector.getInstance().onProgressChanged(webView, newProgress);
        super.onProgressChanged(webView, newProgress);

        if (mExternClient != null) {
            mExternClient.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);

        if (mExternClient != null) {
            mExternClient.onReceivedTitle(webView, s);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);

        if (mExternClient != null) {
            mExternClient.onShowCustomView(view, customViewCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The extern client gets the first chance. If it returns true, the default chooser is
        // never called; if it returns false or is absent, the default handles the request.
        boolean res = false;
        if (mExternClient != null) {
            res = mExternClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return res || super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public void setExternClient(WebChromeClient externClient) {
        mExternClient = externClient;
    }
}
