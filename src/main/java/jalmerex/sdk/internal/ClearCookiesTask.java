/*
 * Runnable that removes every WebView cookie and, if that throws, sends an error reply through
 * JsApiHandler.sendError with the action's callback id and sequence number.
 */
package jalmerex.sdk.internal;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

class ClearCookiesTask implements Runnable {
    final JsApiHandler bridge;
    final String actionName;
    final String callbackId;
    final int seqId;

    ClearCookiesTask(JsApiHandler bridge, String actionName, String callbackId, int seqId) {
        this.bridge = bridge;
        this.actionName = actionName;
        this.callbackId = callbackId;
        this.seqId = seqId;
    }

    @Override
    public void run() {
        try {
            // createInstance must run first, because CookieSyncManager.getInstance throws when no
            // instance has been created for the process.
            CookieSyncManager.createInstance(bridge.context);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + "exception: " + e.getMessage());
            return;
        }
    }
}
