/*
 * Registers a listener with AppSwitchObserver that calls LogUtil.flushDelayed each time the app
 * switches to the background, while foreground switches do nothing. init performs the
 * registration. In test mode, init is wrapped in trace begin and end markers under the
 * launch_application category.
 */
package com.tencent.videolite.android.logging;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class LogBusinessHelper {

    private static AppSwitchObserver.AppSwitchListener lifecycleCallback = new AppSwitchObserver.AppSwitchListener() {
        @Override
        public void onSwitchFront() {
        }

        @Override
        public void onSwitchBackground() {
            LogUtil.flushDelayed();
        }
    };

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "QQLiveLogBusinessHelper.init()", "init()");
        }
        AppSwitchObserver.register(lifecycleCallback);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "QQLiveLogBusinessHelper.init()", "init()");
        }
    }

}
