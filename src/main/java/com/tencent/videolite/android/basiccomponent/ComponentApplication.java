/*
 * Application base that, on startup, enables MultiDex and names the log file. It then initializes
 * the component manager with the subclass's host and config, routes LogHelper output to
 * ComponentLogger, runs StartupInitializer and, in debug mode only, installs DebugMonitor.
 */
package com.tencent.videolite.android.basiccomponent;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.debug.monitor.DebugMonitor;
import com.tencent.qqlive.log.LogConfig;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basiccomponent.startup.StartupInitializer;
import com.tencent.videolite.android.component.core.ComponentLogger;
import com.tencent.videolite.android.component.core.ComponentManager;
import com.tencent.videolite.android.utils.ThreadPool;
import com.tencent.videolite.android.utils.log.LogHelper;
import com.tencent.videolite.android.utils.log.LogListener;

public abstract class ComponentApplication extends BasicApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // so these two calls must stay in this order.
        MultiDex.install(this);
        LogConfig.getInstance().setLogName("VideoLiteLog");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        componentInit();
        initGlobalLog();
        StartupInitializer.init();
        if (isDebugMode()) {
            DebugMonitor.install(this);
        }
    }

    private void componentInit() {
        ComponentManager.init(getComponentHost(), getComponentConfig(), false);
    }

    /**
     * Info and error messages from LogHelper go to ComponentLogger under this application's
     * getTag(); the listener is registered together with the shared ThreadPool instance.
     */
    private void initGlobalLog() {
        LogHelper.init(new LogListener() {
            @Override
            public void logInfo(String message) {
                ComponentLogger.info(getTag(), message);
            }

            @Override
            public void logError(String message) {
                ComponentLogger.error(getTag(), message);
            }
        }, ThreadPool.getInstance());
    }
}
