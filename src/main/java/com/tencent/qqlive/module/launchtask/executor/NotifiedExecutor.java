/*
 * Base for both executors: it holds the callback registry and passes a task's state to the
 * registered ExecutorCallBack listeners through ListenerMgr.
 */
package com.tencent.qqlive.module.launchtask.executor;

import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.util.ListenerMgr;

public abstract class NotifiedExecutor implements INotifiedExecutor {

    private ListenerMgr<ExecutorCallBack> mCallBackListener = new ListenerMgr<>();

    /**
     * The state and command are captured final, so every listener notified in one pass receives
     * the same pair; null entries are skipped.
     */
    public void callback(final int state, final InitTask command) {
        mCallBackListener.startNotify(new ListenerMgr.INotifyCallback<ExecutorCallBack>() {
            @Override
            public void onNotify(ExecutorCallBack listener) {
                if (listener != null) {
                    listener.onExecutorResult(state, command);
                }

            }
        });
    }

    @Override
    public void registerListener(ExecutorCallBack callBack) {
        mCallBackListener.register(callBack);
    }

    @Override
    public void unRegisterListener(ExecutorCallBack callBack) {
        mCallBackListener.unregister(callBack);
    }
}
