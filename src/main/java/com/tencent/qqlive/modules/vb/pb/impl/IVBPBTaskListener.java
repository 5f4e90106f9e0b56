/*
 * Package-private hooks that pair a task's begin and finish through its request id.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 任务开始、结束回调
 */
interface IVBPBTaskListener {
    void onTaskBegin(VBPBTask task, int requestId);

    void onTaskFinish(int requestId);
}
