// Plain stand-in for the StarTrail risk-control SDK (device risk collection and request signing in
// native code), which is not in this build: it collects nothing and signs nothing, so qRisk and
// qSign answer null.
package com.tencent.startrail;

import android.content.Context;

public final class T {

    /** The SDK's version. */
    public static String ver = "0.0.14";

    private T() {
    }

    public static void initUp(Context context, String userId, String guid, String appId, String qimei36,
            String extra, String mediaKey, String scene, String appVersion, boolean debug) {
    }

    /** @return the device risk data to report; null, as nothing is collected. */
    public static String qRisk() {
        return null;
    }

    /** @return the signature of data; null, as nothing is signed. */
    public static String qSign(byte[] data) {
        return null;
    }

    public static void setQ36(String qimei36) {
    }
}
