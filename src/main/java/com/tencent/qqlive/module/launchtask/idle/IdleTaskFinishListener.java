/*
 * Callback IdleManager uses to start the next idle level when one ends.
 */
package com.tencent.qqlive.module.launchtask.idle;

public interface IdleTaskFinishListener {
    void onFinish();
}
