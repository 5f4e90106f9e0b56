/*
 * Transport callback for the IPv6 side of a dual race: anything but a connect error marks v6 as
 * successful, then it releases the IPv4 listener's wait and asks the task to decide.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.util.concurrent.CountDownLatch;

class VBNetworkDualV6Listener implements IVBTransportBytesListener {
    private CountDownLatch mCountDownLatch;
    private VBNetworkDualRaceTask mDualTask;


    public VBNetworkDualV6Listener(VBNetworkDualRaceTask dualTask, CountDownLatch countDownLatch) {
        this.mCountDownLatch = countDownLatch;
        this.mDualTask = dualTask;
    }

    @Override
    public void onRequestFinish(VBTransportError transportError, VBTransportBytesResponse transportBytesResponse) {
        if (!transportError.isConnectError()) {
            mDualTask.mV6TaskSucc = true;
        }
        // Counted down whether or not v6 succeeded, and only after mV6TaskSucc is set, so the v6
        // result is in place before the waiting v4 side resumes.
        mCountDownLatch.countDown();
        mDualTask.mV6TaskDone = true;
        mDualTask.sendStateMachineEvent();
    }

}
