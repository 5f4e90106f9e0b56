/*
 * Launch task that initialises the dynamic DK engine on a worker thread in the main process after
 * the application is created, with Hippy and DSDK switches taken from debug settings.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.business.ad.init.DynamicInitHelper;
import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.config.DebugConfigKV;

/**
 * 动态化初始化Task
 */
public class DynamicInitTask extends InitTask {
    public DynamicInitTask() {
        super(LoadType.AppCreated, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // Each flag is true only in a debug build whose matching debug KV switch is on. In release
        // builds both are false, and the && never reads the KV values.
        boolean hippyEnable = Config.isDebug() && DebugConfigKV.KV_DEBUG_ENABLE_HIPPY.get();
        boolean dsdkEnable = Config.isDebug() && DebugConfigKV.KV_DEBUG_ENABLE_DSDK.get();
        DynamicInitHelper.initDKEngine(BasicApplication.getAppContext(), hippyEnable, dsdkEnable);
        return true;
    }
}
