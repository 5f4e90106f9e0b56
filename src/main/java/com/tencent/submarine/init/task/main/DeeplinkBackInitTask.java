/*
 * Launch task that initialises the deeplink-back module on the main looper in the main process
 * when the first activity is created, handing it the application context and a logger that
 * forwards to QQLiveLog.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.deeplinkback.impl.IDeeplinkBackLog;
import com.tencent.qqlive.modules.vb.deeplinkback.impl.VBDeeplinkBackInitTask;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * DeeplinkBack初始化Task
 */
public class DeeplinkBackInitTask extends InitTask {
    public DeeplinkBackInitTask() {
        super(LoadType.FirstActivityCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The anonymous logger routes e and i to QQLiveLog at the same level. The three-argument e
        // concatenates the throwable's string form onto the message instead of passing the
        // throwable, so only its toString text is logged, not a stack trace.
        VBDeeplinkBackInitTask.init(BasicApplication.getAppContext(), new IDeeplinkBackLog() {
            @Override
            public void e(String tag, String msg) {
                QQLiveLog.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                QQLiveLog.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                QQLiveLog.e(tag, msg + tr);
            }
        });
        // True is returned after init returns.
        return true;
    }
}
