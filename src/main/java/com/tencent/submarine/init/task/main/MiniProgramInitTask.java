/*
 * Launch task that, at AppCreate on the main looper in the MAIN process, passes MiniProgramConfig
 * the app context, the debug flag and an app id, then reports success.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;

/**
 * 初始化打开小程序能力
 */
public class MiniProgramInitTask extends InitTask {

    public MiniProgramInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // A new BusinessConfigImpl is built only to read getWXAppId; the last two arguments are
        // passed as null.
        MiniProgramConfig.setData(
                BasicApplication.getAppContext(),
                Config.isDebug(),
                new BusinessConfigImpl().getWXAppId(),
                null,
                null
        );
        return true;
    }
}
