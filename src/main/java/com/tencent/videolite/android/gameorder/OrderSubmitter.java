/*
 * Keeps at most one booking request active by cancelling the previously stored request id before
 * starting each new one.
 */
package com.tencent.videolite.android.gameorder;

import com.tencent.videolite.android.business.service.TaskScheduler;
import com.tencent.videolite.android.component.network.HttpEngine;

public class OrderSubmitter implements TaskScheduler {

    /**
     * Starts at -1, so the first cancel call gets -1. The field also holds -1 after requestOrder
     * rejects its input.
     */
    private int requestId = -1;

    @Override
    public void schedule(int gid, TaskCallback callback) {
        HttpEngine.cancel(requestId);
        OrderDataModel dataModel = new OrderDataModel();
        requestId = dataModel.requestOrder(gid, callback);
    }
}
