/*
 * Serves as the WebChromeClient for an ad WebView and can forward many callbacks to an optional
 * external client set through setExternClient. onJsPrompt acts as a bridge between JavaScript and
 * native code. It passes the prompt message to the InvokeJavascriptListener and returns the
 * listener's response to the page. If that response carries code 500 and an external client is
 * set, the external client handles the prompt instead. Alerts in non-debug builds become toasts,
 * and geolocation prompts are answered by QAdLocationUtil.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.InvokeJavascriptListener;
import com.tencent.qqlive.qadcore.utility.privacyfield.location.QAdLocationUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QADAdCoreBaseWebChromeClient extends WebChromeClient {
    private static final String TAG = "AdJs.AdJsWebChromeClient";
    private InvokeJavascriptListener mListener;
    /**
     * Public and also set through setExternClient; when it is null every delegating method falls
     * back to the base WebChromeClient behavior.
     */
    public WebChromeClient mExternClient;

    public QADAdCoreBaseWebChromeClient(InvokeJavascriptListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        // When an external client is set, its value is used even if it is null; the base class is
        // not consulted.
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
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The external client is not consulted here; the permission decision from QAdLocationUtil
        // is passed unchanged to the WebView's callback.
        QAdLocationUtil.checkAndRequestLocationPermission(origin, new QAdLocationUtil.IPermissionCallback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                callback.invoke(origin, allow, retain);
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
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(webView,s,s1,jsResult);
        } else {
            // s1 is the alert message. Confirming the result lets the page's alert() return, and
            // returning true stops the WebView from showing its own dialog.
            Toast.makeText(QADUtilsConfig.getAppContext(), s1, Toast.LENGTH_LONG).show();
            jsResult.confirm();
            return true;
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        QAdLog.i(TAG, "request:" + s1);
        if (mListener != null) {
            // s1 is the prompt message, used here as the request passed to the listener.
            String response = mListener.invokeJavascriptInterface(s1);
            try {
                JSONObject jsonObject = new JSONObject(response);
                //此处是因为如果返回码是500，说明mListener，并没有处理该操作。因此需要降级反馈给外层
                int code = jsonObject.optInt("code");
                if (mExternClient != null && code == 500) {
                    return mExternClient.onJsPrompt(webView, s, s1, s2, jsPromptResult);
                }
            } catch (JSONException e) {
                // A response that is not valid JSON is still confirmed to the page below; only the
                // code-500 delegation is skipped.
                QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
            }
            QAdLog.i(TAG, "response:" + response);
            // Whatever string the listener returned becomes the value of the page's prompt() call.
            jsPromptResult.confirm(response);
            return true;

        } else {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // JsInjector is told about progress first, then the base class, then the external client.
        JsInjector.getInstance().onProgressChanged(webView, progress);
        super.onProgressChanged(webView, progress);
        if (mExternClient != null) {
            mExternClient.onProgressChanged(webView, progress);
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
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        if (mExternClient != null) {
            mExternClient.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        boolean result = false;
        if (mExternClient != null) {
            result = mExternClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        // Short-circuit evaluation means the base implementation runs only when the external
        // client is absent or returns false; the base version returns false.
        return result || super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    public void setExternClient(WebChromeClient externClient) {
        this.mExternClient = externClient;
    }
}
