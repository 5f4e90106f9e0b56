/*
 * Callbacks that bracket a task's life, keyed by requestId.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

interface TaskListener {
    void onTaskFinish(int requestId,String url);
    void onTaskBegin(int requestId, String url, NetworkTask task);
}
