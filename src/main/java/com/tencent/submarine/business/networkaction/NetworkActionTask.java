/*
 * A Runnable tagged with the thread it should run on and the network event that triggers it, both
 * fixed at construction. The no-argument constructor defaults to running on the main thread on
 * connect.
 */
package com.tencent.submarine.business.networkaction;

public abstract class NetworkActionTask implements Runnable {

    private final ThreadStrategy threadStrategy;
    private final ActionType actionType;

    public NetworkActionTask() {
        this(ThreadStrategy.MAIN, ActionType.CONNECT);
    }

    public NetworkActionTask(ThreadStrategy threadStrategy, ActionType actionType) {
        this.threadStrategy = threadStrategy;
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return this.actionType;
    }

    public ThreadStrategy getThreadStrategy() {
        return this.threadStrategy;
    }
}
