/*
 * Package-private callbacks keyed by request id; only the begin callback carries the task.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * 任务开始、结束回调
 */
interface IVBJCETaskListener {
    void onTaskBegin(int requestId, VBJCETask task);

    void onTaskFinish(int requestId);
}
