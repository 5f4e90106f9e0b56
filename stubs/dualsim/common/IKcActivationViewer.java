// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.webkit.WebView;

/** The carrier-card activation page as a web view. */
public interface IKcActivationViewer {
    WebView getWebView();

    void startLoad();
}
