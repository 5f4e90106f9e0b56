/*
 * Initializes the main UI process across the lifecycle hooks. Nearly all synchronous setup runs in
 * attachBaseContext, which VideoLiteApplication calls after its own crash, network and stat setup;
 * onCreate is empty. onCreateAfter finishes the main-thread setup. ASynOnCreate handles config, AB
 * test, ad SDK and cleanup work on a background thread that starts only after onCreateAfter
 * returns. The first-activity hooks hold back data model, login, presenter and push async init
 * until an activity exists.
 */
package com.tencent.videolite.android.application;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.common.init.InitManager;
import com.tencent.qadsdk.splash.SplashBridge;
import com.tencent.qqlive.abconfig.store.AbConfigResponse;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.videolite.android.ComponentInitializer;
import com.tencent.videolite.android.abtest.AbTestInitializer;
import com.tencent.videolite.android.bootstrap.BootstrapHelper;
import com.tencent.videolite.android.ad.AdOpenIdManager;
import com.tencent.videolite.android.ad.AdSdkInitializer;
import com.tencent.videolite.android.ad.AdServiceImpl;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.splash.SplashHelper;
import com.tencent.videolite.android.ad.impl.AdComponentFactory;
import com.tencent.videolite.android.businessproxy.BusinessProxyInitializer;
import com.tencent.videolite.android.pvduration.PVDurationInitializer;
import com.tencent.videolite.android.adapter.SimpleAdapterHelper;
import com.tencent.videolite.android.startup.PlayerModuleHelper;
import com.tencent.videolite.android.permission.PermissionReportHelper;
import com.tencent.videolite.android.preload.PreloadInitializer;
import com.tencent.videolite.android.apptrack.AppTrackHelper;
import com.tencent.videolite.android.upgradeinit.UpgradeSetup;
import com.tencent.videolite.android.helper.RouteHelper;
import com.tencent.videolite.android.touchstone.TouchstoneInitializer;
import com.tencent.videolite.android.vipconfig.VipConfigInitHelper;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.helper.crash.CrashFixHelper;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.personalcenter.PersonalCenterManager;
import com.tencent.videolite.android.business.search.SearchManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.clean.CleanManager;
import com.tencent.videolite.android.cloudconfig.BucketConfigManager;
import com.tencent.videolite.android.cloudconfig.ConfigObservers;
import com.tencent.videolite.android.cloudconfig.ConfigPrefs;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.download.DownloadHelper;
import com.tencent.videolite.android.eventbus.EventBusInitHelper;
import com.tencent.videolite.android.badreport.BadReportHelper;
import com.tencent.videolite.android.lifecycle2.LifeCycleHelper;
import com.tencent.videolite.android.logging.LogBusinessHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.loginimpl.LoginImplModule;
import com.tencent.videolite.android.movement.clipboardlogic.ClipboardLogicTrigger;
import com.tencent.videolite.android.movement.logic.MovementInitHelper;
import com.tencent.videolite.android.mvvm.MvvmInitializer;
import com.tencent.videolite.android.refresh.RefreshManagerHelper;
import com.tencent.videolite.android.nowlive.NowLiveHelper;
import com.tencent.videolite.android.offline.OfflineHelper;
import com.tencent.videolite.android.pay.OfflinePackageLoadTrigger;
import com.tencent.videolite.android.pay.PayLogicModuleConfig;
import com.tencent.videolite.android.pay.PayModuleConfig;
import com.tencent.videolite.android.presenter.PresenterBootstrap;
import com.tencent.videolite.android.push.PushManager;
import com.tencent.videolite.android.playermodel.DataModelRegistry;
import com.tencent.videolite.android.share.impl.ShareModule;
import com.tencent.videolite.android.imageinit.ImageLoaderInit;
import com.tencent.videolite.android.startup2.ServiceInitializer;
import com.tencent.videolite.android.startup2.StatInitializer;
import com.tencent.videolite.android.stat.AppActionReporter;
import com.tencent.videolite.android.stat.MtaHelper;
import com.tencent.videolite.android.ui.ActivityInjectHelper;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordCache;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordManager;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordTracker;
import com.tencent.videolite.android.webview.H5Helper;
import com.tencent.videolite.android.webapp.manager.WebAppManager;

/**
 * 主进程的Application入口
 */
public class UIProcApplication extends AbsApplication {

    @Override
    public void attachBaseContext(Context base) {
        // In test mode a trace span opens here and closes at the end of onCreateAfter. Both calls
        // build the same name, for example "UIProcApplicationcreate", so the two must stay in
        // step.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", getClass().getSimpleName() + "create", "attachBaseContext()");
        }
        StatInitializer.reportInitInfo();
        BadReportHelper.register();
        ComponentInitializer.getInstance().init(getAppContext());
        ImageLoaderInit.init();
        BusinessProxyInitializer.init();
        PVDurationInitializer.init(getAppContext());
        SimpleAdapterHelper.init();
        RefreshManagerHelper.init();
        // Registers this delegate object itself, unlike the now-live process, which calls
        // LifeCycleHelper.init.
        LifeCycleHelper.register(this);
        ActivityInjectHelper.init();
        MvvmInitializer.init();
        AppTrackHelper.init(getAppContext());
        // Main-process login setup; the service and now-live processes each call their own
        // LoginImplModule variant.
        LoginImplModule.initInMainProc();
        PayModuleConfig.initMainProc(getAppContext());
        OfflinePackageLoadTrigger.getInstance().init();
        PayLogicModuleConfig.initPayLogic(getAppContext());
        // Passes true here, while every other delegate passes false.
        BootstrapHelper.init(true);
        CrashFixHelper.applyFix();
        // 20221 is the same literal that VideoLiteApplication.getVersionCode returns.
        AdEnvironment.init(getAppContext(), false, 20221, "", new AdServiceImpl(), "");
        SplashHelper.register();
        PlayerModuleHelper.init();
        SearchManager.getInstance().init(getAppContext());
        PersonalCenterManager.getInstance().init(getAppContext());
        H5Helper.syncInit();
        ShareModule.init(getAppContext());
        MovementInitHelper.registerResumeListener();
        ClipboardLogicTrigger.init();
        ServiceInitializer.triggerUpdate();
        // The main process passes false where the service process passes true. The matching
        // asyncInit waits until ASynOnFirstActivityOnResume.
        PushManager.initPush(getAppContext(), false);
        // Uses AppGlobals.getAppContext rather than getAppContext, and passes true where the other
        // processes pass false.
        TouchstoneInitializer.initialize(AppGlobals.getAppContext(), true);
        PreloadInitializer.init();
        AdSettings.init(getAppContext(), new AdComponentFactory());
    }


    /**
     * Left empty: all synchronous startup work lives in attachBaseContext and onCreateAfter.
     */
    @Override
    public void onCreate() {

    }

    /**
     * Runs on the "application init" thread, alongside the rest of startup, once
     * VideoLiteApplication.onCreate has invoked onCreateAfter. Every call here must therefore
     * tolerate running off the main thread.
     */
    @Override
    public void ASynOnCreate() {
        KcHelper.init();
        InitManager.getInstance().init();
        // isMainProcess() is true whenever this delegate was chosen, since VideoLiteApplication
        // creates it only when that same check passes.
        BucketConfigManager.initialize(ProcessUtil.isMainProcess(), ProcessUtil.getProcessName());
        // The listener is added before AbTestInitializer.init below, so it is already attached
        // when that initialization starts.
        ConfigObservers.getInstance().addListener(new ConfigObservers.ConfigListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onUpdated(Object data) {
                // Copies one string flag from an AB config update into ConfigPrefs. The write is
                // skipped, and any stored value is left as it was, in each of these cases: data
                // that is not an AbConfigResponse, a null stringParams map, or a value that is
                // missing or empty.
                if (data instanceof AbConfigResponse) {
                    AbConfigResponse response = (AbConfigResponse) data;
                    if (response.stringParams != null) {
                        String value = response.stringParams.get("nx_component_android_vbthread_open");
                        if (!TextUtils.isEmpty(value)) {
                            ConfigPrefs.putPrefValue(getAppContext(), "nx_component_android_vbthread_open", value);
                        }
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });
        AbTestInitializer.init(getAppContext());
        // Applies the player layer config here, after PlayerModuleHelper.init has run on the main
        // thread in attachBaseContext.
        PlayerModuleHelper.applyLayerConfig();
        // Second H5 step; H5Helper.syncInit has already run on the main thread in
        // attachBaseContext.
        H5Helper.init();
        // The ad SDK and splash SDK start here, after AdEnvironment.init and SplashHelper.register
        // have run synchronously.
        AdSdkInitializer.initialize();
        SplashBridge.initSdk();
        WebAppManager.getInstance().checkAllUpdates();
        OfflineHelper.release();
        // Uses AppGlobals.getAppContext, like the Touchstone call in attachBaseContext.
        CleanManager.init(AppGlobals.getAppContext());
    }

    /**
     * Runs on the main thread right after onCreate and before the ASynOnCreate thread starts.
     * Nothing here can rely on work done in ASynOnCreate, such as the InitManager or
     * BucketConfigManager setup.
     */
    @Override
    public void onCreateAfter() {
        RouteHelper.init();
        // Passes true here, while every other delegate passes false.
        MtaHelper.init(true);
        AppActionReporter.getInstance().init();
        PermissionReportHelper.init();
        LogBusinessHelper.init();
        UpgradeSetup.init();
        DownloadHelper.init(getAppContext());
        WatchRecordManager.getInstance().requestLoad(WatchRecordCache.getInstance(),
                WatchRecordTracker.getInstance());
        VipConfigInitHelper.init();
        EventBusInitHelper.initEventBus();
        OfflineHelper.init();
        GlobalDialogCenter.getInstance().unregister();
        AdOpenIdManager.getInstance().init();
        NowLiveHelper.init(getAppContext());
        // Closes the test-mode span opened in attachBaseContext; the category and name must match
        // the begin call.
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", getClass().getSimpleName() + "create", "onCreateAfter()");
        }
    }

    @Override
    public void onFirstActivityOnCreate() {
        super.onFirstActivityOnCreate();
        // The data model registry waits for the first activity rather than running at process
        // start.
        DataModelRegistry.init(getAppContext());
    }

    @Override
    public void onFirstActivityOnResume() {
        // Login controller init and presenter registration are put off until the first activity
        // resumes, after the login module setup in attachBaseContext.
        LoginHolder.getController().init();
        PresenterBootstrap.register(getAppContext());
    }

    @Override
    public void ASynOnFirstActivityOnResume() {
        // Completes the push setup that initPush started in attachBaseContext; the service process
        // makes the same call from ASynOnCreate instead.
        PushManager.asyncInit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }

}
