/*
 * Adapts one PostNotifyTask to ListenerList's Notifier, so each listener gets that task's target,
 * error code and success, cached and finished flags.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import utils.ListenerList;

public class NotifyAdapter implements ListenerList.Notifier<BaseModel.ModelListener> {
    public final PostNotifyTask task;

    public NotifyAdapter(PostNotifyTask task) {
        this.task = task;
    }

    @Override
    public void onNotify(BaseModel.ModelListener listener) {
        listener.onModelEvent(task.target, task.errorCode, task.success, task.cached, task.finished);
    }
}
