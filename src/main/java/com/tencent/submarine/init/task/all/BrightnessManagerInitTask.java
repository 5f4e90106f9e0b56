/*
 * Init task that registers the app brightness observer with the application context, on the main
 * looper during AttachBase.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.component.system.AppBrightnessController;

public class BrightnessManagerInitTask extends InitTask {

    public BrightnessManagerInitTask() {
        // Limited to ProcessStrategy.MAIN, so secondary processes never register the observer.
        super(
            LoadType.AttachBase,
            ThreadStrategy.MainLooper,
            ProcessStrategy.MAIN
        );
    }

    @Override
    public boolean execute() {
        AppBrightnessController.INSTANCE.initObserver(BasicApplication.getAppContext());
        return true;
    }
}
