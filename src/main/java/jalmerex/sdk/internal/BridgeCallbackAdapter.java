/*
 * Forwards JS callback strings from JsApiHandler to the listener currently set on the owning
 * TalvaRixBridge, and drops null or empty strings and any call made while no listener is set.
 */
package jalmerex.sdk.internal;

import android.text.TextUtils;

class BridgeCallbackAdapter implements JsCallback {
    final TalvaRixBridge outer;

    BridgeCallbackAdapter(TalvaRixBridge outer) {
        this.outer = outer;
    }

    @Override
    public void onCallback(String callbackStr) {
        if (outer.listener != null && !TextUtils.isEmpty(callbackStr)) {
            outer.listener.onResult(callbackStr);
        }
    }
}
