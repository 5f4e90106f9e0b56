/*
 * Sets up the login implementation in each app process. Every entry point runs
 * LoginInitializer.init() and then hands a new LoginServiceImpl to LoginModule.init, inside a
 * trace span tagged LoginImpl_Init. The main and live processes pass true as the second argument
 * and the service process passes false. Only the first two also open an outer launch_application
 * span, and only in test mode.
 */
package com.tencent.videolite.android.loginimpl;

import com.tencent.videolite.android.component.login.LoginModule;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * LoginImpl组件初始化
 */

public class LoginImplModule {

    /**
     * 主进程初始化
     */
    public static void initInMainProc() {
        // In test mode this outer span brackets the whole method, so its matching end at the
        // bottom must stay after every other step.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LoginImplModule.initInMainProc()", "initInMainProc()");
        }
        String tag = "LoginImpl_Init";
        TraceLog.beginWithCategory(tag, "", "initInMainProc LoginImplModule");
        // Runs before the LoginServiceImpl on the next line is built, whose constructor already
        // registers an account listener with LoginChecker.
        LoginInitializer.init();
        LoginModule.init(new LoginServiceImpl(), true);
        TraceLog.endWithCategory(tag, "", "initInMainProc LoginImplModule");
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "LoginImplModule.initInMainProc()", "initInMainProc()");
        }
    }

    /**
     * 直播进程初始化
     */
    public static void initInNowLiveProc() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LoginImplModule.initInNowLiveProc()", "initInNowLiveProc()");
        }
        String tag = "LoginImpl_Init";
        TraceLog.beginWithCategory(tag, "", "initInNowLiveProc LoginImplModule");
        LoginInitializer.init();
        LoginModule.init(new LoginServiceImpl(), true);
        TraceLog.endWithCategory(tag, "", "initInNowLiveProc initInNowLiveProc");

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "LoginImplModule.initInNowLiveProc()", "initInNowLiveProc()");
        }
    }

    /**
     * IVB Service进程初始化
     */
    public static void initInServiceProc() {
        String tag = "LoginImpl_Init";
        TraceLog.beginWithCategory(tag, "", "initInServiceProc LoginImplModule");
        LoginInitializer.init();
        // Same steps as the other entry points, but passes false to LoginModule.init and opens no
        // launch_application span.
        LoginModule.init(new LoginServiceImpl(), false);
        TraceLog.endWithCategory(tag, "", "initInServiceProc LoginImplModule");
    }
}
