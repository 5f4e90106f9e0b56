/*
 * Public entry point that hands SDK start-up to the QAdInitializer singleton.
 */
package com.tencent.qadsdk;

public final class AdSdkEntry {
    public static boolean init(AdSdkListener listener) {
        return QAdInitializer.getInstance().init(listener);
    }
}
