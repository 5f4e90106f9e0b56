/*
 * Sets up the location module: it installs the logger first, so later VBLocationLog calls have a
 * target, then enables crash monitoring under this component's name and version string.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;

/**
 * VBLocation模块初始化任务
 *
 */
public class VBLocationInitTask {

    private static final String COM_NAME = "VBLocationServiceAndroid";

    private static final RAFTComConfig COM_CONFIG = new RAFTComConfig(COM_NAME, "10.0.0.0");

    private static void enableCrashMonitor(Context context) {
        RAFTMeasure.enableCrashMonitor(context, COM_CONFIG);
    }

    public static void init(Context appContext, IVBLocationLog logImpl, boolean isNeedAop) {
        VBLocationLog.setLogImpl(logImpl);
        enableCrashMonitor(appContext);
    }
}
