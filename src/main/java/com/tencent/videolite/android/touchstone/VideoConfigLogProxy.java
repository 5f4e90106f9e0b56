/*
 * Forwards Touchstone log messages to TraceLog under one fixed tag, keeping the module; info and
 * error are logged identically, so the level is dropped.
 */
package com.tencent.videolite.android.touchstone;

import com.tencent.touchstone.core.api.LogProxy;
import com.tencent.videolite.android.log2.TraceLog;

public class VideoConfigLogProxy implements LogProxy {

    private static final String TAG = "VideoConfigLogProxy";

    @Override
    public void info(String module, String msg) {
        TraceLog.trace(TAG, module, msg);
    }

    @Override
    public void error(String module, String msg) {
        TraceLog.trace(TAG, module, msg);
    }
}
