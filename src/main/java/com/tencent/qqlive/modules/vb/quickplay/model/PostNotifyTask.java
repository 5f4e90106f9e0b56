/*
 * Carries one model event as a Runnable; when run, it fetches the listener list kept for outer and
 * notifies its listeners through a NotifyAdapter wrapping this task.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

public class PostNotifyTask implements Runnable {
    public final BaseModel target;
    public final  BaseModel outer;
    public final int errorCode;
    public final boolean success;
    public final boolean cached;
    public final boolean finished;
    public PostNotifyTask(BaseModel outer, BaseModel target, int errorCode, boolean success, boolean cached, boolean finished) {
        this.outer = outer;
        this.target = target;
        this.errorCode = errorCode;
        this.success = success;
        this.cached = cached;
        this.finished = finished;
    }

    @Override
    public void run() {
        // outer decides whose listeners hear the event, while target is the model passed to them,
        // so the two may differ.
        BaseModel.getListeners(outer).startNotify(new NotifyAdapter(this));
    }
}
