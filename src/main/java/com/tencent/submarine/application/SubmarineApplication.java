/*
 * Concrete application. It extends the parent's attach step by clearing the cover flag and
 * reporting the attach, then branches in onCreate by process. It remembers the last seen screen
 * orientation so that observers are told only about real orientation changes. Every resource
 * lookup is routed through the default-font helper.
 */
package com.tencent.submarine.application;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.AppUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.permission.PermissionManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.config.BusinessConfigHelp;
import com.tencent.submarine.init.manager.LaunchInitManager;
import com.tencent.submarine.manager.LaunchTimeReportManager;

public class SubmarineApplication extends ComponentApplication {

    private static final String TAG = "SubmarineApplication";
    /**
     * Assigned when the class is initialized, so it records class-load time in milliseconds, not
     * the moment onCreate runs.
     */
    private static long launchTime = System.currentTimeMillis();

    /**
     * Orientation captured in onCreate or at the last change; onConfigurationChanged compares
     * against it.
     */
    private int mScreenOrientation;

    public static long getLaunchTime() {
        return launchTime;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The parent's component setup and its launch marks run before the lines below, so
        // onAppAttachBaseEnd is always the last attach mark.
        super.attachBaseContext(base);

        Config.setCover(false);
        LaunchInitManager.getInstance().reportAttachBase();

        QQLiveLog.i(TAG, "process start, isMainProcess : " + isMainProcess());

        LaunchTimeReportManager.onAppAttachBaseEnd();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getAppProcessName() {
        // 返回当前进程名
        return ProcHelper.getProcName();
    }

    @Override
    public boolean isMainProcess() {
        return ProcHelper.isMainProc();
    }

    @Override
    public boolean checkAppPermission(Context context, String permission) {
        return PermissionManager.getInstance().checkPermission(context, permission);
    }

    @Override
    public Resources getResources() {
        // Each call, including the bare getResources() in onConfigurationChanged, passes the base
        // Resources through setDefaultFont.
        Resources originResources = super.getResources();
        return UIUtils.setDefaultFont(originResources);
    }

    @Override
    public void onCreate() {
        // The start mark is taken before super.onCreate so that the parent's work falls inside the
        // measured span.
        LaunchTimeReportManager.onAppCreateStart();
        super.onCreate();
        LaunchInitManager.getInstance().reportAppCreate(false);
        LaunchTimeReportManager.onAppCreateTask();
        BusinessConfigHelp.setApplicationComplete();

        AppUtils.fixApiCompatibilityProblem();
        LaunchTimeReportManager.onAppCreateFix();
        Configuration originalConfiguration = getResources().getConfiguration();
        mScreenOrientation = originalConfiguration.orientation;
        // Only the main process refreshes the login ticket and records onAppCreateEnd. Every other
        // process calls LaunchInitManager.start() instead.
        if (isMainProcess()) {
            QQLiveLog.i(TAG, "调用登录票据刷新");
            LoginServer.get().refreshLogin();
            LaunchTimeReportManager.onAppCreateEnd();
        } else {
            LaunchInitManager.getInstance().start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the font scale is not 1, getResources() reapplies the font handling and the parent
        // then receives the same configuration a second time.
        if (newConfig.fontScale != 1) {
            getResources();
            super.onConfigurationChanged(newConfig);
        }
        // Example: a change from portrait to landscape updates the stored value and notifies
        // AppLifeCycleObserver once. A change that keeps the orientation, such as a font-size
        // change, skips this block.
        if (mScreenOrientation != newConfig.orientation) {
            QQLiveLog.i(TAG, "onConfigurationChanged mScreenOrientation:" + mScreenOrientation
                    + " newConfig.orientation:" + newConfig.orientation);
            mScreenOrientation = newConfig.orientation;

            AppLifeCycleObserver.getInstance().onScreenOrientationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public int getVersionCode() {
        return 25552;
    }

    @Override
    public String getVersionName() {
        return "3.22.5.25552";
    }
}
