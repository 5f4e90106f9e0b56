package talvarix.api;

import android.content.Context;

import sdk.api.JsBridgeExecutor;

/**
 * The host's entry to the carrier-card state: the last result, change listeners and the JS bridge
 * for the SDK's web pages.
 */
public interface KcManager {
    interface ResultListener {
        void onResult(KcResultInfo info);
    }

    JsBridgeExecutor createBridge(Context context);

    KcResultInfo getResult();

    void addResultListener(ResultListener listener);
}
