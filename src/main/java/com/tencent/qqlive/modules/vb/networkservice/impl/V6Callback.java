/*
 * Handles the IPv6 leg of a DualTask race: code 0 marks the task v6-succeeded and completes it at
 * once, and any other code is kept as failedResult for V4Callback.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;

import java.util.concurrent.CountDownLatch;

class V6Callback implements TransportCallback {
    private DualTask task;
    private CountDownLatch latch;

    V6Callback(DualTask task, CountDownLatch latch) {
        this.latch = latch;
        this.task = task;
    }

    @Override
    public void onComplete(TransportResult result, TransportResponse response) {
        if (result.getCode() == 0) {
            this.task.v6Succeeded = true;
            this.task.onComplete(result, response);
        } else {
            this.task.failedResult = result;
        }
        // Counted down in both cases, which releases the v4 leg's wait.
        latch.countDown();
    }
}
