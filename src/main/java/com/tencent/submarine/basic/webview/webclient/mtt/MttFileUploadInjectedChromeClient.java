/*
 * Extends the JS-API-injecting chrome client so that file picking from a page is routed to an
 * H5UploadHandler supplied by the business layer, and so that progress updates reach JsInjector
 * before the base class. The handler can be given at construction or later through
 * setUploadHandler. While it is null, neither chooser entry point hands anything on.
 */
package com.tencent.submarine.basic.webview.webclient.mtt;

import android.content.Context;
import android.net.Uri;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;

/**
 * 提供onShowFileChooser的覆盖方法。
 * 关于文件处理的逻辑使用业务层传进来的。
 */
public class MttFileUploadInjectedChromeClient extends MttInjectedChromeClient {

    /**
     * May be null. Each chooser call reads it at call time, so a handler set later applies to the
     * next request.
     */
    public H5UploadHandler uploadHandler;

    public MttFileUploadInjectedChromeClient(Context context,
                                             String jsapiNameSpace,
                                             BaseJsApi mJsApi,
                                             H5UploadHandler uploadHandler) {
        super(context, jsapiNameSpace, mJsApi);
        this.uploadHandler = uploadHandler;
    }


    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (uploadHandler != null) {
            // MODE_OPEN_MULTIPLE becomes the multi-select flag. Returning true commits the handler
            // to answering valueCallback later.
            uploadHandler.onShowFileChooser(valueCallback, fileChooserParams.getAcceptTypes(),
                    fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
            return true;
        }
        // Without an uploadHandler the chooser is not handled here, so the WebView cancels it.
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (uploadHandler != null) {
            // Older single-file entry point. The capture argument is ignored, and with no handler
            // the callback is never invoked.
            uploadHandler.openPicChooser(callback, acceptType);
        }
    }

    public void setUploadHandler(H5UploadHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // JsInjector is notified before the base class sees the progress.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
