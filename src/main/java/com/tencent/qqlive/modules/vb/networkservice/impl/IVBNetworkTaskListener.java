package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Told when a network task starts and when it ends, so running tasks can be found by request id.
 */
interface IVBNetworkTaskListener {
    void onTaskBegin(int requestId, String adapterName, VBNetworkAbsTask task);

    void onTaskFinish(int requestId, String adapterName);
}
