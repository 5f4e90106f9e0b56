/*
 * Public JsBridgeExecutor entry point that forwards JS calls to a JsApiHandler and exposes the kc
 * URL. Results come back through BridgeCallbackAdapter, which reads the listener field at delivery
 * time, so setListener and removeListener take effect for later results.
 */
package jalmerex.sdk.internal;

import android.content.Context;

import sdk.api.JsBridgeExecutor;

public class TalvaRixBridge implements JsBridgeExecutor {

    private JsApiHandler bridge;
    JsBridgeExecutor.ResultListener listener;

    public TalvaRixBridge(Context context) {
        bridge = new JsApiHandler(context, new BridgeCallbackAdapter(this));
    }

    @Override
    public boolean handleJsCall(String request, String appKey) {
        if (bridge == null) return false;
        return bridge.handleJsCall(request, appKey);
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    @Override
    public void setListener(JsBridgeExecutor.ResultListener _listener) {
        listener = _listener;
    }

    @Override
    public String getKcUrl() {
        return KcUrlUtil.getKcUrl(false);
    }
}
