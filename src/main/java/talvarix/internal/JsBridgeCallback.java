package talvarix.internal;

import android.webkit.WebView;

/**
 * Receives JsWebView's downloads and the URLs it is about to load.
 */
public interface JsBridgeCallback {
    void onMessage(String url, String contentDisposition);

    boolean handleUrl(WebView view, String url);
}
