package com.tencent.qqlive.route.v3.pb;

import com.tencent.qqlive.route.v3.support.IConfigCallback;

/**
 * Settings of the protocol-buffer route: the network config and, in debug builds, the stub that
 * may replace request and response data.
 */
public class PBConfig {
    private static IConfigCallback.INetworkConfig sConfigCallback;
    private static IDebugStubCallback sDebugStubCallback;

    /**
     * Returns mock bytes for a request or response, or null/empty to keep the original.
     */
    public interface IDebugStubCallback {
        byte[] onRequestStart(int requestId, byte[] data, String tag);

        byte[] onRequestFinish(int requestId, byte[] data, String tag);
    }

    public static void setConfigCallback(IConfigCallback.INetworkConfig callback) {
        sConfigCallback = callback;
    }

    public static void setIDebugStubCallback(IDebugStubCallback callback) {
        sDebugStubCallback = callback;
    }

    public static IDebugStubCallback getIDebugStubCallback() {
        return sDebugStubCallback;
    }

    public static boolean isNeedDebugStubCallback() {
        return sDebugStubCallback != null;
    }
}
