package com.tencent.qqlive.route;

import android.content.Context;

/**
 * Holds the application context that RouteConfig.setContext hands to the route library.
 */
public class AppContextHolder {
    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
