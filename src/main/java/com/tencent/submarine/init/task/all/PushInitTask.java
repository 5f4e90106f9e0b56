/*
 * Push setup task scheduled on a worker thread at the IdleLow stage, only in the main and XG VIP
 * service processes. execute delegates to initPushRegister and reports success.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

/**
 * 推送初始化
 */
public class PushInitTask extends InitTask {
    private static final String TAG = "PushInitTask";

    public PushInitTask() {
        super(LoadType.IdleLow,
                ThreadStrategy.SubThread, ProcessStrategy.MAIN, ProcessStrategyImpl.XG_VIP_SERVICE);
    }

    @Override
    public boolean execute() {
        initPushRegister();
        return true;
    }

    /**
     * Public, so the registration step can also be invoked outside the launch scheduler.
     */
    public void initPushRegister() {
        // 目前不做推送注册
    }
}
