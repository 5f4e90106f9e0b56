package com.libwatermelon;

import android.content.Context;

/**
 * Plain stand-in for the keep-alive daemon SDK's entry point: the daemon is never on here, so the
 * app starts no daemon processes.
 */
public class WaterClient {

    public static boolean isWaterOn(Context context) {
        return false;
    }

    public static void startDaemon(Context context, WaterConfigurations configurations) {
    }
}
