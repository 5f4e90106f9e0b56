package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

/**
 * Told once a NetworkTask has its final result.
 */
public interface RequestFinishListener {
    void onRequestFinish(NetworkTask task, int requestId, int errCode, Exception exception, JceStruct request,
            ResponseHead rspHead, JceStruct response);
}
