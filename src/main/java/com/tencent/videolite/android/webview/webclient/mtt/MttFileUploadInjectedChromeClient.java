/*
 * Chrome client for the smtt WebView that routes every file-chooser entry point to one
 * H5FileChooser. The three openFileChooser forms hand over a single-Uri callback with an optional
 * accept type. onShowFileChooser hands over a Uri-array callback with the accepted types and a
 * multi-select flag. The chooser can be swapped at any time with setUploadHandler, and while it is
 * null no chooser opens.
 */
package com.tencent.videolite.android.webview.webclient.mtt;

import android.content.Context;
import android.net.Uri;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.videolite.android.webview.H5FileChooser;

public class MttFileUploadInjectedChromeClient extends MttInjectedChromeClient {

    /**
     * 上传文件的回调
     */
    protected H5FileChooser uploadHandler;

    /**
     * 构建上传文件的ChromeClient
     */
    public MttFileUploadInjectedChromeClient(Context act, String id, BaseJsApi jsObj, H5FileChooser uploadHandler) {
        super(act, id, jsObj);
        this.uploadHandler = uploadHandler;
    }

    /**
     * With no accept type given, null is passed on as the type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (uploadHandler != null) {
            uploadHandler.openChooser(uploadMsg, null);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (uploadHandler != null) {
            uploadHandler.openChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        // The capture hint is dropped; only the accept type reaches the chooser.
        if (uploadHandler != null) {
            uploadHandler.openChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (uploadHandler != null) {
            // 模式1为多选
            uploadHandler.openChooser(filePathCallback, fileChooserParams.getAcceptTypes(),
                    fileChooserParams.getMode() == 1);
        }
        return true;
    }

    public void setUploadHandler(H5FileChooser uploadHandler) {
        this.uploadHandler = uploadHandler;
    }
}
