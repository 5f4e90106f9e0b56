package com.tencent.videolite.android.eventbus;

import com.tencent.videolite.android.AppEventBusIndex;
import com.tencent.videolite.android.LibEventBusIndex;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.c;

public final class EventBusInitHelper {

    /**
     * Timing marks around setup are recorded only in test mode. Both calls must use the same
     * category and names to pair up.
     */
    public static void initEventBus() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "DefaultEventBusInitHelp.init()", "init()");
        }

        c.b()
                .a(new AppEventBusIndex())
                .a(new LibEventBusIndex())
                .d();

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "DefaultEventBusInitHelp.init()", "init()");
        }
    }
}
