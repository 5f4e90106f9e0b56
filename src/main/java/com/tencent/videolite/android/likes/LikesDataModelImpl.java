/*
 * Implements LikeOperator by sending like (type 1) and unlike (type 2) requests through
 * LikeRequest, cancelling the previously sent request id before each new send.
 */
package com.tencent.videolite.android.likes;

import com.tencent.videolite.android.business.service.LikeOperator;
import com.tencent.videolite.android.component.network.HttpEngine;

public class LikesDataModelImpl implements LikeOperator {

    /**
     * Holds -1 before any send and after a rejected send; it is passed to HttpEngine.cancel as is.
     */
    private int lastRequestId = -1;

    @Override
    public void like(String dataKey, LikeOperator.LikeCallback callback) {
        HttpEngine.cancel(lastRequestId);
        lastRequestId = new LikeRequest().sendLikeRequest(1, dataKey, callback);
    }

    @Override
    public void unlike(String dataKey, LikeOperator.LikeCallback callback) {
        HttpEngine.cancel(lastRequestId);
        lastRequestId = new LikeRequest().sendLikeRequest(2, dataKey, callback);
    }

}
