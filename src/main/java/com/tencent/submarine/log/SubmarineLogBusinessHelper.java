/*
 * Once init is called, a front/back switch listener is registered. Each time the app goes to the
 * background, it queues an IO-thread task that flushes QQLiveLog with a 3000 ms timeout. In debug
 * builds, init is wrapped in a trace section under launch_application.
 */
package com.tencent.submarine.log;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * qqliveslog的一些业务侧封装类
 */
public class SubmarineLogBusinessHelper {

    private static final String TAG = "SubmarineLogBusinessHelper";
    private static final int LOG_FLUSH_TIMEOUT_MS = 3000;

    public static void init() {
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", "SubmarineLogBusinessHelper.init()", "init()");
        }
        AppSwitchObserver.register(sFrontBackgroundSwitchListener);
        if (Config.isDebug()) {
            SimpleTracer.end("launch_application", "SubmarineLogBusinessHelper.init()", "init()");
        }
    }

    private static final AppSwitchObserver.IFrontBackgroundSwitchListener sFrontBackgroundSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchFront() {
            // no-op
        }

        @Override
        public void onSwitchBackground() {
            // Flushing on an IO task keeps the switch callback from blocking while logs are
            // written.
            SubmarineThreadManager.getInstance().execIOTask(() -> QQLiveLog.flush(LOG_FLUSH_TIMEOUT_MS));
        }
    };

}
