/*
 * Init task that sets up the image loader on a worker thread during AttachBase. It is limited to
 * mini-game processes, because the main process is not in its strategy list.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.imageloader.ImageLoaderInit;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

public class ImageLoaderInitTask extends InitTask {

    public ImageLoaderInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.SubThread,
                ProcessStrategyImpl.MINI_GAME
        );
    }

    @Override
    public boolean execute() {
        ImageLoaderInit.init();
        return true;
    }
}
