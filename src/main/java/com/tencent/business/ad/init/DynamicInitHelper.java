/*
 * Sets up the dynamic ad engine: initDKEngine posts one task to a handler thread. In debug builds
 * only, that task turns on engine debugging and picks the bundle config URL. It then gives the
 * engine app and device parameters, registers the bundle and wormhole listeners, and sets Hippy
 * init params. Finally it preloads front-end resources, starts two wormhole engines and registers
 * the reward player class. debugDsdkConfig can also be called on its own to switch the config URL
 * and request the config again. No engine call runs on the caller's thread, so initDKEngine
 * returns before any of them happen.
 */
package com.tencent.business.ad.init;

import android.content.Context;

import com.tencent.ams.dsdk.core.DKConfiguration;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.ams.dsdk.utils.DeviceUtils;
import com.tencent.ams.pcad.landingpage.provider.DynamicAdAPIProvider;
import com.tencent.ams.xsad.rewarded.RewardedAdConfig;
import com.tencent.ams.xsad.rewarded.dynamic.DKRewardedAdConfig;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.qqlive.bridge.adapter.QADImageServiceAdapter;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadfeed.dynamic.DKWormholeSDK;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.player.QAdRewardPlayer;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

import imageloader.FrescoImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicInitHelper {

    private static final String TAG = "DynamicInitHelper";

    // 潜龙接入在网关的CHID
    private static final String CHID_SUBMARINE = "4";

    // 潜龙接入的APPLICATION NUM
    private static final int APPLICATION_NUM_SUBMARINE = 5;

    /**
     * Picked only when both the build and the caller ask for debug.
     */
    private static final String DEBUG_DKSDK_CONFIG_SERVER = "https://sdkconfig-test.example/api/hippy/android-sdkconfig.json";

    public static void debugDsdkConfig(boolean isDebug) {
        QAdLog.i(TAG, "debugDsdkConfig, isDebug: " + isDebug);
        // In a release build, or with isDebug false, the URL is cleared to null whatever the
        // argument was.
        if (Config.isDebug() && isDebug) {
            DKConfiguration.setBundleConfigUrl(DEBUG_DKSDK_CONFIG_SERVER);
        } else {
            DKConfiguration.setBundleConfigUrl(null);
        }

        // A null context means the engine has no application context yet, so the refetch is
        // skipped; initDKEngine runs its own preload later in the same task.
        Context context = DKEngine.getApplicationContext();
        if (context != null) {
            // 重新请求下配置
            DKEngine.preloadFrontEndSrc();
        }
    }

    /**
     * Returns at once; context and both flags are captured by the posted task and used by every
     * engine call inside it.
     */
    public static void initDKEngine(Context context, boolean enableHippyDebug, boolean enableDsdkDebug) {
        QAdLog.i(TAG, "initDKEngine, enableHippyDebug: " + enableHippyDebug + ", enableDsdkDebug: " + enableDsdkDebug);

        SubmarineThreadManager.getInstance().postHandlerThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "doInitDKEngine");
                // 只在debug包生效
                if (Config.isDebug()) {
                    DKEngine.setDebug(true);
                    DKRewardedAdConfig.getInstance().setDynamicDebugEnable(enableHippyDebug);

                    // 配置
                    debugDsdkConfig(enableDsdkDebug);
                }

                // 设置环境参数，接入方保证runnable所在线程即子线程
                Map<String, String> environmentVariable = new HashMap<>(5);
                // App的名称
                environmentVariable.put("appName", DeviceUtils.getAppName(context));
                // App对应渠道chid
                environmentVariable.put("chid", CHID_SUBMARINE);
                // App的版本号
                environmentVariable.put("appVersion", DeviceUtils.getAppVersion(context));
                // 系统版本号
                environmentVariable.put("osVersion", QAdDeviceUtils.getOsVersionWithPrivateProtocol());
                // 物理设备型号
                environmentVariable.put("deviceModel", QAdDeviceUtils.getHwMachine());
                // With no business config proxy registered, guid, taid, oaid and qimei36 are left
                // out and only the five base keys are sent.
                IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
                if (businessConfig != null) {
                    // 业务侧guid
                    environmentVariable.put("guid", businessConfig.getCurrentGUID());
                    environmentVariable.put("taid", DeviceUtil.getTuringTicket());
                    environmentVariable.put("oaid", DeviceUtil.getOAIDTicket());
                    // 业务侧qimei36
                    environmentVariable.put("qimei36", businessConfig.getQimei36());
                }
                // Set before the preload below, so the params are in place when it runs.
                DKEngine.setGlobalParams(context, environmentVariable);
                // 设置监听
                DKConfiguration.setBundleEventListener(new PddBundleEventListener());
                DKWormholeManager.getInstance().setDKWormholeEngineEventListener(new PddWormholeEngineEventListener());

                // dk内部参数，接入方保证runnable所在线程即子线程
                HippyEngine.EngineInitParams engineInitParams = new HippyEngine.EngineInitParams();
                // DynamicAdAPIProvider is the only Hippy API provider passed to the engine.
                List<HippyAPIProvider> providers = new ArrayList<>();
                providers.add(new DynamicAdAPIProvider());
                engineInitParams.providers = providers;
                // 图片加载器，取不到时使用默认实现
                HippyImageLoader imageLoader = QADImageServiceAdapter.getHippyImageLoader();
                // When the image service has no Hippy loader, a Fresco-backed loader is used
                // instead, so imageLoader is never null when it is set.
                if (imageLoader == null) {
                    imageLoader = new FrescoImageLoader();
                }
                engineInitParams.imageLoader = imageLoader;
                DKEngine.setGlobalInitParams(engineInitParams);

                // 预请求动态化配置，接入方保证runnable所在线程即子线程
                DKEngine.preloadFrontEndSrc();

                QAdLog.i(TAG, "QAdWormholeInit");
                // Two wormhole engines start under the same application number and differ only by
                // name.
                DKWormholeSDK.getInstance().init(context, "pdd-wormhole", APPLICATION_NUM_SUBMARINE);
                DKWormholeSDK.getInstance().init(context, "reward-wormhole", APPLICATION_NUM_SUBMARINE);
                // 动态化播放器初始化
                RewardedAdConfig.getInstance().setAdPlayerClazz(QAdRewardPlayer.class);
            }
        });
    }
}
