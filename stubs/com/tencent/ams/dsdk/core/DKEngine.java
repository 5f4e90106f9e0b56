// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.core;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class DKEngine {
    private static volatile Context sApplicationContext;
    private static volatile boolean sDebug;
    private static volatile Object sGlobalInitParams;
    private static final Map<String, String> GLOBAL_PARAMS = new HashMap<>();

    public interface BackPressHandler {
        void onBackPressed();
    }

    public interface OnViewCreateListener {
        void onViewCreate(View view, int code);

        void onViewInitialized();

        void onViewInitializeError(int code);

        void onViewLoadComplete();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * No bundles are ever downloaded here, so there is no bundle path.
     */
    public static String getBundlePath(String moduleId) {
        return "";
    }

    public static String getVendorPath() {
        return "";
    }

    public static void preloadFrontEndSrc() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * @param initParams the Hippy engine's init parameters
     */
    public static void setGlobalInitParams(Object initParams) {
        sGlobalInitParams = initParams;
    }

    public static void setGlobalParams(Context context, Map<String, String> params) {
        if (context != null) {
            sApplicationContext = context.getApplicationContext();
        }
        synchronized (GLOBAL_PARAMS) {
            GLOBAL_PARAMS.clear();
            if (params != null) {
                GLOBAL_PARAMS.putAll(params);
            }
        }
    }
}
