// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Handler;

/** The carrier-card activation page's logic. */
public interface IKcActivationInterface {
    /** Asked to load the page's next URL. */
    interface Callback {
        void loadUrl(String url);
    }

    String getActivationUrl();

    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    boolean onJsConfirm(String oldUrl, String newUrl);

    void clearCallback();

    void onDestory();


    void setCallback(Callback callback);

    void setShellCallback(Handler.Callback callback);
}
