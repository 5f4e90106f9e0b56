package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Told when a transport task begins and when it finishes, so running tasks can be tracked.
 */
interface IVBTransportTaskListener {
    void onTaskBegin(int requestId, String requestTag, VBTransportTask task);

    void onTaskFinish(int requestId, String requestTag);
}
