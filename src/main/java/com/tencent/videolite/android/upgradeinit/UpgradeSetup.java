/*
 * Supplies the app-specific pieces UpgradeManager needs and starts it. The filter fixes the
 * current version string and excludes the home, About, open, permission and push activities from
 * automatic checks. The listener clears a cached config entry whenever the stored version changes.
 * init passes both pieces to UpgradeManager.init and adds trace markers around the call only in
 * test mode.
 */
package com.tencent.videolite.android.upgradeinit;

import android.app.Activity;

import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.permission.PermissionRequestActivity;
import com.tencent.videolite.android.business.personalcenter.ui.AboutActivity;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.component.upgrade.notify.UpgradeNotifier;
import com.tencent.videolite.android.push.impl.huawei.HuaWeiPushActivity;
import com.tencent.videolite.android.push.impl.oppo.OppoPushActivity;
import com.tencent.videolite.android.push.impl.self.SelfPushActivity;
import com.tencent.videolite.android.push.impl.vivo.VivoPushActivity;
import com.tencent.videolite.android.push.impl.xiaomi.XiaoMiPushActivity;
import com.tencent.videolite.android.ui.HomeActivity;
import com.tencent.videolite.android.upgrade.UpgradeManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class UpgradeSetup {

    private static UpgradeManager.UpgradeFilter activityFilter = new UpgradeManager.UpgradeFilter() {

        @Override
        public String getPageId() {
            // UpgradeManager compares this with the stored version. Changing this string makes the
            // next launch dispatch a version change and reset the config below.
            return "20221";
        }

        @Override
        public boolean isSkipped(Activity a) {
            // Nothing is skipped, so exclusion relies on the page checks alone.
            return false;
        }

        @Override
        public boolean isAboutPage(Activity a) {
            return a instanceof AboutActivity;
        }

        @Override
        public boolean isOpenPage(Activity a) {
            return a instanceof OpenActivity;
        }

        @Override
        public boolean isPermissionPage(Activity a) {
            return a instanceof PermissionRequestActivity;
        }

        @Override
        public boolean isHomePage(Activity a) {
            return a instanceof HomeActivity;
        }

        @Override
        public boolean isPushPage(Activity a) {
            // Each push vendor has its own activity class, and all five are excluded.
            return a instanceof OppoPushActivity
                    || a instanceof HuaWeiPushActivity
                    || a instanceof SelfPushActivity
                    || a instanceof VivoPushActivity
                    || a instanceof XiaoMiPushActivity;
        }
    };

    private static UpgradeNotifier.UpgradeListener upgradeListener = new UpgradeNotifier.UpgradeListener() {
        @Override
        public void onUpgrade(String oldVersion, String newVersion) {
            // Runs once for each detected change, traced under Upgrade_Init.
            TraceLog.begin("Upgrade_Init");
            resetUpgradeConfig();
            TraceLog.end("Upgrade_Init");
        }
    };

    /**
     * 升级配置项放在这里
     */
    private static void resetUpgradeConfig() {
        // The saved default channel list is set to null whenever the stored version changes.
        ConfigKeys.defaultChannelItemList.setValue(null);
    }

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_application",
                    "UpgradeImplHelper.init()", "init()");
        }

        // AbsApplication.getAppContext() is passed as the Application, so it must already be
        // available when this runs.
        UpgradeManager.init(AbsApplication.getAppContext(), activityFilter,
                upgradeListener);

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application",
                    "UpgradeImplHelper.init()", "init()");
        }
    }
}
