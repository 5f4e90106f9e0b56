/*
 * Refreshes the VIP config through its manager at startup. In test mode the refresh is wrapped in
 * begin and end trace events under the launch_application category, so its time shows up in the
 * launch trace.
 */
package com.tencent.videolite.android.vipconfig;

import com.tencent.videolite.android.business.config.vip.VipConfigManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public final class VipConfigInitHelper {

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application",
                    "VipConfigInitHelper.init()", "init()");
        }

        VipConfigManager.getInstance().refresh();
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application",
                    "VipConfigInitHelper.init()", "init()");
        }
    }
}
