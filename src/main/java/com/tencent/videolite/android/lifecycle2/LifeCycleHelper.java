package com.tencent.videolite.android.lifecycle2;

import android.app.Application;

import com.tencent.qqlive.utils.AppSwitchMonitor;
import com.tencent.videolite.android.application.UIProcApplication;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 通过组件化方在启动时设置回调
 */

public class LifeCycleHelper {

    private static boolean firstLaunch = ConfigKeys.appFirstRunAfterInstall.get();

    private static AppLifecycle.AppLifecycleListener lifecycleListener = new AppLifecycle.AppLifecycleListener() {
        @Override
        public void onBackground() {
            AppSwitchMonitor.dispatchBackground();
        }

        @Override
        public void onForeground() {
            AppSwitchMonitor.dispatchForeground();
        }

        @Override
        public void onFirstLaunchFinished() {
            firstLaunch = false;
        }
    };

    public static void init19(Application application) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
        LifecycleManager.init(application, null);
        AppLifecycle.getInstance().addListener(lifecycleListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
    }

    public static void init18(final UIProcApplication application) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
        LifecycleManager.init(UIProcApplication.getAppContext(), new LifecycleManager.ForegroundListener() {
            @Override
            public void onForeground() {
                application.onFirstActivityOnCreate();
            }

            @Override
            public void onBackground() {
                if (consumeFirstLaunch()) {
                    ConfigKeys.appActivationTime.set(System.currentTimeMillis()); // first launch
                }
                application.onFirstActivityOnResume();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        application.ASynOnFirstActivityOnResume();
                    }
                }).start();
            }
        });
        AppLifecycle.getInstance().addListener(lifecycleListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
    }

    public static boolean consumeFirstLaunch() {
        if (ConfigKeys.appFirstRunAfterInstall.get()) {
            ConfigKeys.appFirstRunAfterInstall.set(false);
        }
        return firstLaunch;
    }

}
