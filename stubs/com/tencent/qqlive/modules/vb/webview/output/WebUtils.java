// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: URL checks and loading.
package com.tencent.qqlive.modules.vb.webview.output;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;

import java.io.File;

public class WebUtils {

    public static boolean checkUrlValid(String url) {
        return !TextUtils.isEmpty(url) && (URLUtil.isNetworkUrl(url) || isLocalUrl(url) || url.startsWith("about:"));
    }

    public static boolean isLocalUrl(String url) {
        return url != null && url.startsWith("file://");
    }

    public static boolean isFileExists(String url) {
        if (!isLocalUrl(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && new File(path).exists();
    }

    public static void loadUrl(CustomWebView webView, String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
