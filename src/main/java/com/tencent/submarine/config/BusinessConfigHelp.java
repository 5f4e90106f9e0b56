/*
 * Starts the business config module with the app context and the current time, then registers one
 * shared listener for foreground and background switches. On foreground it refreshes notification
 * state and reports risk info tagged enter_foreground. On background it resets out-launch data
 * after a 500 ms handler delay. setApplicationComplete forwards the end-of-startup signal to the
 * config module.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.attach.StarTrailProxy;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.NotificationUtils;
import com.tencent.submarine.business.config.main.BusinessConfigModule;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;

public class BusinessConfigHelp {

    public static void init() {
        BusinessConfigModule.init(BasicApplication.getAppContext(), System.currentTimeMillis());
        AppSwitchObserver.register(sFrontBackgroundSwitchListener);
    }

    public static void setApplicationComplete() {
        BusinessConfigModule.setIsApplicationComplete();
    }

    /**
     * A static final instance, so every register call in init hands over the same listener object.
     */
    private static final AppSwitchObserver.IFrontBackgroundSwitchListener sFrontBackgroundSwitchListener =
            new AppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchFront() {
            NotificationUtils.refreshNotificationState();
            StarTrailProxy.INSTANCE.reportRiskInfo("enter_foreground");
        }

        @Override
        public void onSwitchBackground() {
            HandlerUtils.postDelayed(() -> OutLaunchRecorder.getInstance().resetLaunchData(), 500);
        }
    };
}
