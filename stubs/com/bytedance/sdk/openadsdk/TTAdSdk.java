// plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt; it loads no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /** The SDK is absent, so initialisation always reports failure. */
    public static void init(Context context, InitCallback callback) {
        if (callback != null) {
            callback.fail(-1, "Pangle SDK not present");
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
