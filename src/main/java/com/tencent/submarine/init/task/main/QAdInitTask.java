/*
 * Sets up the ad SDKs at AppCreate on the main looper of the MAIN process. execute builds a
 * QAdBuildConfigInfo from the app context, qimei36, server environment and tab injection info, and
 * passes it to QAdInitHelper.syncInit. It then registers the data portrait service, may schedule a
 * platform info preload, initializes the Inside, Reward and splash template SDKs, starts the
 * Pangle helper and installs the DK log adapter, in that order.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.ams.dsdk.core.DKConfiguration;
import com.tencent.business.ad.core.services.QAdDataPortraitService;
import com.tencent.business.ad.init.SplashTemplateConfig;
import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.mediaad.QAdInsideInitHelper;
import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.panglead.QAdPangleInitHelper;
import com.tencent.qqlive.panglead.TTAdManagerHolder;
import com.tencent.qqlive.panglecomplex.QAdPangleComplexManager;
import com.tencent.qqlive.qadconfig.init.QAdInitHelper;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.data.storage.QAdVideoPlatformStorage;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateInfo;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.qadtab.manager.QAdTabInjectInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.QAdRewardInitHelper;
import com.tencent.qqlive.utils.AppLaunchUtil;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.ui.QAdLoadingService;

import provide.QAdServiceProvider;

import ad.log.LogSupportAdapter;
import ad.log.QAdLogCallbackAdapter;

public class QAdInitTask extends InitTask {
    public QAdInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    // 初始化Tab那边接口
    private QAdTabInjectInfo getQAdTabInjectInfo() {
        // appIDKey must hold at least three entries (0 app id, 1 key, 2 scene id); a shorter array
        // throws ArrayIndexOutOfBoundsException.
        final String[] appIDKey = TabManagerHelper.getQAdTabAPPIdKeySceneId();
        // Tab beacon reports are routed back to TabManagerHelper.reportBeaconEvent through a
        // method reference.
        return new QAdTabInjectInfo.Builder()
                .appId(appIDKey[0])
                .appKey(appIDKey[1])
                .appSceneId(appIDKey[2])
                .tabReportBeaconInterface(TabManagerHelper::reportBeaconEvent)
                .build();
    }

    /**
     * The build config fixes debug to false and mainProcess to true; releaseEnv is the inverse of
     * ServerEnvMgr's test-environment flag, so a test server gives a non-release config.
     */
    @Override
    public boolean execute() {
        // 同步初始化广告SDK
        QAdBuildConfigInfo qAdBuildConfigInfo = new QAdBuildConfigInfo.Builder()
                .application(BasicApplication.getAppContext())
                .mainProcess(true)
                .debug(false)
                .versionCode(25552)
                .versionName("3.22.5.25552")
                .appId(1200018)
                .chid("189")
                .qimei36(TabManagerHelper.getQimei36())
                .releaseEnv(!ServerEnvMgr.INSTANCE.isTestEnv())
                .tabInjectInfo(getQAdTabInjectInfo())
                .setLogCallback(new QAdLogCallbackAdapter())
                .build();

        // The anonymous provider only overrides generateAdLoadingService, returning a new
        // QAdLoadingService on each call.
        QAdInitHelper.syncInit(qAdBuildConfigInfo, new QAdServiceProvider() {
            @Override
            public QADServiceHandler.LoadingService generateAdLoadingService() {
                return new QAdLoadingService();
            }
        });
        // 初始化广告SDK服务
        initServices();
        // 预请求平台机型信息 kv存储
        preloadVideoPlatformInfo();
        // 初始化 InsideSDK（复合广告）
        QAdInsideInitHelper.init();
        // 初始化 RewardSDK（激励广告）
        QAdRewardInitHelper.init();
        // 初始化 splash template sdk（开屏模板）
        QAdSplashTemplateManager.getInstance().init(new QAdSplashTemplateInfo.Builder()
                .templateConfig(new SplashTemplateConfig())
                .setStartComponent(AppLaunchUtil.findComponentName())
                .setStartIntent(AppLaunchUtil.findStartupIntent())
                .build());
        // 初始化穿山甲聚合SDK
        QAdPangleInitHelper.init(new TTAdManagerHolder.QAdPangolinSdkInitListener() {
            // success hands QAdPangleComplexManager.init to QAdThreadManager.execIo rather than
            // running it on the callback's thread.
            @Override
            public void success() {
                QAdThreadManager.INSTANCE.execIo(() -> QAdPangleComplexManager.getInstance().init(BasicApplication.getAppContext()));
            }

            // fail is empty, so on failure the complex manager is never initialized and execute's
            // result is unchanged.
            @Override
            public void fail() {

            }
        });


        // 设置广告DKSdk的Log拦截
        DKConfiguration.setLogSupport(new LogSupportAdapter());

        // Returns true even though the Pangle callback and the background tasks may not have
        // finished.
        return true;
    }

    // 初始化广告SDK服务
    private void initServices() {
        // 添加广告画像服务
        QADServiceManager.shareInstance().registerService(new QAdDataPortraitService());
    }

    // 异步预拉取设备平台信息
    private void preloadVideoPlatformInfo() {
        // When splash device info caching is disabled, nothing is scheduled and the method returns
        // at once.
        if (!QAdSplashConfigInstance.enableSplashDeviceInfoCached()) {
            return;
        }

        // The store write is handed to QAdThreadManager.execTask, with a log line marking when the
        // cache update starts.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                QAdLog.i("InitTask", "start updating platform request param cache");
                QAdVideoPlatformStorage.getInstance().saveVideoPlatformInfo();
            }
        });
    }
}
