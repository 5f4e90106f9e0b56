/*
 * Installs a logging trace into SimpleTracer in the main, services and mini-game processes, on the
 * main looper at AttachBase.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.DefaultTrace;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.init.strategy.ProcessStrategyImpl;

/**
 * SimpleTracer 打点的初始化
 */
public class SimpleTracerInitTask extends InitTask {

    public SimpleTracerInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.MAIN,
                ProcessStrategyImpl.SERVICES, ProcessStrategyImpl.MINI_GAME
        );
    }

    @Override
    public boolean execute() {
        // Debug lines go to QQLiveLog.d and release lines go to QQLiveLog.i, both under the tag
        // getTag returns.
        SimpleTracer.init(new DefaultTrace() {
            @Override
            public void logDebug(String s) {
                QQLiveLog.d(getTag(), s);
            }

            @Override
            public void logRelease(String s) {
                QQLiveLog.i(getTag(), s);
            }
        }, Config.isDebug());
        return true;
    }

}
