/*
 * Reports whether system notifications are enabled each time the app returns to the foreground.
 * init registers one shared static listener with the app lifecycle and wraps that registration in
 * trace markers only in test mode. On each foreground the listener reads the notification status
 * through the app context and sends a status report with module push, submodule system and the
 * flag as function_status.
 */
package com.tencent.videolite.android.permission;

import com.tencent.videolite.android.basicapi.utils.NetworkStateHelper;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public final class PermissionReportHelper {

    private static AppLifecycle.AppLifecycleListener permissionListener =
            new AppLifecycle.AppLifecycleListener() {
                @Override
                public void onForeground() {
                    // The interface's default onForeground runs first, and the status report
                    // follows it.
                    AppLifecycle.AppLifecycleListener.super.onForeground();
                    // 回到前台时上报系统推送开关状态
                    NetworkStateHelper.PermissionResult networkStateHelper =
                            NetworkStateHelper.getNotificationStatus(AppGlobals.getAppContext());
                    // Only a status code of exactly 1 counts as enabled, so any other code is
                    // reported as the string false.
                    boolean notificationsEnabled = networkStateHelper.code == 1;
                    new ReportAssistant()
                            .setStatusType()
                            .setModId("push")
                            .setSubModId("system")
                            .addParam("function_status", String.valueOf(notificationsEnabled))
                            .report();
                }
            };

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_application", "PermissionReportHelper.init()", "init()");
        }
        AppLifecycle.getInstance().addListener(permissionListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory(
                    "launch_application", "PermissionReportHelper.init()", "init()");
        }
    }
}
