/*
 * Initializes the service process in three stages. Stat, business proxies, Touchstone and preload
 * run in attachBaseContext; login, pay listeners, bootstrap and push run in onCreate. The
 * asynchronous part of push then runs on the background thread that VideoLiteApplication starts.
 */
package com.tencent.videolite.android.application;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.videolite.android.bootstrap.BootstrapHelper;
import com.tencent.videolite.android.businessproxy.BusinessProxyInitializer;
import com.tencent.videolite.android.loginimpl.LoginImplModule;
import com.tencent.videolite.android.pay.PayModuleConfig;
import com.tencent.videolite.android.preload.PreloadInitializer;
import com.tencent.videolite.android.push.PushManager;
import com.tencent.videolite.android.stat.MtaHelper;
import com.tencent.videolite.android.touchstone.TouchstoneInitializer;

/**
 * 服务进程的Application入口
 */
public class ServiceProcApplication extends AbsApplication {

    @Override
    public void attachBaseContext(Context base) {
        MtaHelper.init(false);
        // Service-process variant of the business proxy setup; the now-live and main delegates
        // call BusinessProxyInitializer.init instead.
        BusinessProxyInitializer.initInServiceProcess();
        TouchstoneInitializer.initialize(getAppContext(), false);
        PreloadInitializer.init();
    }

    @Override
    public void onCreate() {
        LoginImplModule.initInServiceProc();
        PayModuleConfig.registerListeners();
        BootstrapHelper.init(false);
        // Passes true here, while the main process passes false. initPush always runs before
        // asyncInit, because onCreate returns before the ASynOnCreate thread starts.
        PushManager.initPush(getAppContext(), true);
    }

    @Override
    public void ASynOnCreate() {
        PushManager.asyncInit();
    }

    @Override
    public void onCreateAfter() {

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
