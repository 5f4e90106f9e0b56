/*
 * Abstract application base whose startup work all happens in attachBaseContext, before onCreate
 * runs. The steps run in a fixed order: multidex install, framework startup, component and
 * thread-service setup for the current process, trace-log wiring, then service, platform-info and
 * network initialization.
 */
package com.tencent.videolite.android.component;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.squareup.a.a_2;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basiccomponent.init2.AppInitializer;
import com.tencent.videolite.android.basiccomponent.init.ServiceInitializer;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.network.NetworkInitializer;
import com.tencent.videolite.android.startup2.PlatformInfoManager;
import com.tencent.videolite.android.threadinit.ThreadServiceInit;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.DefaultLogger;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class ComponentApplication extends BasicApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed before any class they contain is loaded, so this
        // runs first, right after the base context is attached.
        MultiDex.install(this);
        RAApplicationContext.getInstance().startup(this);
        // Receives the process name and the main-process flag, so component setup can differ
        // between the main process and other processes.
        AppInitializer.initComponents(getInstance()
                , getProcessName(),isMainProcess());
        ThreadServiceInit.init(getInstance());
        // Routes trace output into LogUtil, with debug lines going to debug and info lines going
        // to warn; the second argument passes the test-mode flag along.
        TraceLog.setLogger(new DefaultLogger() {
            @Override
            public void logDebug(String s) {
                LogUtil.debug(this.getTag(), s);
            }

            @Override
            public void logInfo(String s) {
                LogUtil.warn(this.getTag(), s);
            }
        }, AppGlobals.isTestMode());
        ServiceInitializer.init(getProcessName());
        PlatformInfoManager.getInstance().init();
        NetworkInitializer.init();
        // Runs only when isDebug() returns true.
        if (isDebug()) {
            a_2.a(this);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
