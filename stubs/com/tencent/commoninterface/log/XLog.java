package com.tencent.commoninterface.log;

import android.util.Log;

/**
 * Plain stand-in for the outside live-room plug-in SDK: its log, written to the platform log.
 */
public class XLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
