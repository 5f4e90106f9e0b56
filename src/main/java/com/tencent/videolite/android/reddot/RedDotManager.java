/*
 * Sets the launcher badge number when the app comes to the foreground and clears it when the app
 * goes to the background. The foreground listener runs checkAndShowRedDot on a ThreadManager2
 * worker. That method gets today's config from RedDotHelper, checks the minimum interval since the
 * last badge and the notification status, then sets the number from RedDotConfig.nextShowNum. The
 * volatile pendingCheck flag links the two sides. A successful set clears it, so later foregrounds
 * do nothing. resetDotState clears the badge and sets the flag again.
 */
package com.tencent.videolite.android.reddot;

import com.tencent.videolite.android.basicapi.helper.badge.BadgeHelper;
import com.tencent.videolite.android.basicapi.utils.NetworkStateHelper;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;

public class RedDotManager {

    /**
     * Starts true, so the first foreground after the singleton is created can show a badge.
     */
    private volatile boolean pendingCheck = true;

    private static LazyValue<RedDotManager> instanceHolder = new LazyValue<RedDotManager>() {
        @Override
        protected RedDotManager create(Object... params) {
            return new RedDotManager();
        }
    };

    /**
     * The lifecycle listener is added here, so nothing happens until getInstance has been called
     * once.
     */
    private RedDotManager() {
        AppLifecycle.getInstance().addListener(appStateListener);
    }

    public static RedDotManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Posts the reset to a worker instead of running it on the caller's thread.
     */
    public void resetRedDot() {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                resetDotState();
            }
        });
    }

    private void checkAndShowRedDot() {
        if (pendingCheck) {
            RedDotConfig config = RedDotHelper.getAvailableConfig();
            if (config == null) {
                return;
            }
            // Exposure is reported before the interval and notification checks, so it is counted
            // even when those checks then fail.
            reportRedDotShow();
            long delt = System.currentTimeMillis() - ConfigKeys.badgerLastSetTimeMs.get();
            // Example: interval 3600 and a badge last set 1800 s ago give delt 1800000 ms, under
            // 3600000, so the failure reason is "time_1800".
            boolean timeConstraint = delt < config.getInterval() * 1000L;
            if (timeConstraint) {
                reportShowFailure("time_" + delt / 1000L);
                return;
            }

            // the badge is only set when the reported state is 1
            boolean pushConstraint = NetworkStateHelper.getNotificationStatus(AppGlobals.getAppContext()).code == 1;
            if (!pushConstraint) {
                reportShowFailure("no_push");
                return;
            }
            int number = config.nextShowNum(ConfigKeys.badgerLastShowNum.get());
            boolean success = BadgeHelper.setBadgeCount(AppGlobals.getAppContext(), number);
            // The number is stored even when setting the badge fails, so the next try builds on it
            // in the increase and double modes.
            ConfigKeys.badgerLastShowNum.setValue(number);
            if (success) {
                RedDotHelper.recordShow();
                ConfigKeys.badgerLastSetTimeMs.setValue(System.currentTimeMillis());
                pendingCheck = false;
                reportShowSuccess(number);
            } else {
                reportShowFailure("unknown");
            }
        }
    }

    private void resetDotState() {
        BadgeHelper.setBadgeCount(AppGlobals.getAppContext(), 0);
        pendingCheck = true;
    }

    /**
     * Instance field initializers run before the constructor body, so this field is already set
     * when the constructor registers it.
     */
    private AppLifecycle.AppLifecycleListener appStateListener = new AppLifecycle.AppLifecycleListener() {
        @Override
        public void onForeground() {
            AppLifecycle.AppLifecycleListener.super.onForeground();
            ThreadManager2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    checkAndShowRedDot();
                }
            });
        }

        @Override
        public void onBackground() {
            // Clears the badge only after a successful set, and does it directly on the lifecycle
            // callback thread, unlike the foreground check.
            AppLifecycle.AppLifecycleListener.super.onBackground();
            if (!pendingCheck) {
                resetDotState();
            }
        }
    };

    private void reportRedDotShow() {
        new ReportAssistant()
                .setExposureType()
                .setModId("red_dot")
                .setSubModId("normal")
                .report();
    }

    private void reportShowSuccess(int dot) {
        new ReportAssistant()
                .setStatusType()
                .setModId("red_dot")
                .setSubModId("normal")
                .addParam("function_status", "success")
                .addParam("dot_number", String.valueOf(dot))
                .report();
    }

    private void reportShowFailure(String reason) {
        new ReportAssistant()
                .setStatusType()
                .setModId("red_dot")
                .setSubModId("normal")
                .addParam("function_status", "fail")
                .addParam("reason", reason)
                .report();
    }

}
