/*
 * PbRequestTask calls it when run starts and after delivering a result.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

interface PbTaskListener {

    void onTaskStart(PbRequestTask task, int requestId);

    void onTaskFinished(int requestId);
}
