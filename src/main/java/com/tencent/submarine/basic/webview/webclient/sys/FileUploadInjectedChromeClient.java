/*
 * Hands the WebView file-chooser request to an optional upload handler and tells the JS injector
 * about each load-progress change before the parent handles it. The handler can be given to the
 * constructor or replaced later through the setter; when none is set, the request is declined.
 */
package com.tencent.submarine.basic.webview.webclient.sys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;

public class FileUploadInjectedChromeClient extends InjectedChromeClient {
    public H5UploadHandler uploadHandler;

    public FileUploadInjectedChromeClient(Activity activity, String businessId, BaseJsApi jsApi, H5UploadHandler h5UploadHandler) {
        super(activity, businessId, jsApi);
        this.uploadHandler = h5UploadHandler;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true commits the handler to invoking filePathCallback later. The multiple flag
        // is true only for MODE_OPEN_MULTIPLE. Returning false leaves the request to WebView's
        // default behaviour.
        if (null != uploadHandler) {
            uploadHandler.onShowFileChooser(filePathCallback, fileChooserParams.getAcceptTypes(),
                    fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
            return true;
        }
        return false;
    }

    public void setUploadHandler(H5UploadHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    // 当WebView的加载进度变化时，会被回调
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 通知JS注入器进度变化
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
