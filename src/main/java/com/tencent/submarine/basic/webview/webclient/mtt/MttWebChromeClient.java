/*
 * Chrome client for the SDK WebView that relays page progress and titles to a Handler as messages
 * and lets a WebChromeClientCallback take over alerts. It grants geolocation only when a remote
 * toggle is on. File-chooser routing comes from MttFileUploadInjectedChromeClient. The Handler is
 * used without null checks, so it must be non-null before progress or title events arrive.
 */
package com.tencent.submarine.basic.webview.webclient.mtt;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.lang.ref.WeakReference;

public class MttWebChromeClient extends MttFileUploadInjectedChromeClient {

    public static boolean initX5Core = false;
    private Handler handler;
    /**
     * Held weakly so that this client does not keep the Activity alive.
     */
    private WeakReference<Activity> activityRef;
    private boolean isFullScreen = false;
    private CustomMttWebView webview;
    private WebChromeClientCallback mWebChromeClientCallback;

    public MttWebChromeClient(Activity context, String jsapiNameSpace, BaseJsApi mJsApi,
                              Handler handler, H5UploadHandler uploadHandler) {
        super(context, jsapiNameSpace, mJsApi, uploadHandler);
        this.handler = handler;
        activityRef = new WeakReference<>(context);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // toggle_allow_webview_geo_location 开关未打开时拒绝定位权限
        if (!TabManagerHelper.isToggleOn("toggle_allow_webview_geo_location")) {
            // Denies without retaining the decision, so each request prompts this method again.
            callback.invoke(origin, false, false);
        } else {
            // Grants access for this request only; the false retain flag means the decision is not
            // remembered.
            callback.invoke(origin, true, false);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Default path when no callback is set or the callback returns false: the message is shown
        // as a long toast and the alert is confirmed, so the page's alert() returns at once.
        if (mWebChromeClientCallback == null || !mWebChromeClientCallback.onMttJsAlert(view, url, message, result)) {
            // 默认实现
            ToastHelper.showLongToast(Config.getContext(), message);
            result.confirm();
            return true;
        }
        // The callback took the alert, so the result is cancelled here. Returning true stops the
        // WebView from showing its own dialog.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
        // Posts what=5 to the Handler, with the progress value in arg1.
        Message msg = handler.obtainMessage(5);
        msg.arg1 = newProgress;
        msg.sendToTarget();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Posts what=11 with the title string in obj.
        Message msg = handler.obtainMessage(11);
        msg.obj = title;
        msg.sendToTarget();
    }

    public void setWebChromeClientCallback(WebChromeClientCallback webChromeClientCallback) {
        this.mWebChromeClientCallback = webChromeClientCallback;
    }

    public void setWebview(View view) {
        // Any other view type is ignored, and the earlier reference is kept.
        if (view instanceof CustomMttWebView) {
            this.webview = (CustomMttWebView) view;
        }
    }

    // 以下两方法为空实现

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
    }

}
