/*
 * Initializes the video SDK once for the singleton and exposes a device capability query. init
 * routes SDK log output into QQLiveLog, decides whether ads are on, and starts the SDK with the
 * app key, version and guid. It then switches the play URL environment when the IApp proxy reports
 * play-test mode, and registers a foreground/background listener. getHevcLv is static and only
 * reads the SDK's proxy factory.
 */
package com.tencent.submarine.android.component.player.api;

import android.app.Application;

import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class PlayerModule {
    private static final String TAG = "PlayerModule";
    private volatile boolean hasInit = false;

    public static PlayerModule getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * synchronized together with the volatile flag means only the first call does the work; later
     * calls return with no effect, even when they pass different arguments.
     */
    public synchronized void init(Application application, String appKey, String qqVersion, String guid, boolean enableAd) {
        if (hasInit) {
            return;
        }
        QQLiveLog.i(TAG, "init");

        TVKSDKMgr.setAbUserId(DeviceUtil.getDeviceQIMEI36());

        // The flag is set before the SDK calls below, so a call that throws part way still makes
        // later calls return early.
        hasInit = true;
        TVKSDKMgr.setOnLogListener(new ITVKLogListener() {
            @Override
            public int v(String tag, String msg) {
                return 0;
            }

            @Override
            public int d(String tag, String msg) {
                QQLiveLog.d(tag, msg);
                return 0;
            }

            @Override
            public int i(String tag, String msg) {
                QQLiveLog.i(tag, msg);
                return 0;
            }

            @Override
            public int w(String tag, String msg) {
                QQLiveLog.w(tag, msg);
                return 0;
            }

            @Override
            public int e(String tag, String msg) {
                QQLiveLog.e(tag, msg);
                return 0;
            }
        });

        int configInt = TabManagerHelper.getConfigInt("switch_ad_on");
        QQLiveLog.i(TAG,  "switch_ad_on = " + configInt);
        TVKSDKMgr.setDebugEnable(Config.isDebug());
        // Ads are on if the caller asks for them or the switch_ad_on config is exactly 1: enableAd
        // false with config 1 gives true, and enableAd false with config 0 or 2 gives false.
        TVKMediaPlayerConfig.PlayerConfig.is_ad_on = enableAd || configInt == 1;
        QQLiveLog.d(TAG, "enableAd=" + enableAd);

        // Runs after the log listener, the debug flag and the ad flag are set, so all three are
        // already in place when the SDK starts.
        TVKSDKMgr.initSdkWithGuid(application, appKey, qqVersion, guid);
        IApp app = ProxyContainer.get(IApp.class);
        // ProxyContainer may return no IApp, in which case the URL environment is left unchanged.
        if (app != null && app.isPlayTestEnv()) {
            QQLiveLog.i(TAG, "setUrlEnv");
            // 设置播放服务器环境
            TVKSDKMgr.setUrlEnvironment(2);
        }

        AppSwitchObserver.register(appSwitchListener);
    }

    /**
     * Returns 0 when the proxy factory or its capability query is missing; otherwise returns the
     * HEVC level the SDK reports.
     */
    public static int getHevcLv(){
        int lv = 0;
        ITVKProxyFactory tvkProxyFactory = TVKSDKMgr.getProxyFactory();
        if(tvkProxyFactory!=null && tvkProxyFactory.getCapabilityQuery()!=null){
            lv = tvkProxyFactory.getCapabilityQuery().getHevcLv();
        }
        return lv;
    }

    public static class InstanceHolder {
        private static final PlayerModule INSTANCE = new PlayerModule();

        private InstanceHolder() {}

        public static PlayerModule getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static listener registered by init; both callbacks only log the switch.
     */
    private static AppSwitchObserver.IFrontBackgroundSwitchListener appSwitchListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {

        @Override
        public void onSwitchFront() {
            QQLiveLog.i(TAG, "onSwitchFront");
        }

        @Override
        public void onSwitchBackground() {
            QQLiveLog.i(TAG, "onSwitchBackground");
        }
    };
}
