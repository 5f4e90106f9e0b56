// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.core;

import com.tencent.ams.dsdk.fodder.BundleEventListener;
import com.tencent.ams.dsdk.utils.DLog;

public class DKConfiguration {
    private static volatile String sBundleConfigUrl;
    private static volatile BundleEventListener sBundleEventListener;

    public static void setBundleConfigUrl(String url) {
        sBundleConfigUrl = url;
    }

    public static String getBundleConfigUrl() {
        return sBundleConfigUrl;
    }

    public static void setBundleEventListener(BundleEventListener listener) {
        sBundleEventListener = listener;
    }

    public static BundleEventListener getBundleEventListener() {
        return sBundleEventListener;
    }

    public static void setLogSupport(DLog.LogSupport logSupport) {
        DLog.setLogSupport(logSupport);
    }
}
