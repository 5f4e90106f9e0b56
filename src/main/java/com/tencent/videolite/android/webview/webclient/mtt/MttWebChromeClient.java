/*
 * Chrome client for the smtt WebView with the same behaviour as DefaultChromeClient. Page alerts
 * become long toasts, load progress and the page title go to a Handler as messages 5 and 11, and
 * custom full-screen views are ignored. File-chooser routing is inherited from the superclass. An
 * optional WebChromeClientCallback, set through setWebChromeClientCallback, may claim an alert
 * before the toast path runs.
 */
package com.tencent.videolite.android.webview.webclient.mtt;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.webview.H5FileChooser;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;

import java.lang.ref.WeakReference;

public class MttWebChromeClient extends MttFileUploadInjectedChromeClient {

    public static boolean initX5Core;
    /**
     * 上下文的引用
     */
    private WeakReference<Activity> activityRef;
    /**
     * js消息的通知
     */
    private Handler handler;
    /**
     * WebChrome的一些回调事件
     */
    private WebChromeClientCallback mWebChromeClientCallback;

    /**
     * Kept only when setWebview is given an ObservableWebView; any other view leaves the earlier
     * value in place.
     */
    private ObservableWebView webview;

    private boolean isFullScreen = false;

    /**
     * 构造函数
     */
    public MttWebChromeClient(Activity act, String id, BaseJsApi jsObj, Handler handler,
                              H5FileChooser uploadHandler) {
        super(act, id, jsObj, uploadHandler);
        this.handler = handler;
        // A weak reference, so this client does not hold the activity in memory once nothing else
        // refers to it.
        activityRef = new WeakReference<>(act);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // If the callback claims the alert it is cancelled; otherwise the text is shown as a long
        // toast and confirmed. Either way true is returned so the engine shows no dialog of its
        // own, and settling the result lets the page's alert call return.
        if (mWebChromeClientCallback != null && mWebChromeClientCallback.onMttJsAlert(view, url, message, result)) {
            result.cancel();
        } else {
            ToastUtils.showLongText(AppGlobals.getAppContext(), message);
            result.confirm();
        }
        return true;
    }

    /**
     * 全屏控件的隐藏不做处理
     */
    @Override
    public void onHideCustomView() {

    }

    /**
     * 全屏显示不做处理
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

    }

    /**
     * 页面加载进度的更新
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // handler must be set at construction; arg1 carries the progress value.
        Message msg = handler.obtainMessage(5);
        msg.arg1 = newProgress;
        msg.sendToTarget();
    }

    /**
     * 每当页面加载完成时，更新页面的标题
     */
    @Override
    public void onReceivedTitle(WebView view, String url) {
        super.onReceivedTitle(view, url);
        Message msg = handler.obtainMessage(11);
        msg.obj = url;
        msg.sendToTarget();
    }

    public void setWebview(View webview) {
        if (webview instanceof ObservableWebView) {
            this.webview = (ObservableWebView) webview;
        }
    }

    public void setWebChromeClientCallback(WebChromeClientCallback mWebChromeClientCallback) {
        this.mWebChromeClientCallback = mWebChromeClientCallback;
    }

}
