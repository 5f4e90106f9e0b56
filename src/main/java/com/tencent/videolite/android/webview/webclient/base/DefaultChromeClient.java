/*
 * Chrome client for the platform WebView that turns page alerts into short toasts and passes load
 * progress and page titles to a Handler as messages, on top of the file-chooser handling it
 * inherits. A JS alert is first offered to chromeCallback. Progress goes out as message 5 with the
 * value in arg1, and the title as message 11 in obj. Full-screen custom views are ignored.
 */
package com.tencent.videolite.android.webview.webclient.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.webview.H5FileChooser;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;

import java.lang.ref.WeakReference;

/**
 * 默认的WebChromClient
 */
public class DefaultChromeClient extends FileChooserChromeClient {
    /**
     * js消息的通知
     */
    private Handler handler;

    /**
     * 上下文的引用
     */
    private WeakReference<Activity> activityRef;
    /**
     * WebChrome的一些回调事件
     */
    private WebChromeClientCallback chromeCallback;

    /**
     * 构造函数
     */
    public DefaultChromeClient(Activity act, String id, BaseJsApi jsObj,
                               Handler handler, H5FileChooser uploadHandler) {
        // The superclass keeps the activity, id and JS bridge. This class adds the handler and a
        // weak activity reference, so the client does not keep the activity alive.
        super(act, id, jsObj, uploadHandler);
        this.handler = handler;
        activityRef = new WeakReference<>(act);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A true answer from the callback means it dealt with the alert, so the page's alert is
        // cancelled. Both branches return true, so WebView never shows its own dialog.
        if (chromeCallback != null && chromeCallback.onSysJsAlert(view, url, message, result)) {
            result.cancel();
            return true;
        } else {
            try {
                // The toast is wrapped so that a failure while showing it still reaches confirm
                // below, and the page's alert call can return.
                ToastUtils.showShortText(AppGlobals.getAppContext(), message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.confirm();
            return true;
        }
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
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    /**
     * 页面加载进度的更新
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // handler must be non-null, since every progress update posts to it.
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
}
