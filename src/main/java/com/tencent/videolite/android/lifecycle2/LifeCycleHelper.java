/*
 * Wires the application into the lifecycle component at startup: it initialises LifecycleManager
 * and adds one shared listener to AppLifecycle that forwards background and foreground changes to
 * AppSwitchObserver. register also hooks LifecycleManager's foreground and background callbacks to
 * the application's first-activity methods. A static firstLaunch flag, read once from the
 * persisted first-run setting when the class loads, records whether this process is the first run
 * after install. consumeFirstLaunch clears the persisted setting but still reports that snapshot.
 * In test mode, each setup call is wrapped in trace begin and end markers.
 */
package com.tencent.videolite.android.lifecycle2;

import android.app.Application;

import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 通过组件化方在启动时设置回调
 */

public class LifeCycleHelper {

    /**
     * Snapshot taken at class load, before consumeFirstLaunch clears the persisted setting, so the
     * true value outlives the clear for this process until onFirstLaunchFinished sets it false.
     */
    private static boolean firstLaunch = ConfigKeys.appFirstRunAfterInstall.get();

    private static AppLifecycle.AppLifecycleListener lifecycleListener = new AppLifecycle.AppLifecycleListener() {
        @Override
        public void onBackground() {
            AppSwitchObserver.onSwitchBackground();
        }

        @Override
        public void onForeground() {
            AppSwitchObserver.onSwitchFront();
        }

        public void onFirstLaunchFinished() {
            firstLaunch = false;
        }
    };

    /**
     * Passes a null foreground listener, so unlike register no first-activity hooks run; only the
     * shared listener is attached.
     */
    public static void init(Application application) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
        LifecycleManager.init(application, null);
        AppLifecycle.getInstance().addListener(lifecycleListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
    }

    public static void register(final AbsApplication application) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "LifeCycleHelper.init()", "init()");
        }
        LifecycleManager.init(AbsApplication.getAppContext(), new LifecycleManager.ForegroundListener() {
            @Override
            public void onForeground() {
                application.onFirstActivityOnCreate();
            }

            @Override
            public void onBackground() {
                // The activation timestamp is written only when this process started as the first
                // run; the same call clears the persisted flag so the next process start reads
                // false.
                if (consumeFirstLaunch()) {
                    ConfigKeys.appActivationTime.setValue(System.currentTimeMillis()); // first launch
                }
                application.onFirstActivityOnResume();

                // The asynchronous hook runs on a new thread, so it does not hold up the
                // onFirstActivityOnResume call made on the callback's own thread.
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

    /**
     * Example: on the first run the setting is true, so it is set false and the snapshot true is
     * returned; a second call in the same process also returns true, while the next process start
     * reads false.
     */
    public static boolean consumeFirstLaunch() {
        if (ConfigKeys.appFirstRunAfterInstall.get()) {
            ConfigKeys.appFirstRunAfterInstall.setValue(false);
        }
        return firstLaunch;
    }

}
