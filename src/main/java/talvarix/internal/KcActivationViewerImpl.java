package talvarix.internal;

import android.content.Context;
import android.webkit.WebView;

import dualsim.common.IKcActivationViewer;

/**
 * The activation page in the SDK's web view: {@link #startLoad} opens the personal page URL of
 * the cached order result.
 */
public final class KcActivationViewerImpl implements IKcActivationViewer {
    private final JsWebView webView;

    public KcActivationViewerImpl(Context context) {
        this.webView = new JsWebView(context);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void startLoad() {
        webView.loadUrl(PhoneNumberUtil.getUrl(false));
    }
}
