/*
 * Wires app-wide lifecycle tracking at startup and reacts to foreground, background and exit
 * events. init registers the first-activity callback with an activity blacklist, the activity
 * lifecycle observers and the shared app-switch observer. Each switch then reaches onSwitchFront
 * through notifyAppSwitch. A static flag loaded once from persistent storage records whether this
 * process is the first run after install, and it decides whether the activation time is recorded
 * on the first resumed activity.
 */
package com.tencent.submarine.lifecycle;

import android.os.Build;
import android.text.TextUtils;

import com.libwatermelon.WaterDaemon;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.startrail.T;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.manager.HiddenApiBypassManager;
import com.tencent.submarine.manager.LaunchTimeReportManager;
import com.tencent.submarine.pagemonitor.LifecycleEventObserver;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LifeCycleHelper {

    private static final String TAG = "LifeCycleHelper";
    /**
     * Read once at class load, so it keeps the value persisted at process start even after
     * isFirstRunAfterInstall clears the stored flag.
     */
    private static boolean isFirstRunAfterInstall = BusinessConfigKV.KV_APP_FIRST_RUN_AFTER_INSTALL.get();

    /**
     * Shared observer registered in init; foreground and background both route through
     * notifyAppSwitch, so the daemon update and the signing task run on every switch.
     */
    private static final AppLifeCycleObserver.AppLifeCycle sAppLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {

        @Override
        public void onAppForeground() {
            AppSwitchObserver.onSwitchFront();
            LifeCycleHelper.notifyAppSwitch(true);
            QQLiveLog.i(TAG, "onAppForeground");
        }

        @Override
        public void onAppBackground() {
            AppSwitchObserver.onSwitchBackground();
            LifeCycleHelper.notifyAppSwitch(false);
            QQLiveLog.i(TAG, "onAppBackground");
            LaunchTimeReportManager.onAppBackground();
        }

        @Override
        public void onAppExit() {
            // Clears the in-memory first-run flag so later checks in this process return false;
            // the stored flag was already cleared on the first read.
            setFirstRunAfterInstall(false);
            HiddenApiBypassManager.release();
        }
    };

    /**
     * Returns the stored activation time, which is written only when the first activity resumes
     * during a first run after install.
     */
    public static long getAppActivationTime() {
        return BusinessConfigKV.KV_APP_ACTIVATION_TIME.get();
    }

    public static void init() {
        // Activity 黑名单
        ArrayList<String> activityBlacklist = new ArrayList<>();
        activityBlacklist.add("LRouterActivity");
        activityBlacklist.add("H5OpenActivity");
        activityBlacklist.add("TpnsActivity");
        activityBlacklist.add("WXEntryActivity");
        activityBlacklist.add("TTBaseVideoActivity");
        activityBlacklist.add("QAdHotSplashActivity");
        // The blacklisted activity names are passed along with the callback; the create hook does
        // nothing, and only resume records activation.
        LifeCycleModule.init(BasicApplication.getAppContext(), new LifeCycleModule.FirstActivityCallBack() {
            @Override
            public void onFirstActivityCreate() {

            }

            @Override
            public void onFirstActivityResume() {
                // 安装后首次运行时记录激活时间
                if (LifeCycleHelper.isFirstRunAfterInstall()) {
                    BusinessConfigKV.KV_APP_ACTIVATION_TIME.put(System.currentTimeMillis());
                }
            }
        }, activityBlacklist);

        // Activity 生命周期监听
        BasicApplication.getAppContext().registerActivityLifecycleCallbacks(new LifecycleEventObserver());
        // 旧版组件的 Activity 栈（LifecycleManager.getTopActivity）
        LifecycleManager.init(BasicApplication.getAppContext(), null);

        // App前后台生命周期监听
        AppLifeCycleObserver.getInstance().registerObserver(sAppLifeCycle);
    }

    private static boolean isEnableDaemon() {
        boolean isEnable = ConfigHelper.getInstance().getDefaultConfig().getBool("key_toggle_daemon", false);
        // Needs both the remote toggle, off by default, and an SDK level below 28 (Android 9).
        return isEnable && Build.VERSION.SDK_INT < 28;
    }

    /**
     * Clears the persisted flag on the first call but returns the cached field. Example: a fresh
     * install loads true, the first call stores false and returns true, later calls still return
     * true until onAppExit, and the next launch loads false.
     */
    public static boolean isFirstRunAfterInstall() {
        if (BusinessConfigKV.KV_APP_FIRST_RUN_AFTER_INSTALL.get()) {
            BusinessConfigKV.KV_APP_FIRST_RUN_AFTER_INSTALL.put(false);
        }
        return isFirstRunAfterInstall;
    }

    private static void onSwitchFront(boolean isFront) {
        if (isEnableDaemon()) {
            WaterDaemon.setAppFront(Config.getContext(), isFront);
        }
        // Runs on the thread manager rather than the switching thread, and is skipped when the
        // QIMEI36 string is empty.
        SubmarineThreadManager.getInstance().execTask(() -> {
            QQLiveLog.i(TAG, "invoke T to Sign for reporting data");
            String qimei36 = DeviceUtil.getDeviceQIMEI36();
            if (!TextUtils.isEmpty(qimei36)) {
                T.qSign(qimei36.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static void setFirstRunAfterInstall(boolean isFirstRunAfterInstall) {
        LifeCycleHelper.isFirstRunAfterInstall = isFirstRunAfterInstall;
    }

    public static void notifyAppSwitch(boolean isFront) {
        LifeCycleHelper.onSwitchFront(isFront);
    }
}
