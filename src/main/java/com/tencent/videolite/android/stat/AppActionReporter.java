/*
 * Reports app lifecycle events to StatReporter as boss_app_action, each with its own action_type
 * code and the app start time. One lazily created instance registers an AppLifecycle listener in
 * init, which sends create, exit, foreground and background callbacks to the matching report
 * method. The two time fields are the only shared state: the start time is set on first read and
 * cleared on exit, and the foreground time feeds the background interval.
 */
package com.tencent.videolite.android.stat;

import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * APP启动上报
 */
public class AppActionReporter {

    /**
     * APP启动时间
     */
    private long appStartTime;

    /**
     * 最后一次进入前台的时间。
     */
    private long foregroundStartTime;

    private AppActionReporter() {
    }

    /**
     * LazyValue creates the instance on the first getInstance call. The constructor is private, so
     * this is the only way to get an instance.
     */
    private static LazyValue<AppActionReporter> sInstance = new LazyValue<AppActionReporter>() {
        @Override
        protected AppActionReporter create(Object... params) {
            return new AppActionReporter();
        }
    };

    public static AppActionReporter getInstance() {
        return sInstance.get();
    }

    /**
     * 初始化app启动时间上报
     */
    public void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "AppActionReporter.init()",
                    "init()");
        }

        // Every init call adds one more listener, so calling it twice reports each event twice.
        AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
            @Override
            public void onAppCreate() {
                LogUtil.debug("AppActionReporter", "onAppCreate");
                reportAppCreate();
            }

            @Override
            public void onAppExit() {
                LogUtil.debug("AppActionReporter", "onAppExit");
                reportAppExit();
            }

            @Override
            public void onForeground() {
                LogUtil.debug("AppActionReporter", "onAppForeground");
                reportAppForeground();
            }

            @Override
            public void onBackground() {
                LogUtil.debug("AppActionReporter", "onAppBackground");
                reportAppBackground();
            }
        });

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "AppActionReporter.init()",
                    "init()");
        }
    }

    /**
     * 上报app启动
     */
    public void reportAppCreate() {
        try {
            // 首次冷启动上报
            StatReporter.report("boss_app_action", "action_type", "1", "app_start_time", String.valueOf(getAppStartTime()));
        } catch (Exception e) {
            LogUtil.debug("AppActionReporter", e);
        }
    }

    /**
     * 上报app退出
     */
    public void reportAppExit() {
        try {
            StatReporter.report("boss_app_action", "action_type", "2", "app_start_time", String.valueOf(getAppStartTime()), "app_end_time", String.valueOf(System.currentTimeMillis()));
            // The reset comes after the report, so the exit event carries the old start time and
            // the next event starts a new one.
            resetStartTime();
        } catch (Exception e) {
            LogUtil.debug("AppActionReporter", e);
        }
    }

    /**
     * 上报app进入前台
     */
    public void reportAppForeground() {
        // Stored before the report so that a later background event can measure time spent in the
        // foreground.
        foregroundStartTime = System.currentTimeMillis();
        try {
            // 热启动上报
            StatReporter.report("boss_app_action", "action_type", "3", "app_start_time", String.valueOf(getAppStartTime()));
        } catch (Exception e) {
            LogUtil.debug("AppActionReporter", e);
        }
    }

    /**
     * 上报app退到后台
     */
    public void reportAppBackground() {
        // app_live_time is now minus foregroundStartTime; for example, foreground at 1000 and
        // background at 6000 gives "5000". If no foreground event came first, the field is still 0
        // and the value is the raw current time.
        try {
            // 上报本次前台停留时间，即从进入前台到退到后台的时间间隔
            StatReporter.report("boss_app_action", "action_type", "5", "app_start_time", String.valueOf(getAppStartTime()), "app_live_time", System.currentTimeMillis() - foregroundStartTime + "");
        } catch (Exception e) {
            LogUtil.debug("AppActionReporter", e);
        }
    }

    /**
     * 返回AppStartTime，未设置时取当前时间
     */
    public long getAppStartTime() {
        // Zero or below means unset, so the first read at startup or after a reset takes the
        // current time.
        if (appStartTime <= 0) {
            appStartTime = System.currentTimeMillis();
        }
        return appStartTime;
    }

    private void resetStartTime() {
        appStartTime = 0;
    }
}
