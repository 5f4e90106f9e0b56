package talvarix.internal;

import android.content.Context;
import android.webkit.WebView;

import dualsim.common.IKcApplyViewer;

/**
 * The card apply page in the SDK's web view: {@link #startLoad} opens the SDK's card URL.
 */
public final class KcApplyViewerImpl implements IKcApplyViewer {
    private final JsWebView webView;

    public KcApplyViewerImpl(Context context) {
        this.webView = new JsWebView(context);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void startLoad() {
        webView.loadUrl(SdkEnv.getKcUrl());
    }
}
