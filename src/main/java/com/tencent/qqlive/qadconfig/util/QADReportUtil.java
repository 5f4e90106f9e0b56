package com.tencent.qqlive.qadconfig.util;

import com.tencent.qqlive.qadutils.lifecycle.LifeCycleManager;

/**
 * Report helpers of the ad SDK's host.
 */
public class QADReportUtil {

    private static boolean sAppSwitchRegistered;

    /**
     * Starts the app switch source of the ad reports: LifeCycleManager follows the activities of
     * the app and tells its listeners (such as QAdVrReport's pending "arrive app out" report) when
     * the app goes to the background or comes to the front. Only the first call registers.
     */
    public static synchronized void registerAppSwitchFrontBackground() {
        if (sAppSwitchRegistered) {
            return;
        }
        sAppSwitchRegistered = true;
        LifeCycleManager.getInstance().init(QADUtilsConfig.getAppContext());
    }
}
