/*
 * Transport callback for the IPv4 side of a dual race. Any result other than a connect error
 * counts as success, but first it waits up to 500 ms on the shared latch, giving the IPv6 side
 * time to finish first. It then sets the flags and asks the task to decide.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class VBNetworkDualV4Listener implements IVBTransportBytesListener {
    private CountDownLatch mCountDownLatch;
    private VBNetworkDualRaceTask mDualTask;

    public VBNetworkDualV4Listener(VBNetworkDualRaceTask dualTask, CountDownLatch countDownLatch) {
        this.mCountDownLatch = countDownLatch;
        this.mDualTask = dualTask;

    }

    @Override
    public void onRequestFinish(VBTransportError transportError, VBTransportBytesResponse transportBytesResponse) {
        if (!transportError.isConnectError()) {
            try {
                // The await result is ignored, so a timeout or an interruption still marks v4 as
                // successful.
                mCountDownLatch.await(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mDualTask.mV4TaskSucc = true;
        }
        mDualTask.mV4TaskDone = true;
        mDualTask.sendStateMachineEvent();
    }
}
