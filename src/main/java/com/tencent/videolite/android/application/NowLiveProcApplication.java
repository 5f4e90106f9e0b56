/*
 * Initializes the now-live process, doing most of its setup during attachBaseContext and only
 * MtaHelper in onCreate; the remaining hooks are left empty. The flags passed here are false
 * wherever the main-process delegate passes true.
 */
package com.tencent.videolite.android.application;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.videolite.android.bootstrap.BootstrapHelper;
import com.tencent.videolite.android.businessproxy.BusinessProxyInitializer;
import com.tencent.videolite.android.loginimpl.LoginImplModule;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.lifecycle2.LifeCycleHelper;
import com.tencent.videolite.android.nowlive.NowLiveHelper;
import com.tencent.videolite.android.stat.MtaHelper;
import com.tencent.videolite.android.touchstone.TouchstoneInitializer;

/**
 * 开播进程的Application入口
 */
public class NowLiveProcApplication extends AbsApplication {

    @Override
    public void attachBaseContext(Context base) {
        TraceLog.trace("NowLiveProcApplication", "", "attachBaseContext()   base : " + base);
        // Calls LifeCycleHelper.init with the application context, whereas the main process
        // registers its delegate object instead.
        LifeCycleHelper.init(getAppContext());
        BusinessProxyInitializer.init();
        TouchstoneInitializer.initialize(getAppContext(), false);
        LoginImplModule.initInNowLiveProc();
        BootstrapHelper.init(false);
        // Runs last, after business proxies, Touchstone, login and bootstrap have been set up in
        // this process.
        NowLiveHelper.initSubProcess(getAppContext());
    }

    @Override
    public void onCreate() {
        MtaHelper.init(false);
    }

    @Override
    public void ASynOnCreate() {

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
