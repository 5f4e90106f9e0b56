package com.libwatermelon;

import android.content.Context;

/**
 * Plain stand-in for the keep-alive daemon SDK's process state: no daemon runs, so no process
 * death was ever recorded and the foreground flag goes nowhere.
 */
public class WaterDaemon {

    public static long getLastDeadTimeStamp(Context context) {
        return 0L;
    }

    public static void setAppFront(Context context, boolean isFront) {
    }
}
