package com.tencent.videolite.android.webview.webclient.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.videolite.android.webview.H5FileChooser;

/**
 * WebView chrome client that passes the platform file chooser request to an H5FileChooser, which
 * is given at construction or through setUploadHandler.
 */
public class FileChooserChromeClient extends InjectedChromeClient {
    protected H5FileChooser uploadHandler;

    public FileChooserChromeClient(Activity activity, String id, BaseJsApi jsObj,
                                   H5FileChooser uploadHandler) {
        super(activity, id, jsObj);
        this.uploadHandler = uploadHandler;
    }

    /**
     * 5.0版本以上的系统会回调
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView this client owns filePathCallback. With no handler, false
        // is returned and WebView keeps the callback.
        if (null != uploadHandler) {
            uploadHandler.openChooser(filePathCallback, fileChooserParams.getAcceptTypes(),
                    fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
            return true;
        }
        return false;
    }

    /**
     * Replaces the handler, and later chooser requests go to the new one.
     */
    public void setUploadHandler(H5FileChooser uploadHandler) {
        this.uploadHandler = uploadHandler;
    }
}
