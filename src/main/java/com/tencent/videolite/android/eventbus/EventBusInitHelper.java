/*
 * Installs the process-wide default EventBus, built with a generated subscriber index, and in test
 * mode wraps that setup in begin and end trace markers under the launch_application category.
 */
package com.tencent.videolite.android.eventbus;

import com.tencent.videolite.android.EventBusSubscriberIndex;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.EventBus;

public final class EventBusInitHelper {

    public static void initEventBus() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "DefaultEventBusInitHelp.init()", "init()");
        }

        // installDefaultEventBus throws if a default instance already exists, so this must run
        // once and before any EventBus.getDefault() call.
        EventBus.builder()
                .addIndex(new EventBusSubscriberIndex())
                .installDefaultEventBus();

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "DefaultEventBusInitHelp.init()", "init()");
        }
    }
}
