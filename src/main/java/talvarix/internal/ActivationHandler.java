/*
 * Implements the activation interface around a JsBridge, and forwards each non-empty activation
 * URL the bridge reports to the registered callbacks. The activation callback receives the URL
 * through loadUrl. The shell Handler callback receives it as the obj of a new Message. Both fields
 * are read when a result arrives, not when the bridge is built, so callbacks set or cleared later
 * take effect on the next result. Downloads go to the WebDownloader singleton, and JS confirm
 * prompts go to the bridge.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import dualsim.common.IKcActivationInterface;

public final class ActivationHandler implements IKcActivationInterface {
    public IKcActivationInterface.Callback callback;
    public Handler.Callback shellCallback;
    public JsBridge client;

    public ActivationHandler(Context context) {
        client = new JsBridge(context,
                new JsBridge2.Callback() {
                    @Override
                    public void onResult(String activationUrl) {
                        // Any throwable from either callback is swallowed; if loadUrl throws, the
                        // shell callback is not reached for that URL.
                        try {
                            if (!TextUtils.isEmpty(activationUrl)) {
                                if (getCallback(
                                        ActivationHandler.this) != null
                                        || getShellCallback(
                                        ActivationHandler.this) != null) {
                                    // When both callbacks are set, each gets the same URL, the
                                    // activation callback first.
                                    if (getCallback(
                                            ActivationHandler.this) != null) {
                                        getCallback(ActivationHandler.this)
                                                .loadUrl(activationUrl);
                                    }
                                    if (getShellCallback(ActivationHandler.this) != null) {
                                        Message msg = new Message();
                                        msg.obj = activationUrl;
                                        getShellCallback(ActivationHandler.this)
                                                .handleMessage(msg);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            Logger.noop();
                        }
                    }
                });
    }

    /**
     * These static accessors let the anonymous bridge callback read the current field values at
     * result time.
     */
    public static IKcActivationInterface.Callback getCallback(
            ActivationHandler handler) {
        return handler.callback;
    }

    public static Handler.Callback getShellCallback(ActivationHandler handler) {
        return handler.shellCallback;
    }

    @Override
    public void setCallback(IKcActivationInterface.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setShellCallback(Handler.Callback callback) {
        this.shellCallback = callback;
    }

    @Override
    public void clearCallback() {
        this.callback = null;
        this.shellCallback = null;
    }

    @Override
    public String getActivationUrl() {
        return PhoneNumberUtil.getUrl(false);
    }

    @Override
    public void onDestory() {
        if (this.client == null) {
            return;
        }
        this.client.destroy();
    }

    @Override
    public boolean onDownloadStart(String url, String userAgent, String contentDisposition,
                                   String mimeType, long contentLength) {
        WebDownloader.getInstance();
        WebDownloader.getInstance()
                .download(url, contentDisposition);
        // Always returns true, so every download request counts as handled once it has been passed
        // on.
        return true;
    }

    @Override
    public boolean onJsConfirm(String oldUrl, String newUrl) {
        if (this.client == null) {
            // With no bridge, the prompt is reported as not handled.
            return false;
        }
        return this.client.handleJsConfirm(oldUrl, newUrl);
    }
}
