package jalmerex.sdk.internal;

import android.content.Context;

import talvarix.internal.SdkEnv;
import talvarix.internal.SimOrderManager;
import talvarix.internal.ThreadPoolManager;

/**
 * Checks the card of the active data SIM through the SDK's order check (SimOrderManager), which
 * never answers null: a check that cannot be made answers its error code.
 */
class CardChecker {

    static CardState check() {
        return check(SdkEnv.getConfigValue("kc_channel"), SdkEnv.appId);
    }

    static CardState check(String channelId, String appId) {
        SimOrderManager.OrderRequest request = new SimOrderManager.OrderRequest(null, appId, channelId, SdkEnv.getSdkVersion());
        return CardState.from(SimOrderManager.checkOrder(request));
    }

    /**
     * Runs the check on the SDK's thread pool and hands the result to the callback there.
     */
    static void checkAsync(Context context, final String channelId, final String appId, final CardStateCallback callback) {
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                CardState state = check(channelId, appId);
                if (callback != null) {
                    callback.onResult(state);
                }
            }
        }, "kc_check");
    }
}
