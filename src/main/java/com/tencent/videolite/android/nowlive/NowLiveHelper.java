package com.tencent.videolite.android.nowlive;

import android.content.Context;

import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Starts NowLive in the main process or a sub-process, with one shared config.
 */
public class NowLiveHelper {

    /**
     * Account values are read from BusinessConfig on every call, so they follow the current
     * account. BusinessConfig must be registered, or each getter throws a NullPointerException.
     */
    private static NowLiveModule.NowLiveConfig nowLiveConfig = new NowLiveModule.NowLiveConfig() {

        @Override
        public String getOpenId() {
            return ServiceRegistry.get(BusinessConfig.class).getOpenId();
        }

        @Override
        public String getAccessToken() {
            return ServiceRegistry.get(BusinessConfig.class).getAccessToken();
        }

        @Override
        public String getUserAccount() {
            return ServiceRegistry.get(BusinessConfig.class).getUserAccount();
        }

        @Override
        public String getUserSessionKey() {
            return ServiceRegistry.get(BusinessConfig.class).getUserSessionKey();
        }

        @Override
        public String getAppVersion() {
            // A fixed string that is not read from the app's own version.
            return "2.2.6.20221";
        }

        @Override
        public int getPlatformId() {
            return 9;
        }
    };

    public static void init(Context context) {
        // Startup timing is traced only in test mode.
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
     * Uses the same trace labels as init, so both entries appear as syncInit in the trace.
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
