/*
 * Builds on the upload-aware chrome client and turns page events into numbered messages on a
 * caller-supplied Handler: 5 carries load progress and 11 carries the page title. Geolocation is
 * allowed only while a remote toggle is on. JS alerts go to an optional callback that may take
 * them over; otherwise they appear as short toasts. The Handler must not be null, because progress
 * and title events always post to it, and full-screen custom views are ignored.
 */
package com.tencent.submarine.basic.webview.webclient.sys;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.lang.ref.WeakReference;

public class SysWebChromeClient extends FileUploadInjectedChromeClient {
    private WebChromeClientCallback mWebChromeClientCallback;

    private WeakReference<Activity> activityRef;
    private Handler handler;
    private CustomViewCallback xCustomViewCallback;

    private View webview;

    public SysWebChromeClient(Activity activity, String businessId, BaseJsApi jsApi, Handler handler, H5UploadHandler h5UploadHandler) {
        super(activity, businessId, jsApi, h5UploadHandler);
        this.handler = handler;
        // Held weakly so this client does not keep the Activity alive after it is finished.
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        //开关未开启时不允许获取地理定位
        if (!TabManagerHelper.isToggleOn("toggle_allow_webview_geo_location")) {
            // The last argument, false, means the answer is not retained, so the page is asked
            // again on its next request and each answer follows the toggle's current state.
            callback.invoke(origin, false, false);
        } else {
            callback.invoke(origin, true, false);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // If the callback reports it handled the alert, the result is cancelled so the page's
        // alert() returns; true keeps WebView from showing its own dialog.
        if (mWebChromeClientCallback != null && mWebChromeClientCallback.onSysJsAlert(webView, url, message, result)) {
            result.cancel();
            return true;
        }
        // A toast failure is only printed, so result.confirm still runs; an unanswered JsResult
        // would leave the page's script blocked.
        try {
            ToastHelper.showShortToast(Config.getContext(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.confirm();
        return true;
    }

    // 当WebView的加载进度变化时，会被回调
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 通知JS注入器进度变化
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);

        // 5: 加载进度变化
        Message message = handler.obtainMessage(5);
        // arg1 carries the progress as WebView reports it, from 0 to 100.
        message.arg1 = newProgress;
        message.sendToTarget();
    }

    // 用于显示H5页面的<title>标签内容
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

        // 11: 收到页面标题
        Message message = handler.obtainMessage(11);
        // The title travels in obj; it may be whatever the page sets, including an empty string.
        message.obj = title;
        message.sendToTarget();
    }

    // 全屏播放，不做处理
    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
    }

    // 退出全屏播放，不做处理
    @Override
    public void onHideCustomView() {
    }

    public void setWebChromeClientCallback(WebChromeClientCallback callback) {
        mWebChromeClientCallback = callback;
    }

    public void setWebview(View webview) {
        this.webview = webview;
    }
}
