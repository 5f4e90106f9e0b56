/*
 * Handles the IPv4 leg of a DualTask race. Once the v6 leg has had its chance, it reports the
 * winner to the address state machine and to the network state listener.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class V4Callback implements TransportCallback {
    private DualTask task;
    private CountDownLatch latch;
    private EventTrigger trigger;
    private NetworkStateListener listener;

    V4Callback(DualTask task, CountDownLatch latch, EventTrigger trigger, NetworkStateListener listener) {
        this.listener = listener;
        this.latch = latch;
        this.task = task;
        this.trigger = trigger;
    }

    @Override
    public void onComplete(TransportResult result, TransportResponse response) {
        try {
            // Waits up to 500 ms for V6Callback to count down, so a v6 result is normally recorded
            // before v4 completes the task; after the timeout it carries on, and an interrupt is
            // only printed.
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        task.onComplete(result, response);
        sendStateMachineEvent(result);
    }

    private void sendStateMachineEvent(TransportResult result) {
        // A v6 success wins even if v4 also succeeded, and v4 counts only with code 0. The
        // listener hears false for either success and true on failure.
        if (task.v6Succeeded) {
            LoggerHolder.logInfo("NXNetwork_Network_DualTask", task.requestTag + "sendStateMachineEvent() dual v6 succ");
            trigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC);
            if (listener != null) listener.onStateChanged(false);
        } else if (result != null && result.getCode() == 0) {
            LoggerHolder.logInfo("NXNetwork_Network_DualTask", task.requestTag + "sendStateMachineEvent() dual v4 succ");
            trigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
            if (listener != null) listener.onStateChanged(false);
        } else {
            LoggerHolder.logInfo("NXNetwork_Network_DualTask", task.requestTag + "sendStateMachineEvent() dual fail");
            TransportResult v6FailedResult = task.failedResult;
            // DUAL_RACE_FAIL is sent only if a result is missing or either result reports
            // isSuccess; when both results are present and neither is successful, no event is
            // sent, but the listener is still told true.
            if (result == null || v6FailedResult == null || v6FailedResult.isSuccess() || result.isSuccess()) {
                trigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL);
            }
            if (listener != null) listener.onStateChanged(true);
        }
    }
}
