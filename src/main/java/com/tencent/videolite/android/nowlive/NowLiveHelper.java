/*
 * Holds the single NowLiveConfig that hands account, version, platform and URL values to
 * NowLiveModule. It starts the module either in the main process through init or in a sub-process
 * through initSubProcess. Both starts pass the same config object. In test mode only, each start
 * is wrapped in begin and end trace marks under the launch category.
 */
package com.tencent.videolite.android.nowlive;

import com.tencent.videolite.android.account.AccountManager;

import android.content.Context;

import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

public class NowLiveHelper {

    /**
     * Account values are read from AccountManager on every call, so they follow the current
     * account.
     */
    private static NowLiveModule.NowLiveConfig nowLiveConfig = new NowLiveModule.NowLiveConfig() {

        @Override
        public String getOpenId() {
            return AccountManager.getInstance().getOpenId();
        }

        @Override
        public String getAccessToken() {
            return AccountManager.getInstance().getAccessToken();
        }

        @Override
        public String getUserAccount() {
            return AccountManager.getInstance().getUin();
        }

        @Override
        public String getUserSessionKey() {
            return AccountManager.getInstance().getVideoToken();
        }

        @Override
        public String getAppVersion() {
            // Fixed string handed to NowLive.makeInitData when the module starts.
            return "2.2.6.20221";
        }

        @Override
        public int getPlatformId() {
            // Also passed as the second argument of the app login that loginObserver starts when
            // the plugin reports no login.
            return 9;
        }

        @Override
        public String getUrl() {
            // Read from AppConfig on each call, so it follows later config changes.
            return AppConfig.getNowLiveUrl();
        }
    };

    public static void init(Context context) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application",
                    "NowLiveHelper.syncInit()",
                    "syncInit()");
        }
        NowLiveModule.startNowLive(context, nowLiveConfig);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application",
                    "NowLiveHelper.syncInit()",
                    "syncInit()");
        }
    }

    /**
     * Uses the same trace labels as init, so sub-process starts appear under the same name in the
     * launch trace.
     */
    public static void initSubProcess(Context context) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application",
                    "NowLiveHelper.syncInit()",
                    "syncInit()");
        }
        NowLiveModule.startNowLiveSubProcess(context, nowLiveConfig);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application",
                    "NowLiveHelper.syncInit()",
                    "syncInit()");
        }
    }
}
