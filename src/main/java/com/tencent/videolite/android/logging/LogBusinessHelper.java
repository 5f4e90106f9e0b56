package com.tencent.videolite.android.logging;

import com.tencent.qqlive.utils.AppSwitchMonitor;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class LogBusinessHelper {

    private static AppSwitchMonitor.AppSwitchListener lifecycleCallback = new AppSwitchMonitor.AppSwitchListener() {
        @Override
        public void onSwitchFront() {
        }

        @Override
        public void onSwitchBackground() {
            LogUtil.flushDelayed();
        }
    };

    public static void init20() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "QQLiveLogBusinessHelper.init()", "init()");
        }
        AppSwitchMonitor.register(lifecycleCallback);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "QQLiveLogBusinessHelper.init()", "init()");
        }
    }

}
